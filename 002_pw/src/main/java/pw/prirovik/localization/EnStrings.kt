/*
 * Supplies the English text for every entry of the AppStrings contract as one shared object, so
 * code that holds an AppStrings reference can show English without knowing which language is
 * active. Most members are fixed strings. The function-typed members build text at call time from
 * arguments such as a name, a size limit or an error key. The error-key members each compare the
 * key by an exact when match, but their fallbacks differ: one shows a generic word, two echo the
 * key unchanged, one adds a prefix and another shows "???". The countries map pairs integer
 * identifiers with display names and, like every other property, is built once on the object's
 * first use.
 */
package pw.prirovik.localization

/**
 * Every member is an override, so a key added to AppStrings must be added here with the same type.
 * Function-typed keys are vals holding lambdas rather than funs, and callers invoke them like
 * functions, for example authFail(errorText).
 */
object EnStrings : AppStrings {
    override val language = "language"
    override val loginTitle = "Login"
    override val loginVariants = "Email, username, or phone"
    override val passwordOrCode = "Password or single-use access code"
    /**
     * The trailing ellipsis is part of the string itself, as it is in loggingInLoad and several
     * later status texts.
     */
    override val connecting = "Connecting..."
    override val waitingForNetwork = "Waiting for network"
    override val loggingInLoad = "Logging in..."
    override val noAccount = "No account? Sign Up"
    override val forgotPassword = "Forgot password?"
    /**
     * The same condition also has a shorter wording in authFail for "fill-all-fields" and in
     * signUpError for "fill_all". These are three separate texts, so editing one leaves the other
     * two unchanged.
     */
    override val fillAllFields = "Please fill in all fields"
    /**
     * The name is interpolated exactly as given: "Alex" yields "Welcome, Alex!", and an empty name
     * yields "Welcome, !".
     */
    override val authSuccess: (String) -> String = { name -> "Welcome, $name!" }
    /**
     * Splits the error text at the first "::" only (limit 2), trims both parts, maps the left part
     * to a message and appends the right part after a colon when it is not blank. Example:
     * "invalid-credentials:: 401" gives "Login and/or password are wrong: 401". With no separator,
     * getOrElse(1) supplies an empty detail, so "timeout" becomes just "Error". A second "::"
     * stays in the details: "bad-request::a::b" gives "Bad request: a::b". Keys must match
     * exactly, so "Network-Error" also falls back to "Error".
     */
    override val authFail: (String) -> String = { errStr -> 
        val parts = errStr.split("::", limit = 2)
        val key = parts.getOrElse(0){""}.trim()
        val details = parts.getOrElse(1){""}.trim()
        val translatedPrefix = when (key) {
            "network-error" -> "Network error"
            "invalid-credentials" -> "Login and/or password are wrong"
            "bad-request" -> "Bad request"
            "server-error" -> "Server error"
            "fill-all-fields" -> "Fill all fields"
            else -> "Error"
        }
        if (details.isNotBlank()) "$translatedPrefix: $details" else translatedPrefix
    }

    /**
     * These are relative-day words only. They carry no date and no formatting, so any calendar
     * date has to be produced separately.
     */
    override val today = "Today"
    override val yesterday = "Yesterday"
    override val searchPlaceholder = "Search (people, groups...)"
    override val logOut = "Log Out"
    override val logOutAll = "Log out of all devices"
    override val tabAll = "All"
    override val tabContacts = "Contacts"
    override val tabGroups = "Groups"
    override val tabChannels = "Channels"
    override val tabOthers = "Others"
    override val attachments = "Attachments"
    override val edit = "Edit"
    override val status = "Status"
    override val selectChatPlaceholder = "Select a contact to start messaging"
    /**
     * These are presence words. lastSeen has no placeholder, so any time shown with it must be
     * joined on outside this string.
     */
    override val idle = "Idle"
    override val online = "Online"
    override val offline = "Offline"
    override val lastSeen = "Last seen"
    override val back = "Back"
    override val backToChat = "Back to chat"
    override val profileSettings = "Profile settings"
    
    override val error = "Error"
    /**
     * Takes the file name and the limit, and inserts the number unchanged before " MB". The caller
     * must therefore pass a value already in megabytes: ("clip.mp4", 50) gives "... max size 50 MB
     * (clip.mp4 is too big)". No rounding or unit conversion happens here.
     */
    override val attachmentMaxSize: (String, Int) -> String = { fileName, max ->
        "PriroVik is in alpha stage, temporary restriction of max size $max MB ($fileName is too big)"
    }
    override val errorFetchingContacts = "Error fetching contacts"
    override val errorFetchingMessages = "Error fetching messages"
    /**
     * errorBadKey and errorBadContent already begin with "Error: ", while these two do not. Adding
     * a prefix to every message in this group would repeat the word for the last two.
     */
    override val errorDecryptingKey = "Could not decrypt conversation key"
    override val errorDecryptingContent = "Decryption Error"
    override val errorBadKey = "Error: Invalid Key"
    override val errorBadContent = "Error: Invalid Content"
    override val errorNoAuthToken = "Session expired or invalid token"
    override val errorUserDekMissing = "Encryption keys missing. Cannot decrypt contacts."
    override val criticalError = "Critical Error"
    override val dismiss = "Dismiss"
    override val appSettings = "App settings"

