/*
 * Holds a contact row for the Room table short_contacts, which kotlinx.serialization can also
 * encode and decode.
 */
package pw.prirovik.chat.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoded input may leave fields out; level is read and written
 * through MemberLevelSerializer.
 */
@Entity(tableName = "short_contacts")
@Serializable
data class ShortContact(
    @PrimaryKey
    val id: String = "",
    val userId: Int = 0,
    val roomId: Int = 0,
    val username: String = "",
    val name: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val image: String = "",
    @Serializable(with = MemberLevelSerializer::class)
    val level: MemberLevel = MemberLevel.UNDEFINED,
    val note: String = "",
)
