/*
 * Compose tests on Robolectric for the anonymous-message screen. A fake content provider
 * registered under the call-log authority answers the screen's query with two fixed rows. The
 * tests cover the call-log button when permission is already granted, when it is first requested
 * and then granted, and after a denial, where a dialog leads to the app's settings page. They also
 * check that a row tap fills the phone field, that send opens a chat link carrying the message,
 * and that send with only the prefilled code shows a warning.
 */
package com.cybetro.whatsappsaver.jetpackcompose

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.cybetro.whatsappsaver.R
import com.cybetro.whatsappsaver.jetpackcompose.ui.anonym.AnonymMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnonymMessageActivityTest {

    /**
     * The rule launches the activity before each test, and the helpers read it through
     * rule.activity.
     */
    @get:Rule
    val rule = createAndroidComposeRule<AnonymMessageActivity>()

    /** The call log, newest first, as the system's provider answers the app's query. */
    class CallLogProvider : ContentProvider() {
        override fun onCreate() = true
        // Every query gets the same two rows, whatever the uri, projection, selection or sort. The
        // rows are already newest first by DATE.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION, CallLog.Calls.DATE)).apply {
                // The number with a leading zero is expected to appear as "+90 532 123 45 67".
                addRow(arrayOf("05321234567", "3", "0", "1700000000000"))
                // The ten-digit number is expected as "+90 555 123 45 67", and its duration of 42
                // is expected as "42 sn".
                addRow(arrayOf("5551234567", "1", "42", "1600000000000"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val activity get() = rule.activity

    private fun text(id: Int) = activity.getString(id)

    /**
     * Only READ_CALL_LOG is granted, which is the single permission the screen asks for.
     */
    private fun grant() = shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALL_LOG)

    private fun clickLastCalls() {
        // The provider is registered just before the click, so the query made on click reaches it.
        Robolectric.setupContentProvider(CallLogProvider::class.java, CallLog.AUTHORITY)
        rule.onNodeWithText(text(R.string.get_last_calls)).performClick()
        // Waiting for idle lets the loaded rows recompose before the assertions.
        rule.waitForIdle()
    }

    private fun assertCallsListed() {
        rule.onNodeWithText("+90 532 123 45 67").assertIsDisplayed()
        rule.onNodeWithText("+90 555 123 45 67").assertIsDisplayed()
        rule.onNodeWithText("42 sn", substring = true).assertIsDisplayed()
    }

    private fun startedIntent(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun opensWithItsParts() {
        rule.onNodeWithContentDescription("Background").assertExists()
        rule.onNodeWithText(text(R.string.last_calls)).assertIsDisplayed()
        // Before anything is loaded, the scrollable list holds exactly one child.
        rule.onNode(hasScrollAction()).onChildren().assertCountEquals(1)
        // "+90" is the phone field's prefilled text, which later tests use to find that field.
        rule.onNodeWithText("+90").assertIsDisplayed()
        // the list stands between the header and the phone field
        val list = rule.onNode(hasScrollAction()).getBoundsInRoot()
        assertTrue(list.top >= rule.onNodeWithText(text(R.string.last_calls)).getBoundsInRoot().bottom)
        assertTrue(list.bottom <= rule.onNodeWithText("+90").getBoundsInRoot().top)
        rule.onNodeWithText("Telefon Numarası").assertIsDisplayed()
        rule.onNodeWithText(text(R.string.get_last_calls)).assertIsDisplayed()
        rule.onNodeWithText(text(R.string.message)).assertIsDisplayed()
        rule.onNodeWithText(text(R.string.send)).assertIsDisplayed()
    }

    @Test
    fun grantedLastCallsFillTheList() {
        grant()
        clickLastCalls()
        assertCallsListed()
        assertEquals(2, activity.callLogs.size)
        // The first entry keeps the raw number from the provider; only the display is formatted.
        assertEquals("05321234567", activity.callLogs[0].phoneNumber)
    }

    @Test
    fun notGrantedAsksAndAGrantFillsTheList() {
        clickLastCalls()
        // Without a grant, the click requests the permission instead of querying.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CALL_LOG), request.requestedPermissions.toList())

        grant()
        // This delivers the permission result by hand, as the system would after the user grants
        // it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        rule.waitForIdle()
        assertCallsListed()
    }

    @Test
    fun afterADenialTheDialogOpensTheSettings() {
        // A true rationale stands for an earlier denial, so the click shows the warning dialog
        // instead of a request.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG, true)
        clickLastCalls()
        rule.onNodeWithText(text(R.string.warning_no_call_log_permission)).assertIsDisplayed()

        // The settings button starts the app-details screen for this package and also closes the
        // dialog.
        rule.onNodeWithText(text(R.string.open_permission_settings)).performClick()

        val intent = startedIntent()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.cybetro.whatsappsaver"), intent.data)
        rule.onNodeWithText(text(R.string.warning_no_call_log_permission)).assertDoesNotExist()
    }

    @Test
    fun rowTapFillsThePhoneField() {
        grant()
        clickLastCalls()

        rule.onNodeWithText("+90 532 123 45 67").performClick()

        // A tapped row fills the field with the number in "+90" form, without spaces.
        rule.onNodeWithText("+905321234567").assertIsDisplayed()
    }

    @Test
    fun sendOpensTheChatWithTheMessage() {
        // Replacing the text removes the "+90" prefill rather than appending to it.
        rule.onNodeWithText("+90").performTextReplacement("+905321234567")
        rule.onNodeWithText(text(R.string.message)).performTextReplacement("hi there")

        rule.onNodeWithText(text(R.string.send)).performClick()

        val intent = startedIntent()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The space in the message is encoded as "+" in the link's text parameter.
        assertEquals("https://wa.me/+905321234567/?text=hi+there", intent.dataString)
    }

    @Test
    fun sendWithAShortNumberWarns() {
        // With only the "+90" prefill, send shows the missing-phone warning and starts no
        // activity.
        rule.onNodeWithText(text(R.string.send)).performClick()

        rule.onNodeWithText(text(R.string.warning_missing_phone)).assertIsDisplayed()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