    override val menuShare = "Share link to my chat"
    override val usernameCopiedToBuffer  = "Username copied to buffer"

    /**
     * These are two halves of one sentence. Part one ends in a space so that part two can be
     * appended with no separator. Because part two is a separate key, a caller can treat it apart
     * from the first half.
     */
    override val updateBackupPartOne = "In case self-update fails, please download a new version from "
    override val updateBackupPartTwo = "our website"

    override val blacklist = "Blocked"

    override val userAvatar = "User avatar"
    override val settingsTitle = "App Settings"
    override val btnClearCache = "Clear cached files"
    override val success = "Success"

    /**
     * These sentences describe a one-message limit for non-contacts in words only. If that limit
     * changes, the texts stay as written until someone edits them.
     */
    override val notFriend = "You are not in each other’s contacts list. You can send this user one message and wait for a reply."
    override val friendRequest = "You or the user already sent one message. Once a reply is received, you will become contacts."

    override val youBlockedUser = "You blocked this user"
    override val userBlockedYou = "The user blocked you"
    /**
     * These three sentences quote the "Others" folder by name inside typographic quotes. Renaming
     * tabOthers does not update them.
     */
    override val youRemovedUser = "You removed this user. They can still send you one message and wait for a reply (in the “Others” folder). If you message them, they will be added to your contacts."
    override val userRemovedYou = "The user removed you. You can send them one message and wait for a reply (in the “Others” folder). Or delete them and the entire conversation."
    override val userRemovedYou2 = "You already sent one message – wait for a reply in the “Others” folder. This user removed you – you can delete them and the entire conversation."

    /**
     * These are room membership states written as sentences. roomSilencedUser explains what
     * silencing means inline, in parentheses, rather than through a separate key.
     */
    override val notMember = "You are not a member of the group/channel"
    override val requestedToRoom = "You sent a request to the group/channel"
    override val invitedToRoom = "You were invited to the group/channel"
    override val userBannedRoom = "User banned the group/channel"
    override val roomBannedUser = "Group/channel banned the user"
    override val roomSilencedUser = "Group/channel silenced the user (blocked messages from this user)"
    
    override val unblock = "Unblock"
    override val requestToJoin = "Request to join"
    override val cancelRequest = "Cancel join request"
    override val accept = "Accept"
    override val reject = "Reject"
    override val info = "Info"
    override val close = "Close"
    override val note = "Custom contact name"
    override val save = "Save"
    override val notifications = "Notifications"
    override val blockUser = "Block user"
    override val unblockUser = "Unblock user"
    override val clearHistory = "Clear History"
    override val removeContact = "Remove Contact"
    override val leaveRoom = "Leave group/channel"
    override val phone = "Phone"
    override val email = "Email"
    override val username = "Username"
    override val chat = "Chat"
    override val about = "About"
    override val commonGroups = "Common Groups"
    override val confirmRemoveContact = "Are you sure you want to remove this contact?"
    override val confirmClearHistory = "Are you sure you want to clear the message history?"
    override val confirmBlock = "Block this user?"
    override val inviteNewMembers = "Invite new members"
    override val members = "Members"
    override val complain = "Complain"
    override val deleteRoom = "Delete group/channel"
    
    override val yes = "Yes"
    override val no = "No"
    override val areYouSure = "Are you sure?"
    
    /**
     * The seven reason labels are separate members. Adding a reason therefore needs a new
     * AppStrings member, implemented in every language, and not just a new string here.
     */
    override val reportTitle = "Report Content"
    override val reportReasonSpam = "Spam or Scam"
    override val reportReasonViolence = "Violence or Hate Speech"
    override val reportReasonSexual = "Sexual Content"
    override val reportReasonHarassment = "Harassment or Bullying"
    override val reportReasonImpersonation = "Impersonation"
    override val reportReasonPrivate = "Private Information"
    override val reportReasonOther = "Other"
    override val reportNext = "Next"
    /**
     * This is the same text as back but a separate key, so either one can change without affecting
     * the other.
     */
    override val reportBack = "Back"
    override val reportSend = "Send Report"
    override val reportDescriptionHint = "Please describe the issue..."
    override val reportAddImage = "Add Image"
    override val reportSuccess = "Report sent. Thank you."
    override val pleaseWait = "Please wait for another attempt."
    override val reportFailed = "Failed to send report"
    override val actionFailed = "Action failed"
    override val serverError = "Server Error"
    override val serverResponseError = "Invalid response from server"

