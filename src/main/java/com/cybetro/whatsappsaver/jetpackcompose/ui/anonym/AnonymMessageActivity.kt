/*
 * Shows a screen for sending a message to a phone number through a wa.me link, and can fill that
 * number from the device call log. LoadUI gets the activity as its AnonymMessageNavigator, so its
 * two button clicks come back to onClickGetLastCalls and onClickSendMessage. The activity owns the
 * shared state: callLogs, which the permission flow refills and PhoneList reads, and two dialog
 * flags that the Dialog composables read. The permission launcher is registered in onCreate, so it
 * exists before any click can call launch on it.
 */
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
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cybetro.whatsappsaver.R
import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow
import com.cybetro.whatsappsaver.jetpackcompose.util.Dialog
import com.cybetro.whatsappsaver.jetpackcompose.util.getCallLogs
import com.cybetro.whatsappsaver.jetpackcompose.util.swapList
import com.garnenix.messagestarter.ui.theme.MessageStarterTheme
import com.garnenix.messagestarter.ui.theme.WhatsAppTealGreenDark
import java.net.URLEncoder

class AnonymMessageActivity : ComponentActivity(),
    AnonymMessageNavigator {

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException, so requestCallLogPermission relies on clicks arriving
     * after onCreate.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Filled through swapList with the result of getCallLogs(). Because it is a snapshot state
     * list, changing its contents recomposes PhoneList without passing it again.
     */
    var callLogs: SnapshotStateList<CallRow> = mutableStateListOf<CallRow>()
    /**
     * Raised when the system says a rationale should be shown for READ_CALL_LOG; the first Dialog
     * reads it.
     */
    private val permissionDialogState = mutableStateOf(false)
    /**
     * Raised by onClickSendMessage when the number is too short; the second Dialog reads it.
     */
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

                    LoadUI(callLogs = callLogs, navigator = this@AnonymMessageActivity)

                    // The confirm action sends the user to this app's settings page, where the
                    // call log permission can be granted by hand.
                    Dialog(
                        title = stringResource(R.string.warning),
                        body = stringResource(R.string.warning_no_call_log_permission),
                        confirmText = stringResource(R.string.open_permission_settings),
                        remember { permissionDialogState },
                        { openPermissionSettings() },
                        {}
                    )

                    // Passes null for the confirm text, unlike the permission dialog above, which
                    // gives both a confirm text and actions.
                    Dialog(
                        title = stringResource(R.string.warning),
                        body = stringResource(R.string.warning_missing_phone),
                        null,
                        remember { warningDialogState },
                    )
                }
            }
        }

        // The callback reloads the call log only when the permission is granted; a denial leaves
        // callLogs unchanged.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    callLogs.swapList(getCallLogs())
                }
            }
    }

    private fun requestCallLogPermission() {
        // The order of the branches matters: an existing grant loads at once and never prompts, a
        // needed rationale shows the settings dialog instead of the system prompt, and only
        // otherwise is the system prompt launched.
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALL_LOG
            ) == PackageManager.PERMISSION_GRANTED -> {
                callLogs.swapList(getCallLogs())
            }
            shouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG) -> {
                print("asdasdasd")
                permissionDialogState.value = true
            }
            else -> {
                requestPermissionLauncher.launch(Manifest.permission.READ_CALL_LOG)
            }
        }
    }

    /**
     * Builds the URI "package:" plus this app's package name, which points the details screen at
     * this app.
     */
    private fun openPermissionSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            it.data = Uri.fromParts("package", packageName, null)
            startActivity(it)
        }
    }

    override fun onClickGetLastCalls() {
        requestCallLogPermission()
    }

    override fun onClickSendMessage(phoneNumber: String, message: String) {

        // Counts characters, not digits, so the leading "+" counts. For example, "+90" plus ten
        // digits is 13 characters and passes, while "+90555" is 6 characters, so it shows the
        // warning and nothing is opened.
        if (phoneNumber.length < 13) {
            warningDialogState.value = true
            return
        }

        // Only the message is encoded. URLEncoder uses form encoding, so "hi there" becomes
        // "hi+there". The phone number goes in as typed, "+" included.
        val url = "https://wa.me/<phoneNumber>/?text=<message>"
            .replace("<phoneNumber>", phoneNumber)
            .replace("<message>", URLEncoder.encode(message, "UTF-8"))

        // ACTION_VIEW hands the link to whatever app handles it; if none does, startActivity
        // throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/**
 * The navigator is nullable so the preview can render without an activity. Phone and message text
 * live in remembered state that starts as "+90" and empty.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun LoadUI(
    callLogs: SnapshotStateList<CallRow>,
    navigator:AnonymMessageNavigator?
) {

    val phoneNumberState = remember { mutableStateOf("+90") }
    val messageState = remember { mutableStateOf("") }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()

    ) {
        // Each ref is used by exactly one constrainAs below; the list's constraints take both the
        // header and phoneInput refs, so the list's bounds depend on where those two are placed.
        val (header, list, phoneInput, textInput, btnSent) = createRefs()
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .background(WhatsAppTealGreenDark)
                .constrainAs(header, ConstrainTopStartEndToParent)
        ) {
            Text(
                stringResource(id = R.string.last_calls),
                modifier = Modifier.padding(start = 7.dp),
                textAlign = TextAlign.Center
            )
        }
        Box(
            Modifier
                .padding(start = 5.dp, end = 5.dp)
                .constrainAs(list, HeaderAndPhoneBoxConstraints(header, phoneInput))
        ) {

            // Tapping a row writes its number into phoneNumberState, which replaces whatever the
            // user had typed.
            PhoneList(
                callLogs = callLogs, { phoneNumberState.value = it })


        }
        Box(
            // The layout stacks from the bottom up: btnSent and textInput sit on the parent
            // bottom, phoneInput above textInput, and the list fills the space between the header
            // and phoneInput.
            Modifier.constrainAs(phoneInput, PhoneNumberBoxConstraints(textInput))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 3 lets the field take the row's remaining width after the 5dp spacer and
                // the fixed 48dp card.
                OutlinedTextField(
                    phoneNumberState.value,
                    PhoneNumberChangeListener(phoneNumberState),
                    modifier = Modifier.weight(3.0f),
                    label = ComposableSingletonsAnonymMessageActivity.phoneNumberLabel,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The click goes through GetLastCallsClick(navigator), so in the preview it
                // receives a null navigator.
                Card(

                    onClick = GetLastCallsClick(navigator),
                    modifier = Modifier.padding(top = 5.dp)
                        .width(48.dp)
                        .height(58.dp),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    IconWithWord(ComposableSingletonsAnonymMessageActivity.lastCallsIcon, R.string.get_last_calls)

                }
            }
        }
        Card(modifier = Modifier.constrainAs(textInput, MessageFieldConstraints(btnSent)),
            shape = RoundedCornerShape(30.dp),
            elevation = 2.dp) {
            // MessageTextField(messageState) returns a composable lambda, which the trailing ()
            // invokes at once inside the card.
            MessageTextField(messageState)()
        }
        // SendMessageClick receives the state holders themselves rather than their current
        // strings.
        Card(modifier = Modifier.size(48.dp)
            .constrainAs(btnSent, SendButtonConstraints),
            shape = CircleShape,
            onClick = SendMessageClick(navigator, phoneNumberState, messageState)) {
            IconWithWord(ComposableSingletonsAnonymMessageActivity.sendIcon, R.string.send)
        }

    }
}

