/*
 * Holds composable lambdas for a message form: two text labels, two 16dp icons and an empty
 * lazy-list row. As vals on an object, each lambda is one instance reused across recompositions.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybetro.whatsappsaver.R
import com.cybetro.whatsappsaver.jetpackcompose.ui.component.EmptyCallRowComp
import com.garnenix.messagestarter.ui.theme.WhatsAppTealGreenDark

object ComposableSingletonsAnonymMessageActivity {
  /**
   * Uses a hardcoded literal, unlike messagePlaceholder, so this label does not follow the device
   * locale.
   */
  internal val phoneNumberLabel: @Composable () -> Unit = {
    Text("Telefon Numarası")
  }
  /**
   * ContentScale.None draws the drawable at its intrinsic size, centered in the 16dp box, cropping
   * rather than shrinking it if larger.
   */
  internal val lastCallsIcon: @Composable () -> Unit = {
    Image(
      painter = painterResource(id = R.drawable.ic_baseline_history_24),
      contentDescription = "",
      modifier = Modifier.size(16.dp).background(WhatsAppTealGreenDark),
      contentScale = ContentScale.None,
      colorFilter = null
    )
  }
  internal val messagePlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.message))
  }
  /**
   * Inside, unlike None above, scales the drawable down to fit 16dp but never enlarges it.
   */
  internal val sendIcon: @Composable () -> Unit = {
    Image(
      painter = painterResource(id = R.drawable.ic_baseline_send_24),
      contentDescription = "",
      modifier = Modifier.size(16.dp).background(WhatsAppTealGreenDark),
      contentScale = ContentScale.Inside,
      colorFilter = null
    )
  }
  internal val emptyCallRow: @Composable LazyItemScope.() -> Unit = {
    EmptyCallRowComp()
  }
}