    override val supportComplaintsSuggestions = "Support, complaints, suggestions"
    override val helpTheProject = "Help the project"
    override val supportTitle = "Support & Reports"
    override val newTicket = "New Ticket"
    override val noReports = "No reports found."
    override val retry = "Retry"
    override val tabTechSupport = "Tech Support"
    override val tabSuggestion = "Suggestion/Bug"
    override val reasonLabel = "Reason:"
    override val descriptionLabel = "Description"
    override val submitTicket = "Submit Ticket"

    override val syncSuccess = "Sync success"

    /**
     * Each pair gives a longer label and a shorter one. reportTypeIdea has no shorter companion.
     */
    override val reportTypeBug = "Report bug/error"
    override val reportListTypeBug = "Bug/Error"

    override val reportTypeSupport = "Tech support"
    override val reportListTypeSupport = "Support"

    override val reportTypeIdea = "New idea"
    override val reportDetailsTitle = "Report Details"
    override val noAttachments = "No attachments"
    override val retryUpload = "Retry Upload"
    /**
     * These are message delivery words. statusSending keeps its ellipsis in the text.
     */
    override val statusSending = "Sending..."
    override val statusFailed = "Failed"
    override val statusRead = "Read"
    override val statusSent = "Sent"

    override val refresh = "Refresh"

    /**
     * The prompt describes the contents of the report in words only. Nothing in this string limits
     * what a report actually includes.
     */
    override val crashMessage = "The application encountered an error. Send a report to the developer so he can fix it? The report contains only technical system information related to the cause of the error and does not include personal data."
    override val sendReport = "Send"
    override val dontSend = "Don't send"

    override val createGroup = "Create group"
    override val createChannel = "Create channel"
    override val placeholderGroupName = "Group name"
    override val placeholderChannelName = "Channel name"
    /**
     * The two notes state the starting visibility in words: a new group is private and a new
     * channel is public. They only describe that default; they do not set it.
     */
    override val noteCreateGroup = "Note: a private group will be created — this means that no one will see or find it without an invitation. You can change the group status to public (the group content will be visible to everyone) or convert the group to a channel in the group settings."
    override val noteCreateChannel = "Note: a public channel will be created - this means it will be visible to everyone. You can change the channel to private in the channel settings."
    override val btnCreate = "Create"
    override val errorNameRequired = "Name is required"

    override val noContacts = "No contacts"
    
    override val updateRoom = "Update room (group/channel)"
    /**
     * The placeholder shows the expected form by example, using lowercase letters and an
     * underscore.
     */
    override val roomUsername = "Room username (e.g. unique_link)"
    override val roomAbout = "About this room..."
    
    /**
     * Each of the four visibility states has a long form here, with an explanation in parentheses,
     * and a matching short form in the block below.
     */
    override val statusPrivateGroup = "Private Group (Hidden, Invite Only)"
    override val statusPublicGroup = "Public Group (Visible to everyone)"
    override val statusPrivateChannel = "Private Channel (Hidden, Invite Only)"
    override val statusPublicChannel = "Public Channel (Visible to everyone)"

    override val privateGroup = "Private Group"
    override val publicGroup = "Public Group"
    override val privateChannel = "Private Channel"
    override val publicChannel = "Public Channel"
    
    override val viewSocialProfile = "View profile in social network"

    override val btnUpdate = "Update"

    override val searchUsersToInvite = "Search users..."
    override val add = "Add"

    override val cancel = "Cancel"
    /**
     * The opposite actions are separate keys (silence and unsilence, promote and demote). A toggle
     * must choose which key to show.
     */
    override val promoteToModOrAdmin = "Promote to Mod or Admin"
    override val silence = "Silence"
    override val unsilence = "Unsilence"
    override val remove = "Remove"
    override val demote = "Demote"

    override val searchMembers = "Search members..."
    override val invited = "Invited"
    override val pendingApproval = "Pending Approval"


