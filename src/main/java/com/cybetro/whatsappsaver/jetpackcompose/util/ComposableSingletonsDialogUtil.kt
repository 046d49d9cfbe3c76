/*
 * Holds fixed composable lambdas used to preview the permission dialog and to draw a close-button
 * label. The preview lambda feeds placeholder arguments into Dialog, and the surface lambda wraps
 * that preview in the theme background colour.
 */
package com.cybetro.whatsappsaver.jetpackcompose.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.garnenix.messagestarter.ui.theme.standardDialogTitle

/**
 * Calls Dialog with the shared title, Turkish body and button texts, an open state and two no-op
 * callbacks.
 */
internal val permissionDialogPreview: @Composable () -> Unit = {
        Dialog(
            standardDialogTitle,
            "Çağrı geçmişini görebilmek için uygulama ayarları > izinler bölümünden Arama Kayıtları iznini açmanız gerekmektedir.",
            "İzin Sayfasını Aç",
            remember {
                // Starting at true keeps the preview dialog visible, and remember keeps the same
                // state object across recompositions.
                mutableStateOf(true)
            },
            {
            },
            {
            }
        )
    }
/**
 * Draws permissionDialogPreview on the theme background colour.
 */
internal val permissionDialogPreviewSurface: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.background,
            content = permissionDialogPreview
        )
    }
/**
 * Same label as dialogNewDismissText.
 */
internal val dialogDismissText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Kapat"
        )
    }
internal val dialogNewDismissText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Kapat"
        )
    }
