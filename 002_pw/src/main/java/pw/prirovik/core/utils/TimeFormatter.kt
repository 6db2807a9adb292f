/*
 * Turns instants, durations and byte counts into short display strings, using the system default
 * time zone for dates and clock times.
 */
package pw.prirovik.core.utils

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.minus
import kotlinx.datetime.number

object TimeFormatter {
    fun format(instant: Instant, yesterdayString: String): String {
        val ms = instant.toEpochMilliseconds()
        // Instants at or before the epoch count as unset and give an empty string.
        if (ms <= 0L) return ""
        val now = Clock.System.now()
        val tz = TimeZone.currentSystemDefault()
        val today = now.toLocalDateTime(tz).date
        val messageDate = instant.toLocalDateTime(tz).date
        // Dates are compared in local time. The same day shows HH:mm and the previous day shows
        // yesterdayString. Older or future days show day.month.year with a two-digit day and
        // month.
        return when {
            messageDate == today -> {
                val t = instant.toLocalDateTime(tz)
                "${pad(t.hour)}:${pad(t.minute)}"
            }
            messageDate == today.minus(1, DateTimeUnit.DAY) -> yesterdayString
            else -> "${pad(messageDate.day)}.${pad(messageDate.month.number)}.${messageDate.year}"
        }
    }

    fun formatTime(instant: Instant): String {
        val tz = TimeZone.currentSystemDefault()
        val t = instant.toLocalDateTime(tz)
        return "${pad(t.hour)}:${pad(t.minute)}"
    }

    fun formatDuration(seconds: Long): String {
        // Minutes are not wrapped into hours, so 3725 seconds gives 62:05.
        val m = seconds / 60
        val s = seconds % 60
        return "$m:${s.toString().padStart(2, '0')}"
    }

    fun formatFileSize(sizeBytes: Long): String {
        val kb = sizeBytes / 1024.0
        val mb = kb / 1024.0
        return when {
            // One decimal, truncated rather than rounded: 1,572,864 bytes gives 1.5 MB and 1536
            // bytes gives 1.5 KB. Below 1024 the raw byte count is shown.
            mb >= 1.0 -> "${(mb * 10).toInt() / 10.0} MB"
            kb >= 1.0 -> "${(kb * 10).toInt() / 10.0} KB"
            else -> "$sizeBytes B"
        }
    }

    private fun pad(i: Int) = if (i < 10) "0$i" else "$i"
}
