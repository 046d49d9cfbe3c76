/*
 * Compose tests for two dialogs: Dialog, which takes its texts, a Boolean show state and an
 * optional listener, and DialogNew, which reads everything from one DialogState. The tests check
 * that the confirm button appears only when a listener is given. They check that the "Kapat"
 * button hides the dialog by writing false to the state. They check that the state is already
 * false when a listener runs.
 */
package com.cybetro.whatsappsaver.jetpackcompose.util

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun dialogShowsAConfirmButtonOnlyWithAListener() {
        val withoutListener = mutableStateOf(true)
        rule.setContent { Dialog("Başlık", "Gövde", "Tamam", withoutListener) }

        rule.onNodeWithText("Başlık").assertExists()
        rule.onNodeWithText("Gövde").assertExists()
        // Without a listener, there is no confirm button, only the close button.
        rule.onNodeWithText("Tamam").assertDoesNotExist()
        rule.onNodeWithText("Kapat").performClick()
        rule.onNodeWithText("Gövde").assertDoesNotExist()
        assertFalse(withoutListener.value)
    }

    @Test
    fun confirmClosesTheDialogBeforeItsListener() {
        val state = mutableStateOf(true)
        val seen = mutableListOf<Boolean>()
        rule.setContent { Dialog("Başlık", "Gövde", "Tamam", state, { seen.add(state.value) }) }

        rule.onNodeWithText("Tamam").performClick()

        // The listener saw false, so the dialog wrote the state before calling the listener.
        assertEquals(listOf(false), seen)
        rule.onNodeWithText("Gövde").assertDoesNotExist()
    }

    @Test
    fun dialogNewButtonsCloseIt() {
        val dismissed = mutableListOf<Boolean>()
        val state = mutableStateOf(DialogState(isShow = true, title = "Başlık", body = "Gövde"))
        // The listener reads isShow when it is called, so the recorded false shows the close
        // button hid the dialog first.
        state.value.dismissClickListener = { dismissed.add(state.value.isShow) }
        rule.setContent { DialogNew(state) }

        rule.onNodeWithText("Gövde").assertExists()
        rule.onNodeWithText("Tamam").assertDoesNotExist()
        rule.onNodeWithText("Kapat").performClick()

        assertEquals(listOf(false), dismissed)
        rule.onNodeWithText("Gövde").assertDoesNotExist()
    }
}
