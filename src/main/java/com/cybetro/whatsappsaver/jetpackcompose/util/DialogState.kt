package com.cybetro.whatsappsaver.jetpackcompose.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Only isShow is Compose state, so closing the dialog recomposes it; writing the other plain
 * fields alone does not trigger recomposition.
 */
class DialogState(
    isShow: Boolean = false,
    var title: String? = null,
    var body: String? = null,
    var confirmText: String? = null,
    var confirmClickListener: (() -> Unit)? = null,
    var dismissClickListener: (() -> Unit)? = null
) {
    var isShow by mutableStateOf(isShow)
}
