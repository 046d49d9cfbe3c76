/*
 * Stores each edited phone number in phoneNumberState unchanged, with the same body as
 * PhoneNumberChangeListener.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.runtime.MutableState

internal class PhoneNumberEditListener(
    private val phoneNumberState: MutableState<String>
) : (String) -> Unit {
  override fun invoke(phoneNumber: String) {
    phoneNumberState.value = phoneNumber
  }
}