/**
 * An icon-only card's content: the icon with a short word under it.
 */
@Composable
private fun IconWithWord(icon: @Composable () -> Unit, word: Int) {
    // word is a string resource id, resolved with stringResource, so the label follows the app's
    // current locale.
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        icon()
        Text(stringResource(word), fontSize = 9.sp)
    }
}

/**
 * The filter counts characters, and a null number counts as length 0. For example, "5550001111" is
 * kept while "112" and null are dropped.
 */
@ExperimentalFoundationApi
@Composable
fun PhoneList(
    callLogs: SnapshotStateList<CallRow>,
    clickListener: (String) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()
        ,
        contentPadding =  PaddingValues(bottom = 50.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)){
        // only numbers with at least 10 digits are listed
        val list=callLogs.filter { (it.phoneNumber?.length ?: 0) >= 10 }
        // Items are keyed by position in the filtered list, and PhoneListItem receives that list
        // with the index rather than a single row.
        items(list.size) { index ->
            PhoneListItem(index, list, clickListener)
        }

        // Checks the unfiltered list, so the empty row appears only when there are no call rows at
        // all. If every row is filtered out, the list shows nothing.
        if(callLogs.isEmpty()){
            item(content = ComposableSingletonsAnonymMessageActivity.emptyCallRow)

        }


    }

}

@Preview(showSystemUi = true)
@Composable
fun LoadUINewPreview() {
    // Four rows with the same 10-character number, so all of them pass PhoneList's length filter.
    val list = remember {
        mutableStateListOf(
            CallRow(phoneNumber = "5550001111", 1,"61","61","61"),
            CallRow(phoneNumber = "5550001111", 2,"61","61","61"),
            CallRow(phoneNumber = "5550001111", 3,"61","61","61"),
            CallRow(phoneNumber = "5550001111", 5,"61","61","61")
        )
    }

        // A null navigator keeps the preview independent of any activity.
        LoadUI(callLogs = list, navigator = null)

    }
