/*
 * Supplies the Persian text set for the app's AppStrings contract by routing every property
 * through one shared holder. The values sit in private lateinit fields of the companion object.
 * The instance's overriding properties are custom getters that read those fields on each access
 * instead of copying them when an instance is built. As a result, all FaStrings instances see the
 * same values, and a field written after an instance exists is visible through it at once. A field
 * must be assigned before its getter is first read, because reading an unassigned lateinit
 * property throws UninitializedPropertyAccessException.
 */
package pw.prirovik.localization

import androidx.compose.runtime.internal.StabilityInferred

// Persian (fa) localization class
@StabilityInferred(parameters = 0)
class FaStrings : AppStrings {
    /**
     * Companion state belongs to the class, not to an object, so there is exactly one copy of this
     * text per process, whatever the number of FaStrings instances. The fields are private, so
     * only code inside FaStrings and its companion can write them. Outside callers reach them only
     * through the read-only overrides below. lateinit keeps the types non-null without a
     * placeholder value, at the cost of the throw-on-early-read rule.
     */
    companion object {
        /**
         * Moderation action labels; like the other fields here, each stays unassigned until
         * written, and a read before that point throws instead of returning any default.
         */
        private lateinit var promoteToModOrAdmin: String
        private lateinit var silence: String
        private lateinit var unsilence: String
        private lateinit var remove: String
        private lateinit var demote: String

        /**
         * Member list labels; being plain fields, they are read fresh by their getters, so
         * reassigning one changes what every instance returns.
         */
        private lateinit var searchMembers: String
        private lateinit var invited: String
        private lateinit var pendingApproval: String

        /**
         * Profile-view and invite-dialog labels. add and cancel are generic names, so any screen
         * reading AppStrings.add or AppStrings.cancel receives the same text.
         */
        private lateinit var viewSocialProfile: String
        private lateinit var btnUpdate: String
        private lateinit var searchUsersToInvite: String
        private lateinit var add: String
        private lateinit var cancel: String

        /**
         * Read-only map keyed by Int; get on a key with no entry returns null, so callers must
         * handle a missing name. Replacing the whole map is visible to all instances at once.
         */
        private lateinit var countries: Map<Int, String>

        /**
         * Sign-up form text, kept as separate pieces so a screen can arrange them itself rather
         * than receive one prebuilt sentence.
         */
        private lateinit var signUpTitle: String
        private lateinit var signUpPleaseFillAll: String
        private lateinit var signUpFirstName: String
        private lateinit var signUpEmailPlaceholder: String
        private lateinit var signUpSelectCountry: String
        private lateinit var signUpPhone: String
        private lateinit var signUpPhoneHint: String
        private lateinit var signUpPhonePlaceholder: String
        private lateinit var signUpCreatePassword: String
        private lateinit var signUpRepeatPassword: String
        private lateinit var signUpRegisterBtn: String
        private lateinit var signUpBackToLogin: String
        /**
         * The agreement wording is split into four fields (intro, privacy policy, and, user
         * agreement) so that a caller can place and style each piece on its own. Reordering them
         * for Persian word order has to happen in the caller, not here.
         */
        private lateinit var signUpAgreementIntro: String
        private lateinit var signUpPrivacyPolicy: String
        private lateinit var signUpAnd: String
        private lateinit var signUpUserAgreement: String
        /**
         * Unlike its neighbours this is a function from String to String: callers pass a value and
         * get text back, so the message can vary with the input. Which output each input yields is
         * decided entirely by the lambda assigned here.
         */
        private lateinit var signUpError: (String) -> String

        /**
         * Profile editor labels.
         */
        private lateinit var profileEditTitle: String
        private lateinit var profileChangePhoto: String
        private lateinit var profileDeletePhoto: String
        private lateinit var profileFirstName: String
        private lateinit var profileLastName: String
        private lateinit var profilePatronymic: String
        private lateinit var profileAbout: String
        private lateinit var profileEmail: String
        private lateinit var profileEmail2: String
        private lateinit var profilePhone: String
        private lateinit var profileCountry: String
        private lateinit var profileLanguage: String
        private lateinit var profileSocial: String
        private lateinit var profileSocialVisible: String
        private lateinit var profileSocialHidden: String
        private lateinit var profileGender: String
        private lateinit var profileGenderMale: String
        private lateinit var profileGenderFemale: String
        private lateinit var profileBirthdate: String
        private lateinit var profileCity: String
        private lateinit var profileRelationship: String
        private lateinit var profileSingle: String
        private lateinit var profileMarried: String
        private lateinit var profileUsername: String
        private lateinit var profileBio: String

        /**
         * Titles for the individual privacy settings; the three option labels come separately
         * below, so one set of options can be paired with any of these titles.
         */
        private lateinit var profilePrivacyTitle: String
        private lateinit var profilePrivacyPhone: String
        private lateinit var profilePrivacyEmail: String
        private lateinit var profilePrivacyOnline: String
        private lateinit var profilePrivacyCalls: String
        private lateinit var profilePrivacyRooms: String

        /**
         * The three option labels, held apart from the setting titles above.
         */
        private lateinit var privacyEveryone: String
        private lateinit var privacyContacts: String
        private lateinit var privacyNobody: String

        /**
         * Password, split-code and save labels for the profile editor.
         */
        private lateinit var profileNewPassword: String
        private lateinit var profileRepeatPassword: String
        private lateinit var profileSplitCode: String
        private lateinit var profileSplitCodeEnable: String
        private lateinit var profileSplitCodeDisable: String
        private lateinit var profileSplitCodeDesc: String
        private lateinit var profileSave: String

        /**
         * Function-typed like signUpError: it maps a String argument to a String result, and its
         * behaviour on an unknown argument is whatever the assigned lambda does.
         */
        private lateinit var langCodes: (String) -> String

        /**
         * Split-code explanation pieces: an intro, paired title and text for each of the enable
         * and disable cases, then extra and small notes. They stay separate so a caller can lay
         * out the headings and body text differently.
         */
        private lateinit var splitCodeDescIntro: String
        private lateinit var splitCodeDescEnableTitle: String
        private lateinit var splitCodeDescEnableText: String
        private lateinit var splitCodeDescDisableTitle: String
        private lateinit var splitCodeDescDisableText: String
        private lateinit var splitCodeDescExtra: String
        private lateinit var splitCodeDescSmall: String

        /**
         * Another String-to-String function, so a settings failure can be turned into text based
         * on the value passed in rather than one fixed message. The two plain strings after it are
         * fixed messages.
         */
        private lateinit var settingsErrors: (String) -> String
        private lateinit var cantBeSavedOffline: String
        private lateinit var noConnection: String

        /**
         * Labels for deleting a profile: a button, a dialog title and a confirmation line.
         */
        private lateinit var btnDeleteProfile: String
        private lateinit var deleteProfileTitle: String
        private lateinit var deleteProfileConfirm: String

        /**
         * Chat composer and message-action labels.
         */
        private lateinit var typeMessagePlaceholder: String
        /**
         * Takes a String and builds the forwarded-message text from it; what part of the result
         * the argument forms is set by the assigned lambda.
         */
        private lateinit var forwardedFrom: (String) -> String
        private lateinit var attachmentSingular: String
        private lateinit var changed: String
        private lateinit var react: String
        private lateinit var reply: String
    }

