/*
 * Tests the phone helpers. withCountryCode turns null into an empty string, adds "+90" to numbers
 * with or without a leading zero, and keeps "+" numbers as they are. formattedPhoneNumber groups a
 * full number and leaves a short one as it is.
 */
package com.cybetro.whatsappsaver.jetpackcompose.util

import org.junit.Assert.assertEquals
import org.junit.Test

class StringExtensionsTest {

    @Test
    fun withCountryCode() {
        assertEquals("", (null as String?).withCountryCode())
        assertEquals("+905321234567", "+905321234567".withCountryCode())
        assertEquals("+905321234567", "05321234567".withCountryCode())
        assertEquals("+905321234567", "5321234567".withCountryCode())
    }

    @Test
    fun formattedPhoneNumber() {
        assertEquals("+90 532 123 45 67", "+905321234567".formattedPhoneNumber())
        assertEquals("+90532123", "+90532123".formattedPhoneNumber())
    }
}
