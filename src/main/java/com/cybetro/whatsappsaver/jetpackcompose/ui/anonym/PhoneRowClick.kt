/*
 * No-argument click handler that passes its stored phoneNumberWithCountryCode to clickListener
 * every time it runs.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

internal class PhoneRowClick(
    private val clickListener: (String) -> Unit,
    private val phoneNumberWithCountryCode: String
) : () -> Unit {
  override fun invoke(): Unit = clickListener(phoneNumberWithCountryCode)
}
