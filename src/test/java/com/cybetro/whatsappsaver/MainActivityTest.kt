/*
 * Robolectric tests that drive MainActivity through real files under the emulated external
 * storage. setUp runs async tasks on the calling thread and clears the static selection lists, so
 * results arrive once the main looper idles and no selection leaks between tests. The helpers
 * write status files with chosen modification times and launch the activity. They click a view and
 * idle, or tap a grid item directly. Assertions read the adapter items and the GlobalVariables
 * fields.
 */
package com.cybetro.whatsappsaver

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import com.cybetro.whatsappsaver.jetpackcompose.ui.anonym.AnonymMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * These are getters, so the storage directory is looked up on each access rather than when the
     * test object is built.
     */
    private val storage get() = Environment.getExternalStorageDirectory()
    private val statuses get() = File(storage, "WhatsApp/Media/.Statuses")
    private val camera get() = File(storage, "DCIM/Camera")

    @Before
    fun setUp() {
        // the tasks run on the calling thread; their results arrive when the main looper idles
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // The selection lists are static and outlive one activity, so each test starts from empty.
        GlobalVariables.mSelectedNameList.clear()
        GlobalVariables.mSelectedNamePath.clear()
        GlobalVariables.parcelableReceive = null
        statuses.mkdirs()
    }

    /**
     * The modification time sets the listing order. The text defaults to the name so every file
     * has distinct content.
     */
    private fun status(name: String, modified: Long, text: String = name) =
        File(statuses, name).apply { writeText(text); setLastModified(modified) }

    private fun launch(): MainActivity {
        // setup() runs create, start and resume, so onResume has queued the loads. The idle
        // delivers their results to the adapter.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.items() = (0 until imageAdapter.count).map { File(imageAdapter.getItem(it)!!).name }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * The grid's click listener runs synchronously, so no idle is needed afterwards.
     */
    private fun tap(position: Int) {
        GlobalVariables.gridView.performItemClick(null, position, 0)
    }

    /**
     * Enabled buttons are expected at full alpha, and disabled ones at 0.5.
     */
    private fun assertButtons(enabled: Boolean) {
        for (button in listOf<Button>(GlobalVariables.btnAllSelect, GlobalVariables.btnUnselect, GlobalVariables.btnSave)) {
            assertEquals(enabled, button.isEnabled)
            assertEquals(if (enabled) 1f else .5f, button.alpha)
        }
    }

    @Test
    fun imagesAreListedNewestFirst() {
        // The mixed-case extension still counts as an image. The text file and the video are left
        // out, and the rest sort newest first.
        status("old.jpg", 1_000_000)
        status("new.PNG", 3_000_000)
        status("mid.jpeg", 2_000_000)
        status("note.txt", 4_000_000)
        status("clip.mp4", 5_000_000)

        val activity = launch()

        assertEquals(listOf("new.PNG", "mid.jpeg", "old.jpg"), activity.items())
        assertEquals(View.GONE, GlobalVariables.rlNoMedia.visibility)
    }

    @Test
    fun videosButtonListsVideos() {
        status("a.jpg", 1_000_000)
        status("clip.mp4", 2_000_000)
        status("film.mkv", 3_000_000)
        val activity = launch()

        click(activity, R.id.btnVideos)

        assertEquals(listOf("film.mkv", "clip.mp4"), activity.items())
    }

    @Test
    fun emptyFolderShowsNoMediaPanel() {
        // A folder holding only a non-media file leaves the adapter empty, so the panel shows the
        // no-media text.
        status("note.txt", 1_000_000)

        val activity = launch()

        assertEquals(View.VISIBLE, GlobalVariables.rlNoMedia.visibility)
        assertEquals(activity.getString(R.string.no_media), GlobalVariables.txtNoMedia.text.toString())
    }

    @Test
    fun cameraScanMakesTheFolderAndListsIt() {
        assertFalse(camera.exists())
        val activity = launch()
        assertTrue(camera.isDirectory)
        assertEquals(emptyList<String>(), GlobalVariables.mDcimCameraImageVideoName)

        // The Images button reruns the camera scan, so the file written after launch is picked up.
        File(camera, "photo.jpg").writeText("x")
        click(activity, R.id.btnImages)

        assertEquals(listOf("photo.jpg"), GlobalVariables.mDcimCameraImageVideoName)
    }

    @Test
    fun selectionDrivesTheButtons() {
        status("a.jpg", 1_000_000)
        status("b.jpg", 2_000_000)
        status("c.jpg", 3_000_000)
        val activity = launch()
        assertButtons(false)

        // The list is c, b, a by time, so position 1 is b.jpg.
        tap(1)
        assertButtons(true)
        assertEquals(listOf("b.jpg"), GlobalVariables.mSelectedNameList)

        click(activity, R.id.btnAllSelect)
        // Select-all clears first, so b.jpg is not doubled and the order follows the adapter.
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), GlobalVariables.mSelectedNameList)
        assertEquals(3, GlobalVariables.mSelectedNamePath.size)

        click(activity, R.id.btnUnselect)
        assertTrue(GlobalVariables.mSelectedNamePath.isEmpty())
        assertButtons(false)

        // Two taps on the same cell select it and then deselect it, leaving the buttons disabled.
        tap(0)
        tap(0)
        assertTrue(GlobalVariables.mSelectedNameList.isEmpty())
        assertButtons(false)
    }

    @Test
    fun saveCopiesSelectedAndSkipsExisting() {
        // Distinct contents show whether a camera file was copied over or left alone.
        status("a.jpg", 1_000_000, "status a")
        status("b.jpg", 2_000_000, "status b")
        camera.mkdirs()
        File(camera, "b.jpg").writeText("camera b")
        val activity = launch()

        // The earlier tap does not cause a double entry, because select-all clears first.
        tap(0)
        click(activity, R.id.btnAllSelect)
        click(activity, R.id.btnSave)

        assertEquals("status a", File(camera, "a.jpg").readText())
        assertEquals("camera b", File(camera, "b.jpg").readText())
        // The toast reports one saved file, because b.jpg was skipped by name.
        assertEquals("1 dosya kaydedildi", ShadowToast.getTextOfLatestToast())
        // The rescan after saving lists both files now in the camera folder.
        assertEquals(setOf("a.jpg", "b.jpg"), GlobalVariables.mDcimCameraImageVideoName.toSet())
        assertTrue(GlobalVariables.mSelectedNamePath.isEmpty())
        assertButtons(false)
    }

    @Test
    fun howToUseShowsItsText() {
        val activity = launch()

        click(activity, R.id.btnHowToUse)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.how_to_use_text), shadowOf(dialog).message.toString())
    }

    @Test
    fun anonymMessageButtonOpensTheScreen() {
        val activity = launch()

        click(activity, R.id.btnAnonymMessage)

        assertEquals(AnonymMessageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