    /**
     * Each override has no declared type, so its type is inferred from the companion field it
     * reads and must still match or narrow the type that AppStrings declares. The explicit
     * Companion. qualifier selects the companion field. Inside its own getter, an unqualified name
     * would resolve to the instance property first and call itself without end.
     */
    override val viewSocialProfile get() = Companion.viewSocialProfile
    override val btnUpdate get() = Companion.btnUpdate
    override val searchUsersToInvite get() = Companion.searchUsersToInvite
    override val add get() = Companion.add
    override val cancel get() = Companion.cancel
    override val promoteToModOrAdmin get() = Companion.promoteToModOrAdmin
    override val silence get() = Companion.silence
    override val unsilence get() = Companion.unsilence
    override val remove get() = Companion.remove
    override val demote get() = Companion.demote
    override val searchMembers get() = Companion.searchMembers
    override val invited get() = Companion.invited
    override val pendingApproval get() = Companion.pendingApproval
    /**
     * Returns the stored map object itself on each read, so every caller shares the same instance
     * rather than a copy.
     */
    override val countries get() = Companion.countries
    override val signUpTitle get() = Companion.signUpTitle
    override val signUpPleaseFillAll get() = Companion.signUpPleaseFillAll
    override val signUpFirstName get() = Companion.signUpFirstName
    override val signUpEmailPlaceholder get() = Companion.signUpEmailPlaceholder
    override val signUpSelectCountry get() = Companion.signUpSelectCountry
    override val signUpPhone get() = Companion.signUpPhone
    override val signUpPhoneHint get() = Companion.signUpPhoneHint
    override val signUpPhonePlaceholder get() = Companion.signUpPhonePlaceholder
    override val signUpCreatePassword get() = Companion.signUpCreatePassword
    override val signUpRepeatPassword get() = Companion.signUpRepeatPassword
    override val signUpRegisterBtn get() = Companion.signUpRegisterBtn
    override val signUpBackToLogin get() = Companion.signUpBackToLogin
    override val signUpAgreementIntro get() = Companion.signUpAgreementIntro
    override val signUpPrivacyPolicy get() = Companion.signUpPrivacyPolicy
    override val signUpAnd get() = Companion.signUpAnd
    override val signUpUserAgreement get() = Companion.signUpUserAgreement
    /**
     * Returns the function, not a message; a caller gets the text by invoking the result with its
     * own argument.
     */
    override val signUpError get() = Companion.signUpError
    override val profileEditTitle get() = Companion.profileEditTitle
    override val profileChangePhoto get() = Companion.profileChangePhoto
    override val profileDeletePhoto get() = Companion.profileDeletePhoto
    override val profileFirstName get() = Companion.profileFirstName
    override val profileLastName get() = Companion.profileLastName
    override val profilePatronymic get() = Companion.profilePatronymic
    override val profileAbout get() = Companion.profileAbout
    override val profileEmail get() = Companion.profileEmail
    override val profileEmail2 get() = Companion.profileEmail2
    override val profilePhone get() = Companion.profilePhone
    override val profileCountry get() = Companion.profileCountry
    override val profileLanguage get() = Companion.profileLanguage
    override val profileSocial get() = Companion.profileSocial
    override val profileSocialVisible get() = Companion.profileSocialVisible
    override val profileSocialHidden get() = Companion.profileSocialHidden
    override val profileGender get() = Companion.profileGender
    override val profileGenderMale get() = Companion.profileGenderMale
    override val profileGenderFemale get() = Companion.profileGenderFemale
    override val profileBirthdate get() = Companion.profileBirthdate
    override val profileCity get() = Companion.profileCity
    override val profileRelationship get() = Companion.profileRelationship
    override val profileSingle get() = Companion.profileSingle
    override val profileMarried get() = Companion.profileMarried
    override val profileUsername get() = Companion.profileUsername
    override val profileBio get() = Companion.profileBio
    override val profilePrivacyTitle get() = Companion.profilePrivacyTitle
    override val profilePrivacyPhone get() = Companion.profilePrivacyPhone
    override val profilePrivacyEmail get() = Companion.profilePrivacyEmail
    override val profilePrivacyOnline get() = Companion.profilePrivacyOnline
    override val profilePrivacyCalls get() = Companion.profilePrivacyCalls
    override val profilePrivacyRooms get() = Companion.profilePrivacyRooms
    override val privacyEveryone get() = Companion.privacyEveryone
    override val privacyContacts get() = Companion.privacyContacts
    override val privacyNobody get() = Companion.privacyNobody
    override val profileNewPassword get() = Companion.profileNewPassword
    override val profileRepeatPassword get() = Companion.profileRepeatPassword
    override val profileSplitCode get() = Companion.profileSplitCode
    override val profileSplitCodeEnable get() = Companion.profileSplitCodeEnable
    override val profileSplitCodeDisable get() = Companion.profileSplitCodeDisable
    override val profileSplitCodeDesc get() = Companion.profileSplitCodeDesc
    override val profileSave get() = Companion.profileSave
    /**
     * Hands out the lambda itself, so callers invoke it per lookup; a reassignment of the
     * companion field changes later results at once.
     */
    override val langCodes get() = Companion.langCodes
    override val splitCodeDescIntro get() = Companion.splitCodeDescIntro
    override val splitCodeDescEnableTitle get() = Companion.splitCodeDescEnableTitle
    override val splitCodeDescEnableText get() = Companion.splitCodeDescEnableText
    override val splitCodeDescDisableTitle get() = Companion.splitCodeDescDisableTitle
    override val splitCodeDescDisableText get() = Companion.splitCodeDescDisableText
    override val splitCodeDescExtra get() = Companion.splitCodeDescExtra
    override val splitCodeDescSmall get() = Companion.splitCodeDescSmall
    /**
     * Function-typed like langCodes; the getter returns the lambda rather than calling it.
     */
    override val settingsErrors get() = Companion.settingsErrors
    override val cantBeSavedOffline get() = Companion.cantBeSavedOffline
    override val noConnection get() = Companion.noConnection
    override val btnDeleteProfile get() = Companion.btnDeleteProfile
    override val deleteProfileTitle get() = Companion.deleteProfileTitle
    override val deleteProfileConfirm get() = Companion.deleteProfileConfirm
    override val typeMessagePlaceholder get() = Companion.typeMessagePlaceholder
    /**
     * Returns the formatting function, which callers invoke with their argument each time they
     * need the text.
     */
    override val forwardedFrom get() = Companion.forwardedFrom
    override val attachmentSingular get() = Companion.attachmentSingular
    override val changed get() = Companion.changed
    override val react get() = Companion.react
    override val reply get() = Companion.reply
    /**
     * Message actions and the forward/delete dialogs follow the same read-through pattern, so each
     * of these values must be assigned before a chat screen reads it.
     */
    override val replyTo get() = Companion.replyTo
    override val forward get() = Companion.forward
    override val delete get() = Companion.delete
    override val copy get() = Companion.copy
    override val select get() = Companion.select
    override val send get() = Companion.send
    override val forwardMessage get() = Companion.forwardMessage
    override val addAComment get() = Companion.addAComment
    override val deleteForAllQuestion get() = Companion.deleteForAllQuestion
    override val deleteForEveryone get() = Companion.deleteForEveryone
    override val deleteForMe get() = Companion.deleteForMe
    override val copiedToClipboard get() = Companion.copiedToClipboard
    override val editMessageTitle get() = Companion.editMessageTitle

