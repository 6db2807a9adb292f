/*
 * Declares the full set of user-visible text that each supported language must supply, grouped
 * loosely by screen or feature. Fixed text is a plain String property. Text that has to include a
 * runtime value is a function property that takes that value and returns the finished sentence.
 * getLocalizedStrings in AppStringsKt maps a language code to one implementing object, falling
 * back to English for any unlisted code. localStrings is the Compose local that carries that
 * object to the UI, and reading it where no value has been provided fails with "No strings found".
 * Because the local is created with staticCompositionLocalOf, providing a different object
 * recomposes everything under the provider, not only the places that read it.
 */
package pw.prirovik.localization

/**
 * Every object that getLocalizedStrings returns (FaStrings, FrStrings, RuStrings, ZhStrings,
 * EnStrings) is returned as this type, so each one must implement every member. Adding a member
 * here therefore fails compilation until all five define it. All members are read-only vals, so
 * callers can read an instance through this type but never change it.
 */
interface AppStrings {
    val language: String // "ru" or "en"

    // Login Screen
    val loginTitle: String
    val loginVariants: String
    val passwordOrCode: String
    val loggingInLoad: String
    val connecting: String
    val waitingForNetwork: String
    val noAccount: String
    val forgotPassword: String
    val fillAllFields: String
    /**
     * Typed as a function rather than a fixed String so that callers pass in only the text to
     * embed, and each language builds the whole sentence around it. This lets word order differ
     * between languages without any change at the call site. authFail on the next line follows the
     * same pattern.
     */
    val authSuccess: (String) -> String
    val authFail: (String) -> String

    val today: String
    val yesterday: String
    val searchPlaceholder: String
    val logOut: String
    val logOutAll: String
    val tabAll: String
    val tabContacts: String
    val tabGroups: String
    val tabChannels: String
    val tabOthers: String

    val attachments: String
    val edit: String
    val status: String
    val selectChatPlaceholder: String
    val idle: String
    val online: String
    val offline: String
    val lastSeen: String
    val back: String
    val backToChat: String
    val profileSettings: String

    val error: String
    /**
     * Takes a String and then an Int, in that order, so a call site must pass them in that order.
     * How the number is worded and where it appears in the sentence is decided inside each
     * implementation, not by the caller.
     */
    val attachmentMaxSize: (String, Int) -> String
    val errorFetchingContacts: String
    val errorFetchingMessages: String
    val errorDecryptingKey: String
    val errorDecryptingContent: String
    val errorBadKey: String
    val errorBadContent: String
    val errorNoAuthToken: String
    val errorUserDekMissing: String
    val criticalError: String
    val dismiss: String

    val appSettings: String

    val menuShare: String
    val usernameCopiedToBuffer: String
    val updateBackupPartOne: String
    val updateBackupPartTwo: String
    val blacklist: String
    val userAvatar: String
    val settingsTitle: String
    val btnClearCache: String
    val success: String
    val notFriend: String
    val friendRequest: String
    val youBlockedUser: String
    val userBlockedYou: String
    val youRemovedUser: String
    val userRemovedYou: String
    val userRemovedYou2: String
    val notMember: String
    val requestedToRoom: String
    val invitedToRoom: String
    val userBannedRoom: String
    val roomBannedUser: String
    val roomSilencedUser: String
    val unblock: String
    val requestToJoin: String
    val cancelRequest: String
    val accept: String
    val reject: String

    // Peer Profile
    val info: String
    val close: String
    val note: String
    val save: String
    val notifications: String
    val blockUser: String
    val unblockUser: String
    val clearHistory: String
    val removeContact: String
    val leaveRoom: String
    val phone: String
    val email: String
    val username: String
    val chat: String
    val about: String
    val commonGroups: String

    // Confirmation Dialogs
    val confirmRemoveContact: String
    val confirmClearHistory: String
    val confirmBlock: String
    val inviteNewMembers: String
    val members: String
    val complain: String
    val deleteRoom: String
    val yes: String
    val no: String
    val areYouSure: String

    // Report Dialog
    val reportTitle: String
    val reportReasonSpam: String
    val reportReasonViolence: String
    val reportReasonSexual: String
    val reportReasonHarassment: String
    val reportReasonImpersonation: String
    val reportReasonPrivate: String
    val reportReasonOther: String
    val reportNext: String
    val reportBack: String
    val reportSend: String
    val reportDescriptionHint: String
    val reportAddImage: String
    val reportSuccess: String
    val pleaseWait: String
    val reportFailed: String
    val actionFailed: String
    val serverError: String
    val serverResponseError: String

