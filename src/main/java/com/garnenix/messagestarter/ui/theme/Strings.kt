/*
 * Holds a shared dialog title as a compile-time string constant.
 */
package com.garnenix.messagestarter.ui.theme

const val standardDialogTitle = "Uyarı"
