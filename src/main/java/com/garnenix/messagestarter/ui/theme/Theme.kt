/*
 * Wraps content in MaterialTheme, choosing a dark or light colour palette, while both modes share
 * the same typography and shape set.
 */
package com.garnenix.messagestarter.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * Only the light palette uses the teal-green primary, and both palettes share the same variant and
 * secondary colours.
 */
private val LightColorPalette = lightColors(
    primary = WhatsAppTealGreenDark,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * darkTheme defaults to the system setting, so callers pass it only to force a mode.
 */
@Composable
fun MessageStarterTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable() () -> Unit) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
