package com.cybetro.whatsappsaver.jetpackcompose.util

/**
 * These are plain fields, not Compose state, so writing them alone does not trigger recomposition.
 */
class DialogState(
    var isShow: Boolean = false,
    var title: String? = null,
    var body: String? = null,
    var confirmText: String? = null,
    var confirmClickListener: (() -> Unit)? = null,
    var dismissClickListener: (() -> Unit)? = null
)
