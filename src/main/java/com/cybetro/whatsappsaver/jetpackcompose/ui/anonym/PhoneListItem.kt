/*
 * Wraps the call row at the given index in a padded, elevated, selectable card. index must be a
 * valid position in items. Tapping the card passes the row's number, with its country code added,
 * to clickListener through PhoneRowClick.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow
import com.cybetro.whatsappsaver.jetpackcompose.util.withCountryCode

@Composable
fun LazyItemScope.PhoneListItem(
    index: Int,
    items: List<CallRow>,
    clickListener: (String) -> Unit
) {
    items[index].let {
        val phoneNumber = it.phoneNumber.withCountryCode()
        Card(
            Modifier
                .padding(start = 10.dp, end = 10.dp)
                .selectable(
                selected = true,
                onClick = remember(clickListener, phoneNumber) {
                    PhoneRowClick(clickListener, phoneNumber)
                }
            ),
            elevation = 5.dp
        ) {
            PhoneListCallRowContent(it)
        }
    }
}
