/*
 * Formats a Dose's y() value as ISO-8601 text with milliseconds in the chosen zone; LOCAL uses
 * Joda's default zone id, and the other values use their enum name.
 */
package com.jaldalin.penabstractionservice

import com.novonordisk.digitalhealth.novopen.sdk.Dose

import java.util.TimeZone

import org.apache.commons.lang3.time.FastDateFormat
import org.joda.time.DateTime

object Time {

    fun Dose.formatTime(timeZone: TimeZoneType): String {
        val tz : String = if (timeZone == TimeZoneType.LOCAL) DateTime.now().zone.id else timeZone.name
        // The XXX pattern prints the offset as +hh:mm, or as Z when the offset is zero.
        return FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", TimeZone.getTimeZone(tz)).format(this.y())
    }

    enum class TimeZoneType {
        GMT,
        UTC,
        LOCAL
    }

}
