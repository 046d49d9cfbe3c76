/*
 * Draws an empty elevated card, 70dp tall and full width, as a blank row.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EmptyCallRowComp() {
    // Padding comes before fillMaxWidth, so the card fills the width left after the 10dp side
    // insets.
    Card(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 0.dp)
            .fillMaxWidth()
            .height(70.dp),
        elevation = 5.dp
    ) {

    }
}