    /**
     * Maps integer keys to English names. The keys are identifiers, not positions, and they have
     * gaps. The entries are written in character-code order of the names, which puts "PRC" before
     * "Pakistan" and "Réunion" after "Rwanda". mapOf keeps insertion order when iterated, so a
     * list built from this map keeps that order. A missing key returns null from get. If a key
     * were written twice, only the later name would be kept.
     */
    override val countries = mapOf(
            22 to "Afghanistan",
            8 to "Albania",
            9 to "Algeria",
            10 to "American Samoa",
            14 to "Andorra",
            13 to "Angola",
            11 to "Anguilla",
            15 to "Antarctica",
            16 to "Antigua and Barbuda",
            17 to "Antilles",
            19 to "Argentina",
            20 to "Armenia",
            21 to "Aruba",
            5 to "Australia",
            6 to "Austria",
            7 to "Azerbaijan",
            23 to "Bahamas",
            26 to "Bahrain",
            24 to "Bangladesh",
            25 to "Barbados",
            27 to "Belarus",
            29 to "Belgium",
            28 to "Belize",
            30 to "Benin",
            31 to "Bermuda",
            41 to "Bhutan",
            33 to "Bolivia",
            34 to "Bosnia and Herzegovina",
            35 to "Botswana",
            157 to "Bouvet Island",
            36 to "Brazil",
            37 to "British Indian Ocean Territory",
            47 to "British Virgin Islands",
            38 to "Brunei",
            32 to "Bulgaria",
            39 to "Burkina Faso",
            40 to "Burundi",
            92 to "Cambodia",
            93 to "Cameroon",
            94 to "Canada",
            165 to "Cape Verde",
            91 to "Cayman Islands",
            234 to "Central African Republic",
            235 to "Chad",
            154 to "Channel Islands",
            237 to "Chile",
            161 to "Christmas Island",
            100 to "Cocos (Keeling) Islands",
            101 to "Colombia",
            102 to "Comoros",
            103 to "Congo",
            166 to "Cook Islands",
            106 to "Costa Rica",
            233 to "Croatia",
            108 to "Cuba",
            97 to "Cyprus",
            236 to "Czech Republic",
            70 to "Democratic Republic of the Congo",
            69 to "Denmark",
            71 to "Djibouti",
            72 to "Dominica",
            73 to "Dominican Republic",
            49 to "East Timor",
            242 to "Ecuador",
            74 to "Egypt",
            184 to "El Salvador",
            12 to "England",
            243 to "Equatorial Guinea",
            244 to "Eritrea",
            245 to "Estonia",
            188 to "Eswatini",
            246 to "Ethiopia",
            75 to "European Union",
            228 to "Falkland Islands",
            224 to "Faroe Islands",
            225 to "Fiji",
            227 to "Finland",
            229 to "France",
            230 to "French Guiana",
            231 to "French Polynesia",
            232 to "French Southern Territories",
            51 to "Gabon",
            54 to "Gambia",
            67 to "Georgia",
            60 to "Germany",
            55 to "Ghana",
            61 to "Gibraltar",
            66 to "Greece",
            65 to "Greenland",
            64 to "Grenada",
            56 to "Guadeloupe",
            68 to "Guam",
            57 to "Guatemala",
            58 to "Guinea",
            59 to "Guinea-Bissau",
            52 to "Guyana",
            53 to "Haiti",
            164 to "Heard Island and McDonald Islands",
            62 to "Honduras",
            63 to "Hong Kong (China)",
            45 to "Hungary",
            87 to "Iceland",
            81 to "India",
            82 to "Indonesia",
            85 to "Iran",
            84 to "Iraq",
            86 to "Ireland",
            158 to "Isle of Man",
            80 to "Israel",
            89 to "Italy",
            107 to "Ivory Coast",
            250 to "Jamaica",
            251 to "Japan",
            83 to "Jordan",
            90 to "Kazakhstan",
            96 to "Kenya",
            98 to "Kiribati",
            109 to "Kuwait",
            110 to "Kyrgyzstan",
            111 to "Laos",
            112 to "Latvia",
            115 to "Lebanon",
            113 to "Lesotho",
            114 to "Liberia",
            116 to "Libya",
            118 to "Liechtenstein",
            117 to "Lithuania",
            119 to "Luxembourg",
            124 to "Macau (China)",
            122 to "Madagascar",
            126 to "Malawi",
            127 to "Malaysia",
            129 to "Maldives",
            128 to "Mali",
            130 to "Malta",
            134 to "Marshall Islands",
            133 to "Martinique",
            121 to "Mauritania",
            120 to "Mauritius",
            123 to "Mayotte",
            135 to "Mexico",
            136 to "Micronesia",
            138 to "Moldova",
            139 to "Monaco",
            140 to "Mongolia",
            141 to "Montserrat",
            132 to "Morocco",
            137 to "Mozambique",
            142 to "Myanmar",
            143 to "Namibia",
            144 to "Nauru",
            145 to "Nepal",
            148 to "Netherlands",
            152 to "New Caledonia",
            151 to "New Zealand",
            149 to "Nicaragua",
            146 to "Niger",
            147 to "Nigeria",
            150 to "Niue",
            159 to "Norfolk Island",
            104 to "North Korea",
            125 to "North Macedonia",
            189 to "Northern Ireland",
            131 to "Northern Mariana Islands",
            153 to "Norway",
            155 to "Oman",
            2 to "PRC",
            171 to "Pakistan",
            172 to "Palau",
            173 to "Palestine",
            174 to "Panama",
            175 to "Papua New Guinea",
            176 to "Paraguay",
            177 to "Peru",
            226 to "Philippines",
            160 to "Pitcairn Islands",
            178 to "Poland",
            179 to "Portugal",
            180 to "Puerto Rico",
            95 to "Qatar",
            183 to "Romania",
            1 to "Russia",
            182 to "Rwanda",
            181 to "Réunion",
            162 to "Saint Helena",
            194 to "Saint Kitts and Nevis",
            195 to "Saint Lucia",
            192 to "Saint Pierre and Miquelon",
            193 to "Saint Vincent and the Grenadines",
            167 to "Samoa",
            185 to "San Marino",
            187 to "Saudi Arabia",
            240 to "Scotland",
            191 to "Senegal",
            190 to "Seychelles",
            205 to "Sierra Leone",
            196 to "Singapore",
            198 to "Slovakia",
            199 to "Slovenia",
            201 to "Solomon Islands",
            202 to "Somalia",
            247 to "South Africa",
            249 to "South Georgia and the South Sandwich Islands",
            105 to "South Korea",
            88 to "Spain",
            241 to "Sri Lanka",
            203 to "Sudan",
            204 to "Suriname",
            168 to "Svalbard and Jan Mayen",
            239 to "Sweden",
            238 to "Switzerland",
            197 to "Syria",
            186 to "São Tomé and Príncipe",
            207 to "Taiwan (Republic of China)",
            206 to "Tajikistan",
            209 to "Tanzania",
            208 to "Thailand",
            210 to "Togo",
            211 to "Tokelau",
            212 to "Tonga",
            213 to "Trinidad and Tobago",
            215 to "Tunisia",
            217 to "Turkey",
            216 to "Turkmenistan",
            169 to "Turks and Caicos Islands",
            214 to "Tuvalu",
            48 to "U.S. Virgin Islands",
            218 to "Uganda",
            220 to "Ukraine",
            18 to "United Arab Emirates",
            44 to "United Kingdom",
            170 to "United States Minor Outlying Islands",
            200 to "United States of America",
            221 to "Uruguay",
            219 to "Uzbekistan",
            42 to "Vanuatu",
            43 to "Vatican City",
            46 to "Venezuela",
            50 to "Vietnam",
            222 to "Wales",
            163 to "Wallis and Futuna",
            77 to "Western Sahara",
            79 to "Yemen",
            76 to "Zambia",
            78 to "Zimbabwe"
    )

