package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow

internal class ContactIcon(
  private val contact: CallRow
) {
  @Composable operator fun invoke() {
    // ContentScale.Inside shrinks an oversized icon but never enlarges it; the white background
    // fills the whole slot. contact.getIcon() must be a valid drawable resource id.
    Image(
      painter = painterResource(id = contact.getIcon()),
      contentDescription = "",
      contentScale = ContentScale.Inside,
      modifier = Modifier.fillMaxSize().background(color = Color.White)
    )
  }
}

/**
 * A call row's card content: the row's type icon, as ContactIcon draws it.
 */
@Composable
internal fun CallRowCardContent(row: CallRow) = ContactIcon(row)()
