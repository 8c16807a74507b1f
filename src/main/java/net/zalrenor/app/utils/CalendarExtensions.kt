@file:JvmName("CalendarExtensions")

package net.zalrenor.app.utils

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar

/**
 * The hour as the user's clock shows it: 0-23 on a 24-hour clock, 1-12 on a 12-hour clock.
 */
fun Calendar.getHourOfDay(context: Context): Int {
    if (DateFormat.is24HourFormat(context)) return get(Calendar.HOUR_OF_DAY)
    val hour = get(Calendar.HOUR)
    // Calendar.HOUR is 0 for both midnight and noon; a 12-hour clock shows those hours as 12, e.g.
    // 12:30 AM.
    return if (hour == 0) 12 else hour
}

fun Calendar.getMinute(): Int = get(Calendar.MINUTE)

/**
 * The time in the user's time format (e.g. "9:05 AM" or "09:05"), the text that replaces %t.
 */
fun Calendar.getSpokenTime(context: Context): String = DateFormat.getTimeFormat(context).format(time)