    val supportComplaintsSuggestions: String
    val helpTheProject: String
    val supportTitle: String
    val newTicket: String
    val noReports: String
    val retry: String
    val tabTechSupport: String
    val tabSuggestion: String
    val reasonLabel: String
    val descriptionLabel: String
    val submitTicket: String
    val syncSuccess: String
    val reportTypeBug: String
    val reportListTypeBug: String
    val reportTypeSupport: String
    val reportListTypeSupport: String
    val reportTypeIdea: String
    val reportDetailsTitle: String
    val noAttachments: String
    val retryUpload: String
    val statusSending: String
    val statusFailed: String
    val statusRead: String
    val statusSent: String
    val refresh: String

    // Crash Dialog
    val crashMessage: String
    val sendReport: String
    val dontSend: String

    val createGroup: String
    val createChannel: String
    val placeholderGroupName: String
    val placeholderChannelName: String
    val noteCreateGroup: String
    val noteCreateChannel: String
    val btnCreate: String
    val errorNameRequired: String
    val noContacts: String
    val updateRoom: String
    val roomUsername: String
    val roomAbout: String
    val statusPrivateGroup: String
    val statusPublicGroup: String
    val statusPrivateChannel: String
    val statusPublicChannel: String
    val privateGroup: String
    val publicGroup: String
    val privateChannel: String
    val publicChannel: String
    val viewSocialProfile: String
    val btnUpdate: String
    val searchUsersToInvite: String
    val add: String
    val cancel: String
    val promoteToModOrAdmin: String
    val silence: String
    val unsilence: String
    val remove: String
    val demote: String
    val searchMembers: String
    val invited: String
    val pendingApproval: String

    /**
     * Keyed by Int. Kotlin's Map.get returns null for any key that an implementation does not
     * list, so a lookup such as countries[k] yields null when k has no entry in the active
     * language, and callers must handle that case. The key set can also differ between
     * implementations.
     */
    val countries: Map<Int, String>

    // Sign Up Screen
    val signUpTitle: String
    val signUpPleaseFillAll: String
    val signUpFirstName: String
    val signUpEmailPlaceholder: String
    val signUpSelectCountry: String
    val signUpPhone: String
    val signUpPhoneHint: String
    val signUpPhonePlaceholder: String
    val signUpCreatePassword: String
    val signUpRepeatPassword: String
    val signUpRegisterBtn: String
    val signUpBackToLogin: String
    val signUpAgreementIntro: String
    val signUpPrivacyPolicy: String
    val signUpAnd: String
    val signUpUserAgreement: String
    /**
     * Like settingsErrors and recoveryError, this maps one String to the message that is shown.
     * Each implementation decides the result for every possible input, including inputs it does
     * not specifically recognize, because the function type requires a String return in all cases.
     */
    val signUpError: (String) -> String

    // Profile Edit Dialog
    val profileEditTitle: String
    val profileChangePhoto: String
    val profileDeletePhoto: String
    val profileFirstName: String
    val profileLastName: String
    val profilePatronymic: String
    val profileAbout: String
    val profileEmail: String
    val profileEmail2: String
    val profilePhone: String
    val profileCountry: String
    val profileLanguage: String
    val profileSocial: String
    val profileSocialVisible: String
    val profileSocialHidden: String
    val profileGender: String
    val profileGenderMale: String
    val profileGenderFemale: String
    val profileBirthdate: String
    val profileCity: String
    val profileRelationship: String
    val profileSingle: String
    val profileMarried: String
    val profileUsername: String
    val profileBio: String
    val profilePrivacyTitle: String
    val profilePrivacyPhone: String
    val profilePrivacyEmail: String
    val profilePrivacyOnline: String
    val profilePrivacyCalls: String
    val profilePrivacyRooms: String
    val privacyEveryone: String
    val privacyContacts: String
    val privacyNobody: String
    val profileNewPassword: String
    val profileRepeatPassword: String
    val profileSplitCode: String
    val profileSplitCodeEnable: String
    val profileSplitCodeDisable: String
    val profileSplitCodeDesc: String
    val profileSave: String
    /**
     * A function from String to String rather than a Map, so every input yields some String. What
     * an implementation returns for a code it does not know is left entirely to that
     * implementation.
     */
    val langCodes: (String) -> String

    val splitCodeDescIntro: String
    val splitCodeDescEnableTitle: String
    val splitCodeDescEnableText: String
    val splitCodeDescDisableTitle: String
    val splitCodeDescDisableText: String
    val splitCodeDescExtra: String
    val splitCodeDescSmall: String