    override val signUpTitle = "Sign Up"
    override val signUpPleaseFillAll = "* Please fill in all fields"
    override val signUpFirstName = "First Name"

    override val signUpEmailPlaceholder = "myemail@emailprovider.com"
    override val signUpSelectCountry = "Select a country"

    override val signUpPhone = "Your phone"
    /**
     * The hint asks for a leading "+" and a country code. Nothing here checks the number; the
     * placeholder below shows one sample format.
     */
    override val signUpPhoneHint = "(Don't forget to include the country code starting with \"+\", and area code (if applicable))"
    override val signUpPhonePlaceholder = "+7 999 999 9999"

    override val signUpCreatePassword = "Create your password"
    override val signUpRepeatPassword = "Repeat password"

    override val signUpRegisterBtn = "Register"
    override val signUpBackToLogin = "Back to Login"

    /**
     * These are four pieces of one sentence, read in this order: intro, privacy policy, " and ",
     * user agreement. The spaces are stored in signUpAgreementIntro and signUpAnd, so the two
     * document names can be joined to them directly.
     */
    override val signUpAgreementIntro = "I agree with the "
    override val signUpPrivacyPolicy = "Privacy policy"
    override val signUpAnd = " and "
    override val signUpUserAgreement = "User agreement"

    /**
     * Matches underscore keys exactly; any other text, including a raw server message, is returned
     * unchanged. So "email_taken" gives "This email is already registered.", "Timeout" stays
     * "Timeout", and an empty string stays empty. The six-character minimum exists only in this
     * text. These keys use underscores, while authFail and settingsErrors use hyphens, so a key
     * from one set will not match in another.
     */
    override val signUpError: (String) -> String = { err -> 
        when (err) {
            "email_taken" -> "This email is already registered."
            "invalid_email" -> "Please enter a valid email address."
            "fill_all" -> "Fill all fields"
            "phone_taken" -> "This phone number is already registered."
            "short_password" -> "Password must be at least 6 characters."
            "password_mismatch" -> "Passwords do not match."
            "reg_failed" -> "Registration failed."
            else -> err
        }
    }

