/*
 * Callbacks a screen invokes to load recent calls or send a message to a number.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

interface AnonymMessageNavigator {
    fun onClickGetLastCalls()
    fun onClickSendMessage(phoneNumber: String, message: String)
}
