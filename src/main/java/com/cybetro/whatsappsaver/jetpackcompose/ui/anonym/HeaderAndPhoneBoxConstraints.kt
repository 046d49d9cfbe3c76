/*
 * Places a ConstraintLayout child vertically between the header's bottom and the phoneNumberBox's
 * top, with a 10dp gap on each side.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HeaderAndPhoneBoxConstraints(
    private val header: ConstrainedLayoutReference,
    private val phoneNumberBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    top.linkTo(
        anchor = header.bottom,
        margin = 10.dp
    )
    bottom.linkTo(
        anchor = phoneNumberBox.top,
        margin = 10.dp
    )
    // fillToConstraints stretches the height across the gap between the two references, so the
    // child grows or shrinks with the space left between them.
    height = Dimension.fillToConstraints
  }
}
