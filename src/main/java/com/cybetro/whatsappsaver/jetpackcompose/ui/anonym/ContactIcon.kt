package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow

internal class ContactIcon(
  private val contact: CallRow
) : @Composable (Composer?, Int) -> Unit {
  @Composable override fun invoke(
    composer: Composer?,
    changed: Int
  ) {
    // ContentScale.Inside shrinks an oversized icon but never enlarges it; the white background
    // fills the whole slot. contact.icon must be a valid drawable resource id.
    Image(
      painter = painterResource(id = contact.icon),
      contentDescription = "",
      contentScale = ContentScale.Inside,
      modifier = Modifier.fillMaxSize().background(color = Color.White)
    )
  }
}