    override val profileEditTitle = "Edit Profile"
    override val profileChangePhoto = "Change your photo"
    override val profileDeletePhoto = "Delete this photo?"
    
    override val profileFirstName = "Your first name"
    override val profileLastName = "Your last name"
    override val profilePatronymic = "Your patronymic / middle name"
    override val profileAbout = "About me"
    
    override val profileEmail = "Your email"
    override val profileEmail2 = "Backup / secondary email"
    
    override val profilePhone = "Your phone number"
    override val profileCountry = "Your country"
    override val profileLanguage = "Select your primary language"
    override val profileSocial = "PriroVik social network"
    override val profileSocialVisible = "Your profile will be visible"
    override val profileSocialHidden = "Your profile will be hidden"
    
    override val profileGender = "Gender"
    override val profileGenderMale = "Male"
    override val profileGenderFemale = "Female"
    override val profileBirthdate = "Date of birth"
    override val profileCity = "Your city"
    override val profileRelationship = "Relationship status"
    override val profileSingle = "Single"
    override val profileMarried = "Married / In a relationship"
    /**
     * Lists the allowed username characters in words. The string itself enforces none of these
     * rules.
     */
    override val profileUsername = "Your username (only lowercase Latin, numbers, and -)"
    override val profileBio = "Biography"
    
    override val profilePrivacyTitle = "Privacy settings"
    override val profilePrivacyPhone = "Who can see my phone number"
    override val profilePrivacyEmail = "Who can see my email"
    override val profilePrivacyOnline = "Who can see my online status"
    override val profilePrivacyCalls = "Who can call me"
    override val profilePrivacyRooms = "Who can invite me to groups/channels"
    
    /**
     * These three answers are shared by all five privacy questions above.
     */
    override val privacyEveryone = "Everyone"
    override val privacyContacts = "Only my contacts"
    override val privacyNobody = "Nobody"
    
    override val profileNewPassword = "New password (to change it)"
    override val profileRepeatPassword = "Repeat password (to change it)"
    
    /**
     * The asterisk in this label points to profileSplitCodeDesc. The "\n" inside that text puts
     * the Disable case on its own line.
     */
    override val profileSplitCode = "Split code *"
    override val profileSplitCodeEnable = "Enable"
    override val profileSplitCodeDisable = "Disable"
    override val profileSplitCodeDesc = "* Enable: Code is split in half (requires both emails).\nDisable: Full code sent to one email."
    
    override val profileSave = "Save settings"

    /**
     * Matches a lowercase code exactly and is case-sensitive. "en" gives "English", while "EN",
     * "de" or an empty string all give "???".
     */
    override val langCodes: (String) -> String = { key -> 
        when (key) {
            "cn" -> "Chinese"
            "en" -> "English"
            "fa" -> "Persian"
            "fr" -> "French"
            "ru" -> "Русский"
            else -> "???"
        }
    }

    /**
     * These are pieces of one explanation. Each title is followed by its text, and each text
     * starts with a space so the two can be joined without a separator.
     */
    override val splitCodeDescIntro = "* When you forget your password and request a one-time login code:"
    override val splitCodeDescEnableTitle = "Enable:"
    override val splitCodeDescEnableText = " The code is split in half — one half sent to each verified email. You must combine both halves to get the full code."
    override val splitCodeDescDisableTitle = "Disable:"
    override val splitCodeDescDisableText = " The full code is sent to the single email you choose — faster and simpler, but only one email needs to be compromised."
    override val splitCodeDescExtra = "Enable for extra security that requires access to both emails."
    override val splitCodeDescSmall = "For checking email delivery, you can try to log out and send the code in \"Forgot password\""

    /**
     * Translates four hyphenated conflict keys and returns anything else unchanged. So
     * "email2-exists" becomes "Email (2) is taken by another user", and an unlisted key reaches
     * the user exactly as received.
     */
    override val settingsErrors: (String) -> String = { err ->
        when (err) {
            "email-exists" -> "Email (1) is taken by another user"
            "username-exists" -> "Username is already taken by another user"
            "email2-exists" -> "Email (2) is taken by another user"
            "phone-exists" -> "This phone is already taken by another user"
            else -> err
        }
    }

    override val cantBeSavedOffline  = "Changes cannot be saved while offline."
    override val noConnection = "No connection to server"

