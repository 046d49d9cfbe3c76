/*
 * Normalises numbers to a +90 prefix and splits digits into spaced groups.
 */
package com.cybetro.whatsappsaver.jetpackcompose.util

fun String?.withCountryCode(): String {
    return when {
        this == null -> {
            ""
        }
        startsWith("+90") -> {
            this
        }
        // A leading 0 gets only +9, so 05001112233 becomes +905001112233.
        startsWith("0") -> {
            "+9${this}"
        }
        else -> {
            "+90${this}"
        }
    }
}

fun String.formattedPhoneNumber(): String {
    val p = "(\\d{2})(\\d{3})(\\d{3})(\\d{2})(\\d{2})".toRegex()
    return this.replaceFirst(p, "$1 $2 $3 $4 $5")
}
