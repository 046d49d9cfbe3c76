/*
 * Declares the colour constants used by the theme palettes as fully opaque ARGB values.
 */
package com.garnenix.messagestarter.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

val WhatsAppTealGreenDark =  Color(0xFF128C7E)
