/*
 * Holds one call-log entry and maps its numeric type code to a matching drawable and tint, with
 * both methods switching on the same codes.
 */
package com.cybetro.whatsappsaver.jetpackcompose.data

import androidx.compose.ui.graphics.Color
import com.cybetro.whatsappsaver.R

data class CallRow(
    var phoneNumber: String? = null,
    var type: Int? = null, //1=incoming 2=outgoing 3=missed
    var name: String? = null,
    var date: String? = null,
    var duration: String? = null
) {

    /**
     * Null or any code outside 1 to 3 gets the remove-circle fallback icon.
     */
    fun getIcon(): Int {
        when (type) {
            2 -> return R.drawable.ic_baseline_phone_24
            1 -> return R.drawable.ic_baseline_phone_callback_24
            3 -> return R.drawable.ic_baseline_phone_missed_24
            else -> return R.drawable.ic_baseline_remove_circle_outline_24

        }
    }

    fun getColor(): Color {
        when (type) {
            // Alpha 0x44 (68 of 255, about 27% opaque) keeps every tint faint, and unknown or null
            // types get pale grey.
            2 -> return Color(0x443374D6)
            1 -> return Color(0x4433D63B)
            3 -> return Color(0x44D63333)
            else -> return Color(0x44CCCCCC)

        }
    }


}
