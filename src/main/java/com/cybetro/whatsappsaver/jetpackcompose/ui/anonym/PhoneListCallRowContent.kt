/*
 * Draws one call-log row. A circular bordered card holds the row's own card content. Beside it is
 * a column with the formatted phone number, a clock icon, and a line giving the date and the
 * duration. The border colour comes from row.getColor(), so each row's ring can differ.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cybetro.whatsappsaver.R
import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow
import com.cybetro.whatsappsaver.jetpackcompose.util.formattedPhoneNumber
import com.cybetro.whatsappsaver.jetpackcompose.util.withCountryCode

@Composable
fun PhoneListCallRowContent(
    row: CallRow
) {
    // The fixed 70dp height keeps every row the same size whatever the text length, and all
    // children are centred vertically.
    Row(
        modifier = Modifier.height(70.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(10.dp))

        Card(
            modifier = Modifier.size(48.dp),
            shape = CircleShape,
            border = BorderStroke(1.dp, row.getColor()),
            elevation = 2.dp
        ) {
            CallRowCardContent(row)
        }

        Column(
            modifier = Modifier
                .weight(3f)
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = row.phoneNumber.withCountryCode().formattedPhoneNumber(),
                modifier = Modifier
                    .padding(5.dp)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_baseline_access_time_24),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 5.dp, top = 2.dp)
                        .size(16.dp),
                    contentScale = ContentScale.Inside
                )
                // A null date or duration shows as "-". For example, a null duration with date
                // "12:30" gives "12:30,  - sn", because the " sn" suffix is added either way.
                Text(
                    text = StringBuilder().apply {
                        append(row.date ?: "-")
                        append(",  ")
                        append(row.duration ?: "-")
                        append(" sn")
                    }.toString(),
                    modifier = Modifier
                        .padding(5.dp)
                )
            }
        }
    }
}
