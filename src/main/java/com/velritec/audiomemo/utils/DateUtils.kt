/*
 * Formats a date, now by default, as year/month/day with 24-hour time in the default time zone.
 */
package com.velritec.audiomemo.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    fun getDate(date: Date = Date()): String {
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val str = formatter.format(date)
        return str
    }
}
