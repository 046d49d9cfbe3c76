/*
 * Pins a ConstraintLayout child's top to the parent's top and its start and end to the parent's
 * sides, with no margins.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStartEndToParent : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    top.linkTo(
        anchor = parent.top
    )
    start.linkTo(
        anchor = parent.start
    )
    end.linkTo(
        anchor = parent.end
    )
  }
}
