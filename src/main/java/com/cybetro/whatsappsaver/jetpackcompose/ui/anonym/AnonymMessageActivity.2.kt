package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow
import com.cybetro.whatsappsaver.R

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun LoadUI(
    callLogs: SnapshotStateList<CallRow>,
    navigator:AnonymMessageNavigator?
) {

    // Prefilled with "+90". A tapped call row replaces the whole value, prefix included. This
    // state lives in remember, so it survives recomposition but not activity recreation.
    var phoneNumber by remember { mutableStateOf("+90") }
    var message by remember { mutableStateOf("") }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()

    ) {
        val (header, list, phoneInput, textInput, btnSent) = createRefs()
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .background(Color(0xFF128C7E))
                .constrainAs(header) {
                    top.linkTo(parent.top)
                }
        ) {
            Text(
                stringResource(id = R.string.last_calls),
                modifier = Modifier.padding(start = 7.dp),
                textAlign = TextAlign.Center
            )
        }
        Box(
            Modifier
                .fillMaxHeight(1.0f)
                .padding(start = 5.dp, end = 5.dp)
                .constrainAs(list) {
                    // Both vertical links are needed so the list is bounded between the header and
                    // the phone row instead of covering the inputs.
                    top.linkTo(header.bottom)
                    bottom.linkTo(phoneInput.top)
                }
        ) {

            PhoneList(
                callLogs = callLogs, { phoneNumber = it })


        }
        Box(
            Modifier.constrainAs(phoneInput) {
                // The layout stacks from the bottom up: btnSent sits on the parent bottom,
                // textInput above it, phoneInput above textInput, and the list fills the space
                // between the header and phoneInput.
                bottom.linkTo(textInput.top)
            }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    phoneNumber,
                    { phoneNumber = it },
                    modifier = Modifier.weight(3.0f),
                    label = { Text("") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
                Card(

                    onClick = {

                              navigator?.onContactsClick()
                    },
                    modifier = Modifier.padding(top = 5.dp)
                        .width(48.dp)
                        .height(58.dp),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    Text("")

                }
            }
        }
        Card(modifier = Modifier.constrainAs(textInput) {
                bottom.linkTo(btnSent.top)
            },
            shape = RoundedCornerShape(30.dp),
            elevation = 2.dp) {
            OutlinedTextField(
                value = message,
                onValueChange = { message = it }
            )
        }
        Card(modifier = Modifier.size(48.dp)
            .constrainAs(btnSent) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            shape = CircleShape,
            onClick = {
                navigator?.onSend(phoneNumber,message)
            }) {
            Text("")
        }

    }
}

@ExperimentalFoundationApi
@Composable
fun PhoneList(
    callLogs: SnapshotStateList<CallRow>,
    clickListener: (String) -> Unit
) {
    // The 50dp bottom padding leaves empty space after the last row.
    LazyColumn(modifier = Modifier.fillMaxSize()
        ,
        contentPadding =  PaddingValues(bottom = 50.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)){
        // only numbers with at least 10 digits are listed
        val list=callLogs.filter { (it.phoneNumber?.length ?: 0) >= 10 }
        items(list) { rowCall ->
            Row(modifier = Modifier.height(72.dp) .clickable {

                // Rows reaching this point already passed the length filter, so their number is
                // non-null.
                clickListener(rowCall.phoneNumber?:"")
            },verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.width(5.dp))
                Text("${rowCall.lastCall}")
                Spacer(modifier = Modifier.width(5.dp))
                Text("(${rowCall.duration})")
            }
        }

        // This checks the unfiltered callLogs, so when rows exist but none reaches 10 characters,
        // neither the rows nor this placeholder appear.
        if(callLogs.isEmpty()){
            item {
                Text("")
            }

        }


    }

}

@Preview(showSystemUi = true)
@Composable
fun LoadUINewPreview() {
    // Every sample number has 10 characters, so all four rows pass the PhoneList filter.
    val list = remember {
        mutableStateListOf(
            CallRow(phoneNumber = "5550001111", 1,"61","61","61"),
            CallRow(phoneNumber = "5550001111", 2,"61","61","61"),
            CallRow(phoneNumber = "5550001111", 3,"61","61","61"),
            CallRow(phoneNumber = "5550001111", 5,"61","61","61")
        )
    }

        // A null navigator makes the contacts and send cards do nothing in the preview.
        LoadUI(callLogs = list, navigator = null)

    }
