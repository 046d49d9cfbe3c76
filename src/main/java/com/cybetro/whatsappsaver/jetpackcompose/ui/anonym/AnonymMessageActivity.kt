package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.garnenix.messagestarter.ui.theme.MessageStarterTheme
import com.cybetro.whatsappsaver.R
import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow
import com.cybetro.whatsappsaver.jetpackcompose.util.Dialog
import com.cybetro.whatsappsaver.jetpackcompose.util.getCallLogs
import com.cybetro.whatsappsaver.jetpackcompose.util.swapList
import java.net.URLEncoder

class AnonymMessageActivity : ComponentActivity(),
    AnonymMessageNavigator {

    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * LoadUI reads this instance, so results are swapped into it rather than assigned a new list,
     * which keeps the UI observing it.
     */
    var callLogs: SnapshotStateList<CallRow> = mutableStateListOf<CallRow>()
    private val permissionDialogState = mutableStateOf(false)
    private val warningDialogState = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            MessageStarterTheme {

                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {

                    Image(
                        painter = painterResource(R.drawable.whatsapp_background),
                        contentDescription = "Background",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    LoadUI(calls = callLogs, navigator = this@AnonymMessageActivity)

                    Dialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.warning_no_call_log_permission),
                        positiveText = stringResource(R.string.open_permission_settings),
                        remember { permissionDialogState },
                        { openPermissionSettings() },
                        {}
                    )

                    Dialog(
                        title = stringResource(R.string.warning),
                        message = stringResource(R.string.warning_missing_phone),
                        null,
                        remember { warningDialogState },
                    )
                }
            }
        }

        // Registration has to happen in onCreate, before the activity is started; registering
        // later throws IllegalStateException. The launcher is only used from click handlers, after
        // setup.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // Runs only on grant. A denial leaves the list as it was.
                    swapList(callLogs, getCallLogs(this@AnonymMessageActivity))
                }
            }
    }

    private fun requestCallLogPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALL_LOG
            ) == PackageManager.PERMISSION_GRANTED -> {
                swapList(callLogs, getCallLogs(this@AnonymMessageActivity))
            }
            // True after an earlier denial that was not permanent. Instead of asking again, the
            // dialog offers the settings page.
            shouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG) -> {
                print("asdasdasd")
                permissionDialogState.value = true
            }
            else -> {
                requestPermissionLauncher.launch(Manifest.permission.READ_CALL_LOG)
            }
        }
    }

    private fun openPermissionSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // The "package" URI opens this app's own details page, where the permission can be
            // granted by hand.
            it.data = Uri.fromParts("package", packageName, null)
            startActivity(it)
        }
    }

    override fun onClickGetLastCalls() {
        requestCallLogPermission()
    }

    override fun onClickSendMessage(phoneNumber: String, message: String) {

        // Anything under 13 characters is rejected, so "+" followed by 12 digits is the shortest
        // number that passes.
        if (phoneNumber.length < 13) {
            warningDialogState.value = true
            return
        }

        // The number goes in as given. The message is form-encoded, so "hi there" becomes
        // "hi+there".
        val url = "https://wa.me/<phoneNumber>/?text=<message>"
            .replace("<phoneNumber>", phoneNumber)
            .replace("<message>", URLEncoder.encode(message, "UTF-8"))

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