    /**
     * File saving, media download and video playback labels.
     */
    override val saveFile get() = Companion.saveFile
    override val fileSavedSuccess get() = Companion.fileSavedSuccess
    override val fileSaveFailed get() = Companion.fileSaveFailed
    override val waitHighResDownload get() = Companion.waitHighResDownload
    override val failedDownloadCheckConn get() = Companion.failedDownloadCheckConn
    override val videoThumbnail get() = Companion.videoThumbnail
    override val playVideo get() = Companion.playVideo
    override val downloadVideo get() = Companion.downloadVideo
    override val noThumbnail get() = Companion.noThumbnail
    override val noVideoPlayer get() = Companion.noVideoPlayer
    /**
     * Emoji picker, reaction settings and composer hint labels.
     */
    override val recent get() = Companion.recent
    override val emojiCategory get() = Companion.emojiCategory
    override val allowedReactions get() = Companion.allowedReactions
    override val reactionsAdminInfo get() = Companion.reactionsAdminInfo
    override val ifEmptyEmojiList get() = Companion.ifEmptyEmojiList
    override val maximumReactionsReached get() = Companion.maximumReactionsReached
    override val recording get() = Companion.recording
    override val newMessage get() = Companion.newMessage
    override val pasteImageOrFile get() = Companion.pasteImageOrFile
    override val holdMicButton get() = Companion.holdMicButton
    /**
     * Storage usage categories, then cleanup actions, upload listing, sort options and quota
     * messages; all of them are read through on each access like the entries above.
     */
    override val storageUsage get() = Companion.storageUsage
    override val storageImages get() = Companion.storageImages
    override val storageVideos get() = Companion.storageVideos
    override val storageAudio get() = Companion.storageAudio
    override val storageDocuments get() = Companion.storageDocuments
    override val storageArchives get() = Companion.storageArchives
    override val storageMessages get() = Companion.storageMessages
    override val calculating get() = Companion.calculating
    override val sharedMediaTitle get() = Companion.sharedMediaTitle
    override val optimizeDatabase get() = Companion.optimizeDatabase
    override val clearAllData get() = Companion.clearAllData
    override val clearMediaData get() = Companion.clearMediaData
    override val manageStorage get() = Companion.manageStorage
    override val myUploads get() = Companion.myUploads
    override val sortBy get() = Companion.sortBy
    override val sortNewest get() = Companion.sortNewest
    override val sortOldest get() = Companion.sortOldest
    override val sortLargest get() = Companion.sortLargest
    override val sortSmallest get() = Companion.sortSmallest
    override val quotaExceededTitle get() = Companion.quotaExceededTitle
    override val quotaExceededMessage get() = Companion.quotaExceededMessage
    override val totalQuotaUsed get() = Companion.totalQuotaUsed
    override val deleteSelected get() = Companion.deleteSelected
    override val confirmDeleteUploads get() = Companion.confirmDeleteUploads
    override val uploadDeletedSuccess get() = Companion.uploadDeletedSuccess

    /**
     * Labels for the background delivery options and for call notifications, read through the
     * companion like every other entry in this class.
     */
    override val backgroundDeliveryStrategy get() = Companion.backgroundDeliveryStrategy
    override val callNotifications get() = Companion.callNotifications
    override val deliveryFcm get() = Companion.deliveryFcm
    override val deliveryForegroundService get() = Companion.deliveryForegroundService
    override val deliveryPolling get() = Companion.deliveryPolling
}