    override val btnDeleteProfile = "Delete Profile"
    override val deleteProfileTitle  = "Delete Profile"
    override val deleteProfileConfirm = "Are you sure you want to delete your profile?"

    override val typeMessagePlaceholder = "Type a message..."
    /**
     * The name is inserted as given: "Alex" gives "Forwarded from Alex".
     */
    override val forwardedFrom: (String) -> String = { name -> "Forwarded from $name" }
    override val attachmentSingular = "Attachment"
    override val changed = "Changed"
    override val react = "React"
    override val reply = "Reply"
    override val replyTo = "Reply to"
    override val forward = "Forward"
    override val delete = "Delete"
    override val copy = "Copy"
    override val select = "Select"
    override val send = "Send"
    override val forwardMessage = "Forward Message"
    override val addAComment = "Add a comment..."
    /**
     * deleteForAllQuestion asks the question, and the two keys below supply its two answers.
     */
    override val deleteForAllQuestion = "Delete for receiver/others as well?"
    override val deleteForEveryone = "Delete for everyone"
    override val deleteForMe = "Delete for me only"
    override val copiedToClipboard = "Copied to clipboard"
    override val editMessageTitle = "Edit message"
    override val saveFile = "Save file"
    override val fileSavedSuccess = "File/image saved successfully."
    override val fileSaveFailed = "Failed to save file/image"