    /**
     * Shares the (String) -> String shape with signUpError and recoveryError, but each is a
     * separate member. An implementation may therefore map the same input to different text on the
     * settings, sign-up and recovery screens.
     */
    val settingsErrors: (String) -> String
    val cantBeSavedOffline: String
    val noConnection: String

    val btnDeleteProfile: String
    val deleteProfileTitle: String
    val deleteProfileConfirm: String

    val typeMessagePlaceholder: String
    /**
     * Builds the forwarded-message label around the String it is given. The caller supplies only
     * the embedded part, and the surrounding words come from the active language.
     */
    val forwardedFrom: (String) -> String
    val attachmentSingular: String
    val changed: String
    val react: String
    val reply: String
    val replyTo: String
    val forward: String
    val delete: String
    val copy: String
    val select: String
    val send: String
    val forwardMessage: String
    val addAComment: String
    val deleteForAllQuestion: String
    val deleteForEveryone: String
    val deleteForMe: String
    val copiedToClipboard: String
    val editMessageTitle: String
    val saveFile: String
    val fileSavedSuccess: String
    val fileSaveFailed: String
    val waitHighResDownload: String
    val failedDownloadCheckConn: String
    val videoThumbnail: String
    val playVideo: String
    val downloadVideo: String
    val noThumbnail: String
    val noVideoPlayer: String

    // Emoji Picker
    val recent: String
    /**
     * A function rather than one property per category, so the set of category keys is not fixed
     * by this interface. Each implementation chooses the label it returns for any key passed in.
     */
    val emojiCategory: (String) -> String

    // Chat & Group Management
    val allowedReactions: String
    val reactionsAdminInfo: String
    val ifEmptyEmojiList: String
    val maximumReactionsReached: String
    val recording: String
    val newMessage: String
    val pasteImageOrFile: String
    val holdMicButton: String

    // Storage Management
    val storageUsage: String
    val storageImages: String
    val storageVideos: String
    val storageAudio: String
    val storageDocuments: String
    val storageArchives: String
    val storageMessages: String
    val calculating: String
    val sharedMediaTitle: String
    val optimizeDatabase: String
    val clearAllData: String
    val clearMediaData: String
    val backgroundDeliveryStrategy: String
    val manageStorage: String
    val myUploads: String
    val sortBy: String
    val sortNewest: String
    val sortOldest: String
    val sortLargest: String
    val sortSmallest: String
    val quotaExceededTitle: String
    val quotaExceededMessage: String
    val totalQuotaUsed: String
    val deleteSelected: String
    val confirmDeleteUploads: String
    val uploadDeletedSuccess: String
    val callNotifications: String

    val deliveryFcm: String
    val deliveryForegroundService: String
    val deliveryPolling: String
    val notificationPermissionDenied: String
    val categories: String
    val fcmPlayStoreError: String
    val fcmUnavailableBackgroundSync: String
    val pushNotSupportedForeground: String
    val recoveryTitle: String
    val recoveryEmail1: String
    val recoveryEmail2Text: String
    val recoveryEmailSpecification: String
    val recoverySend: String
    val recoverySuccess: String
    val recoveryError: (String) -> String

    val pinMessage: String
    val unpinMessage: String
    /**
     * Unlike pinGlobal on the next line, which is fixed text, this one embeds a caller-supplied
     * String. Both variants must still be defined for every language.
     */
    val pinForBoth: (String) -> String
    val pinGlobal: String
    val pinnedMessage: String
    val notLoadedLocally: String
    val originalMessageDeleted: String
    val updateAvailableSnackbar: String
    val updateButton: String
    val downloadingUpdate: String

    val newDataSaved: String
    /**
     * Returns a sentence that embeds the String it receives. The interface places no constraint on
     * that String's format, so how it appears depends only on the implementation's template.
     */
    val updateAppToVersion: (String) -> String
    val proceedWithoutUpdate: String
    val clearAll: String
    val cameraAndMicRequired: String
    val youAreSharingScreen: String
    val waitingVideo: String
    val startingCamera: String
    val toggleVideo: String
    val endCall: String
    /**
     * The five callState* values are separate members, so each language defines one label per
     * state. A new state needs a new member here, which in turn requires all implementations to be
     * updated before the code compiles.
     */
    val callStateConnecting: String
    val callStateRinging: String
    val callStateConnected: String
    val callStateEnded: String
    val callStateFailed: String
    val callOutgoing: String
    val callIncoming: String
    val callBusy: String
    val returnToCall: String
    val unknown: String
    val callMissed: String
    val ongoingCall: String
    val callChannelDesc: String
    val shareTo: String
    val search: String
    val unpinBeforeDeleting: String
}
