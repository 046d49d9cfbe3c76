/*
 * Text change callback that writes each new message string into the shared messageState, so
 * composables reading it recompose.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.runtime.MutableState

internal class MessageChangeListener(
    private val messageState: MutableState<String>
) : (String) -> Unit {
  override fun invoke(message: String) {
    messageState.value = message
  }
}