    override val waitHighResDownload = "Please wait for the big file/high-res image to finish downloading."
    override val failedDownloadCheckConn = "Failed to download attachment. Please check your connection."
    override val videoThumbnail = "Video Thumbnail"
    override val playVideo = "Play Video"
    override val downloadVideo = "Download Video"
    override val noThumbnail = "No Thumbnail"
    override val noVideoPlayer = "No app found to play video."
    override val recent = "Recent"
    /**
     * Known lowercase keys get a fixed title. Any other key has its first character title-cased
     * and keeps the rest, so "sports" becomes "Sports" and "abc def" becomes "Abc def". An empty
     * key stays empty because replaceFirstChar does nothing on an empty string.
     */
    override val emojiCategory: (String) -> String = { key ->
        when (key) {
            "smileys" -> "Smileys & Emotion"
            "people" -> "People"
            "animals" -> "Animals"
            "food" -> "Food & Drink"
            "travel" -> "Travel & Places"
            "activities" -> "Activities & Sports"
            "objects" -> "Objects"
            "symbols" -> "Symbols"
            "flags" -> "Flags"
            "nature" -> "Nature & Weather"
            "gestures" -> "Hand Gestures & Body"
            else -> key.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
    }
    override val allowedReactions = "Allowed reactions"
    /**
     * The limit of 20 is written into this text and into maximumReactionsReached. Neither reads it
     * from a constant, so a different limit means editing both strings.
     */
    override val reactionsAdminInfo = "Click on +1 and add a single new reaction. You may delete older reactions by clicking on them. 20 max allowed."
    override val ifEmptyEmojiList = "If empty, default reactions are used"
    override val maximumReactionsReached = "20 reactions limit reached"

    override val recording = "Recording..."

    override val newMessage = "New message"
    override val pasteImageOrFile = "Paste Image / File"
    override val holdMicButton = "Hold button to record audio"

    override val storageUsage = "Storage Usage"
    override val storageImages = "Images"
    override val storageVideos = "Videos"
    override val storageAudio = "Voice & Audio"
    override val storageDocuments = "Files & Documents"
    override val storageArchives = "Archives"
    override val storageMessages = "Text Messages"
    override val calculating = "Calculating..."
    override val sharedMediaTitle = "Shared media"

    override val optimizeDatabase = "Optimize database"

    override val clearAllData = "Clear All Local Data"
    override val clearMediaData = "Clear"
    override val manageStorage = "Manage Remote Storage"
    override val myUploads = "My Uploads"
    override val sortBy = "Sort by"
    override val sortNewest = "Newest first"
    override val sortOldest = "Oldest first"
    override val sortLargest = "Largest first"
    override val sortSmallest = "Smallest first"
    override val quotaExceededTitle = "Storage Full"
    override val quotaExceededMessage = "You have reached your max quota of uploaded files. To clear it, please delete old attachments from the Storage Manager. This is a temporary measure during the testing of Alpha version."
    override val totalQuotaUsed = "Total Quota Used"
    override val deleteSelected = "Delete Selected"
    override val confirmDeleteUploads = "Are you sure you want to permanently delete these files from the server?"
    override val uploadDeletedSuccess = "Files successfully deleted."

    /**
     * The polling interval in deliveryPolling is fixed text. If the interval changes, this label
     * has to be edited by hand.
     */
    override val backgroundDeliveryStrategy = "Background Delivery Strategy"
    override val callNotifications = "Additional permissions for phone-wake up on calls"
    override val deliveryFcm = "Battery Optimized (Firebase Cloud Messaging (Google))"
    override val deliveryForegroundService = "Instant & Private (Foreground Service)"
    override val deliveryPolling = "Balanced (20 min Polling)"
    override val notificationPermissionDenied = "Permission denied. Please enable Notifications in OS Settings."

    override val categories = "Categories"
    override val fcmPlayStoreError = "Push notifications from Google are failing to resolve. You may try and re-login later or try an alternate solution from our website messenger.example."
    /**
     * Both messages report an automatic switch in words, but they name different fallbacks: a
     * background sync service in one, a foreground service in the other.
     */
    override val fcmUnavailableBackgroundSync = "FCM unavailable. Switched to Background Sync Service for reliable delivery."
    override val pushNotSupportedForeground = "Push notifications are not supported on this device. Automatically switched to Foreground Service for reliable delivery."

    override val recoveryTitle = "Profile Access Recovery"
    override val recoveryEmail1 = "Email"
    override val recoveryEmail2Text = "If you have enabled \"Split Code\" in settings — enter the second email to receive the second half of the access code"
    override val recoveryEmailSpecification = "* Enter the email exactly as you specified during registration or in settings — i.e. if the email contains a dot (e.g. info.dot@messenger.example) you must include that dot"
    override val recoverySend = "Send"
    override val recoverySuccess = "Email sent. Once you receive the access code, enter it in the password field. After logging into your profile, you can set a new password in the settings."
    /**
     * Known keys get a full sentence. Any other key is shown after an "Error: " prefix, so
     * "rate-limit" becomes "Error: rate-limit" and an empty key gives "Error: " with nothing after
     * it.
     */
    override val recoveryError: (String) -> String = { key ->
        when (key) {
            "user-not-found" -> "User with this email not found"
            "one-of-two-emails-is-wrong" -> "One of the email addresses is incorrect"
            "no-email-provided" -> "No email provided"
            "need-to-write-both-emails" -> "You must specify both email addresses that you specified in the settings to receive both halves of the access code"
            else -> "Error: $key"
        }
    }
    override val pinMessage = "Pin"
    override val unpinMessage = "Unpin"
    /**
     * Inserts the other person's name, so "Alex" gives "Also pin for Alex". pinGlobal is the
     * version without a name.
     */
    override val pinForBoth: (String) -> String = { name -> "Also pin for $name" }
    override val pinGlobal = "Also pin for others"
    override val pinnedMessage = "Pinned Message"
    override val notLoadedLocally = "Message not loaded locally. Scroll up to fetch more history."


    override val originalMessageDeleted = "Message deleted"
    override val updateAvailableSnackbar = "Newer release available! Open menu to update"
    override val updateButton = "Click here to Update!"
    override val downloadingUpdate = "Downloading..."
    override val newDataSaved = "New data saved"
    /**
     * The version text passed in is inserted unchanged after "Update to version ", with no
     * formatting or prefix added.
     */
    override val updateAppToVersion: (String) -> String = { version -> "Update to version $version" }
    override val proceedWithoutUpdate  = "Proceed without update"

    override val clearAll = "Clear all"

    override val cameraAndMicRequired = "Camera and Microphone permissions are required for calls."
    override val youAreSharingScreen = "You are sharing your screen"
    override val waitingVideo = "Waiting for video..."
    override val startingCamera = "Starting camera..."
    override val toggleVideo = "Toggle Video"
    override val endCall = "End call"
    /**
     * This has the same text as connecting but is its own key, so the call screen and the login
     * screen can be worded differently.
     */
    override val callStateConnecting = "Connecting..."
    override val callStateRinging = "Ringing..."
    override val callStateConnected = "Connected"
    override val callStateEnded = "Call Ended"
    override val callStateFailed = "Call Failed"
    /**
     * These call labels include a telephone emoji inside the string itself, as callMissed does.
     */
    override val callOutgoing = "📞 Outgoing Call"
    override val callIncoming = "📞 Incoming Call"
    override val callBusy = "User is busy on another call"
    override val returnToCall = "Tap to return to call"

    // Call History / Status Messages
    override val unknown = "Unknown"
    override val callMissed = "📞 Missed Call"

    // Call Notification
    override val ongoingCall = "Ongoing Call"
    override val callChannelDesc = "Maintains hardware connection for active audio and video calls"

    override val shareTo = "Share to..."
    override val search = "Search"
    /**
     * This is reminder text only. The condition it describes is checked by whatever code shows it,
     * not here.
     */
    override val unpinBeforeDeleting = "Unpin before deleting"
}
