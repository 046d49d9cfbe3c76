/*
 * Renders an alert dialog with confirm and dismiss buttons in Compose, in two forms. Dialog takes
 * its title, body, button text and listeners as separate arguments, with a Boolean state for
 * visibility. DialogNew reads all of these from one DialogState held in a MutableState. Each form
 * draws nothing unless its visibility flag is true. Each button clears that flag before running
 * its listener, so the caller's state decides when the dialog opens.
 */
package com.cybetro.whatsappsaver.jetpackcompose.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties

import com.garnenix.messagestarter.ui.theme.MessageStarterTheme

/**
 * Shows both forms at once; the Dialog call gets a state already set to true, so it appears in the
 * preview.
 */
@Preview
@Composable
fun DialogPreview() {
    MessageStarterTheme {
        Column {
            DialogNew(
                dialogState = remember { mutableStateOf(DialogState()) }
            )
            Dialog(
                title = "Title",
                body = "Body",
                dialogState = mutableStateOf(true)
            )
        }
    }
}


//see @DialogNew
@Composable
fun Dialog(title: String = "",
           body: String = "",
           confirmText: String? = null,
           dialogState: MutableState<Boolean>,
           confirmClickListener: (() -> Unit)? = null,
           dismissClickListener: (() -> Unit)? = null
){
    Column {
        // Showing and hiding works by flipping this flag; whoever owns dialogState sets it to true
        // to open the dialog.
        if(dialogState.value) {

            // DialogProperties(false,false) turns off dismissing by back press and by tapping
            // outside, so the buttons, which clear the flag themselves, are how the dialog is
            // closed.
            AlertDialog(
                onDismissRequest = {
                    dialogState.value = false
                },
                confirmButton = {
                    confirmClickListener?.let {
                        // The confirm button exists only when a confirm listener is given; the
                        // flag is cleared first, then the listener runs.
                        Button(onClick = {
                            dialogState.value = false
                            confirmClickListener()
                        }) {
                            Text(confirmText ?: "")
                        }
                    }
                },
                dismissButton = {
                    Button(onClick = {
                        dialogState.value = false
                        dismissClickListener?.invoke()
                    }, content = dialogDismissText)
                },
                title = {
                    Text(title)
                },
                text = {
                    Text(body)
                },
                properties = DialogProperties(false,false)
            )
        }
    }
}
@Composable
fun DialogNew(dialogState: MutableState<DialogState>){
    Column {
        // Same flow as Dialog, but the flag, texts and listeners are all fields of the DialogState
        // object, and closing sets isShow on that object rather than assigning a new value to
        // dialogState.
        if(dialogState.value.isShow) {

            AlertDialog(
                onDismissRequest = {
                    dialogState.value.isShow = false
                },
                confirmButton = {
                    dialogState.value.confirmClickListener?.let {
                        Button(onClick = {
                            dialogState.value.isShow = false
                            it()
                        }) {
                            // A missing confirmText, title or body falls back to an empty string.
                            Text(dialogState.value.confirmText ?: "")
                        }
                    }
                },
                dismissButton = {
                    Button(onClick = {
                        dialogState.value.isShow = false
                        dialogState.value.dismissClickListener?.invoke()
                    }, content = dialogNewDismissText)
                },
                title = {
                    Text(dialogState.value.title?: "")
                },
                text = {
                    Text(dialogState.value.body ?: "")
                },
                properties = DialogProperties(false,false)
            )
        }
    }
}
