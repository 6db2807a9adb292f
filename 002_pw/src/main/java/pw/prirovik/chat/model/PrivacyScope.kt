/*
 * Privacy visibility levels with short codes, serialized by PrivacyScopeSerializer.
 */
package pw.prirovik.chat.model

import kotlinx.serialization.Serializable

@Serializable(with = PrivacyScopeSerializer::class)
enum class PrivacyScope(val code: Short) {
    EVERYBODY(0),
    ONLY_CONTACTS(1),
    NO_ONE(2),
}
