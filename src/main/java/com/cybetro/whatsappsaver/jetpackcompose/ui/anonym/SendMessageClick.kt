/*
 * Reads the phone number and message from their states when the click happens, not when the
 * handler is built, and passes both to the navigator; nothing happens when navigator is null.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.runtime.MutableState

/**
 * When user clicks on 'Send message' button
 */
internal class SendMessageClick(
    private val navigator: AnonymMessageNavigator?,
    private val phoneNumberState: MutableState<String>,
    private val messageState: MutableState<String>
) : () -> Unit {
  override fun invoke() {
    navigator?.onClickSendMessage(phoneNumberState.value, messageState.value)
  }
}
