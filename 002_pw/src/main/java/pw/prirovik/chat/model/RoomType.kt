/*
 * Room categories with numeric codes; RoomTypeSerializer encodes each constant as its code instead
 * of its name.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.Serializable

@Serializable(with = RoomTypeSerializer::class)
enum class RoomType(
	val code: Short
) {
	UNDEFINED(0),
	PRIVATE_GROUP(1),
	PUBLIC_GROUP(2),
	PRIVATE_CHANNEL(3),
	PUBLIC_CHANNEL(4),
}
