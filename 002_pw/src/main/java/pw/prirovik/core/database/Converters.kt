/*
 * Room type converters that store instants as epoch milliseconds, enums as their numeric codes,
 * string lists as one delimited string and integer-keyed maps as JSON. Each enum reader searches
 * entries for the code and returns a fixed default when none matches, instead of throwing.
 */
package pw.prirovik.core.database

import androidx.room.TypeConverter
import kotlin.time.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.MemberLevel
import pw.prirovik.chat.model.MessageStatus
import pw.prirovik.chat.model.Presence
import pw.prirovik.reports.data.ReportStatus

class Converters {

    /**
     * Null stays null in both directions, and any precision finer than a millisecond is dropped on
     * write.
     */
    @TypeConverter
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilliseconds()

    @TypeConverter
    fun toInstant(value: Long?): Instant? = value?.let { Instant.fromEpochMilliseconds(it) }

    @TypeConverter
    fun fromMessageStatus(status: MessageStatus): Short = status.code

    @TypeConverter
    fun toMessageStatus(code: Short): MessageStatus =
        MessageStatus.entries.firstOrNull { it.code == code } ?: MessageStatus.NONE

    @TypeConverter
    fun fromAttachmentCategory(category: AttachmentCategory): Short = category.code

    @TypeConverter
    fun toAttachmentCategory(code: Short): AttachmentCategory =
        AttachmentCategory.entries.firstOrNull { it.code == code } ?: AttachmentCategory.TEXT

    @TypeConverter
    fun fromPresence(presence: Presence): Short = presence.code

    @TypeConverter
    fun toPresence(code: Short): Presence =
        Presence.entries.firstOrNull { it.code == code } ?: Presence.OFFLINE

    @TypeConverter
    fun fromMemberLevel(level: MemberLevel): Short = level.code

    @TypeConverter
    fun toMemberLevel(code: Short): MemberLevel =
        MemberLevel.entries.firstOrNull { it.code == code } ?: MemberLevel.UNDEFINED

    @TypeConverter
    fun fromReportStatus(status: ReportStatus): Int = status.code

    @TypeConverter
    fun toReportStatus(code: Int): ReportStatus =
        ReportStatus.entries.firstOrNull { it.code == code } ?: ReportStatus.FAILED

    /**
     * Null and empty lists are both stored as the empty string, so both read back as an empty
     * list. For example, [a, b] is stored as a|||b.
     */
    @TypeConverter
    fun fromStringList(list: List<String>?): String =
        list?.joinToString("|||") ?: ""

    @TypeConverter
    fun toStringList(data: String?): List<String> =
        if (data.isNullOrEmpty()) emptyList() else data.split("|||")

    @TypeConverter
    fun fromIntStringMap(map: Map<Int, String>?): String =
        if (map == null) "" else Json.encodeToString(map)

    /**
     * Blank text, including the empty string written for a null map, decodes to an empty map. Any
     * other text must be a JSON object whose keys parse as integers, or decoding throws.
     */
    @TypeConverter
    fun toIntStringMap(data: String?): Map<Int, String> =
        if (data.isNullOrBlank()) emptyMap() else Json.decodeFromString(data)
}
