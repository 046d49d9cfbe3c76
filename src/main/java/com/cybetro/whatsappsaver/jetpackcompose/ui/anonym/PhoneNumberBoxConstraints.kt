/*
 * Anchors a child 10dp above messageCard and stretches it between 10dp inside the parent's start
 * and 5dp inside its end, with the width filling that span.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhoneNumberBoxConstraints(
    private val messageCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    start.linkTo(
        anchor = parent.start,
        margin = 10.dp
    )
    end.linkTo(
        anchor = parent.end,
        margin = 5.dp
    )
    bottom.linkTo(
        anchor = messageCard.top,
        margin = 10.dp
    )
    width = Dimension.fillToConstraints
  }
}
