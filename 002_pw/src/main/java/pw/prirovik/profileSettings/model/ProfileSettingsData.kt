/*
 * Holds profile and privacy settings as one immutable value that kotlinx.serialization can encode
 * and decode, plus two fields kept only in memory.
 */
package pw.prirovik.profileSettings.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every property has a default, so a decoded key that is missing takes it, such as countryId 1.
 * The Transient fields are never encoded and always decode as null and false.
 */
@Serializable
data class ProfileSettingsData(
    val firstName: String = "",
    val lastName: String = "",
    val patronymic: String = "",
    val about: String = "",
    val email: String = "",
    val email2: String = "",
    val phone: String = "",
    val countryId: Int = 1,
    val lang: String = "en",
    val social: Boolean = true,
    val sex: String = "m",
    val birthdate: String = "",
    val town: String = "",
    val single: Boolean = true,
    val username: String = "",
    val bio: String = "",
    
    val phonePrivacy: Int = 0,
    val emailPrivacy: Int = 0,
    val onlinePrivacy: Int = 0,
    val callsPrivacy: Int = 0,
    val roomsPrivacy: Int = 0,
    val splitCode: Boolean = true,
    val image: String = "",
    
    // Local-only image changes, not serialized
    @Transient
    val newImageBytes: ByteArray? = null,
    @Transient
    val deleteExistingImage: Boolean = false
)
