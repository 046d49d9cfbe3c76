/*
 * Replaces a snapshot list's contents in place, keeping the same observed instance.
 */
package com.cybetro.whatsappsaver.jetpackcompose.util

import androidx.compose.runtime.snapshots.SnapshotStateList

fun <T> SnapshotStateList<T>.swapList(newList: List<T>) {
    clear()
    addAll(newList)
}
