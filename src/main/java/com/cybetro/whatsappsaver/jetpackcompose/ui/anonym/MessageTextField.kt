/*
 * Composable wrapper that draws a multi-line Material TextField bound to messageState. It shows
 * the current value and writes each edit back through MessageChangeListener. The field has a white
 * background and transparent indicator lines in every state, and shows the shared message
 * placeholder while it is empty.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class MessageTextField(
    private val messageState: MutableState<String>
) {
  @Composable
  operator fun invoke(): Unit = TextField(
      value = messageState.value,
      // The listener is kept across recompositions as long as the state object stays the same
      onValueChange = remember(messageState) {
        // The field only shows text that has been written into messageState, so without this
        // write-back each keystroke would leave the displayed text unchanged.
        MessageChangeListener(messageState)
      },
      modifier = Modifier.fillMaxWidth(),
      readOnly = false,
      placeholder = ComposableSingletonsAnonymMessageActivity.messagePlaceholder,
      isError = false,
      singleLine = false,
      colors = TextFieldDefaults.textFieldColors(
          backgroundColor = Color.White,
          focusedIndicatorColor = Color.Transparent,
          unfocusedIndicatorColor = Color.Transparent,
          disabledIndicatorColor = Color.Transparent
      )
  )
}
