/*
 * Lays a child along the parent's bottom, 10dp up, spanning from 5dp inside the parent's start to
 * 5dp before the send button's start.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MessageFieldConstraints(
    private val sendButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    start.linkTo(
        anchor = parent.start,
        margin = 5.dp
    )
    bottom.linkTo(
        anchor = parent.bottom,
        margin = 10.dp
    )
    end.linkTo(
        anchor = sendButton.start,
        margin = 5.dp
    )
    // The width fills the span between the parent's start and the button, so a wider send button
    // leaves a narrower field.
    width = Dimension.fillToConstraints
  }
}
