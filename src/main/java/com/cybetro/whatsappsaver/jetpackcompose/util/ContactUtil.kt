/*
 * Reads the device call log, newest call first, into a list of CallRow objects. Each cursor row
 * fills one CallRow with number, type, duration and a short Turkish-locale date. The same values
 * are appended to a text buffer, which is printed to standard output after the cursor is closed.
 */
package com.cybetro.whatsappsaver.jetpackcompose.util

import android.content.Context
import android.provider.CallLog
import com.cybetro.whatsappsaver.jetpackcompose.data.CallRow
import java.text.DateFormat
import java.util.Date
import java.util.Locale

fun Context.getCallLogs(): List<CallRow> {
    val callRows = ArrayList<CallRow>()

    val stringBuffer = StringBuffer()

    // Null projection and selection return every column of every call, and a null cursor yields an
    // empty list.
    val c = contentResolver.query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC")
    c?.use {
        if (c.moveToFirst()) {
            do {
                val cr = CallRow()

                // getColumnIndex returns -1 for a missing column, so takeIf leaves the field null
                // instead of reading an invalid index.
                val phNumber =
                    c.getColumnIndex(CallLog.Calls.NUMBER).takeIf { it > -1 }?.let { c.getString(it) }
                cr.phoneNumber = phNumber

                val callType = c.getColumnIndex(CallLog.Calls.TYPE).takeIf { it > -1 }?.let {
                    c.getString(it).toInt()
                }
                cr.type = callType

                val callDuration =
                    c.getColumnIndex(CallLog.Calls.DURATION).takeIf { it > -1 }?.let { c.getString(it) }
                cr.duration = callDuration

                val callDayTime =
                    c.getColumnIndex(CallLog.Calls.DATE).takeIf { it > -1 }?.let { c.getString(it) }
                // DATE is read as epoch milliseconds and formatted with the short Turkish-locale
                // date pattern, so the time of day is dropped.
                callDayTime?.let {
                    DateFormat.getDateInstance(
                        DateFormat.SHORT,
                        Locale("tr")
                    ).format(Date(callDayTime.toLong())).let { dateStr ->
                        cr.date = dateStr
                    }
                }

                stringBuffer.append(
                    "\nPhone Number: " + cr.phoneNumber
                            + " \nCall Type: " + cr.type
                            + " \nCall Date: " + cr.date
                            + " \nCall duration in sec: " + cr.duration
                )
                stringBuffer.append("\n----------------------------------")
                callRows.add(cr)
            } while (c.moveToNext())
        }
    }
    println(stringBuffer)

    return callRows
}
