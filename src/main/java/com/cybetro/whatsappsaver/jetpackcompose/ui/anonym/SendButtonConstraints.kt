/*
 * Puts a child at the parent's bottom-end corner, 5dp from the end and 17dp above the bottom, and
 * leaves its size to its content.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SendButtonConstraints : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    end.linkTo(
        anchor = parent.end,
        margin = 5.dp
    )
    bottom.linkTo(
        anchor = parent.bottom,
        margin = 17.dp
    )
  }
}
