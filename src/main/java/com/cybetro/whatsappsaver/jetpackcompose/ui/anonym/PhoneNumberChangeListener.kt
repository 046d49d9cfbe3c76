/*
 * Callback that writes each changed phone number into phoneNumberState, so composables reading it
 * recompose with the new text.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.runtime.MutableState

internal class PhoneNumberChangeListener(
    private val phoneNumberState: MutableState<String>
) : (String) -> Unit {
  override fun invoke(phoneNumber: String) {
    phoneNumberState.value = phoneNumber
  }
}
