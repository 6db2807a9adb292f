/*
 * Supplies every user-facing Persian text through a single Kotlin object that implements
 * AppStrings, so code holding an AppStrings reference reads these values without knowing the
 * language. Most members are fixed strings that are built once, when the object is first accessed.
 * A few members are function-typed. They take runtime values and return a new string on each call.
 * This keeps word order inside the translation, and callers never join fragments themselves.
 */
package pw.prirovik.localization

/**
 * Supplies the Persian UI text through the AppStrings interface.
 */
object FaStrings : AppStrings {
    /**
     * Unlike every other property here, this value is an English word rather than Persian text.
     */
    override val language: String = "Persian"

    // Auth & Welcome
    override val loginTitle: String = "ورود به Prirovik"
    override val loginVariants: String = "امکان ورود با نام کاربری، شماره تلفن و ایمیل"
    override val passwordOrCode: String = "رمز عبور یا کد تایید"
    override val connecting: String = "در حال اتصال..."
    override val waitingForNetwork: String = "در انتظار شبکه..."
    override val loggingInLoad: String = "در حال ورود..."
    /**
     * The question and the sign-up action are one string, so they cannot be styled or tapped
     * separately unless the caller splits the text itself.
     */
    override val noAccount: String = "حساب کاربری ندارید؟ ثبت‌نام"
    override val forgotPassword: String = "رمز عبور را فراموش کردید؟"
    override val fillAllFields: String = "لطفاً تمام فیلدها را پر کنید"
    /**
     * Takes one argument and puts it after a colon at the end. For example, authSuccess("abc")
     * returns the Persian phrase, then ": abc". Each call builds a fresh string.
     */
    override val authSuccess: (String) -> String = { "ورود موفقیت‌آمیز: $it" }
    /**
     * Has the same shape as authSuccess: one argument, added after the colon, with no length or
     * null handling inside.
     */
    override val authFail: (String) -> String = { "خطا در ورود: $it" }

    // Contact List
    override val today: String = "امروز"
    override val yesterday: String = "دیروز"
    override val searchPlaceholder: String = "جستجو"
    override val logOut: String = "خروج"
    /**
     * Separate from logOut, so the two menu actions can show distinct wording.
     */
    override val logOutAll: String = "خروج از همه دستگاه‌ها"
    override val tabAll: String = "همه"
    override val tabContacts: String = "مخاطبین"
    override val tabGroups: String = "گروه‌ها"
    override val tabChannels: String = "کانال‌ها"
    override val tabOthers: String = "سایر"
    override val attachments: String = "ضمیمه"
    override val edit: String = "ویرایش"

    // Details Screen
    override val status: String = "وضعیت"
    override val selectChatPlaceholder: String = "یک گفتگو را برای شروع انتخاب کنید"
    override val idle: String = "غیرفعال"
    override val online: String = "آنلاین"
    override val offline: String = "آفلاین"
    override val lastSeen: String = "آخرین بازدید"
    override val back: String = "بازگشت"
    override val backToChat: String = "بازگشت به گفتگو"
    override val profileSettings: String = "تنظیمات پروفایل"
    override val error: String = "خطا"
    /**
     * The size comes in as a preformatted String, so the caller decides rounding, while max is an
     * Int. Both numbers must already be in megabytes, because the unit is written into the text.
     * For example, ("12.5", 10) gives "(12.5 MB)" and "(10 MB)" inside the sentence.
     */
    override val attachmentMaxSize: (String, Int) -> String = { size, max -> "فایل انتخابی ($size MB) از حداکثر حجم مجاز ($max MB) بزرگ‌تر است." }

    // Errors
    override val errorFetchingContacts: String = "خطا در دریافت مخاطبین"
    override val errorFetchingMessages: String = "خطا در دریافت پیام‌ها"
    override val errorDecryptingKey: String = "خطا در رمزگشایی کلید پیام"
    override val errorDecryptingContent: String = "خطا در رمزگشایی محتوا"
    /**
     * These messages start with the same "error:" prefix as the nearby entries, so code that
     * prefixes a title such as error would repeat the word.
     */
    override val errorBadKey: String = "خطا: کلید پیام نامعتبر است"
    override val errorBadContent: String = "خطا: رمزگذاری محتوا نامعتبر است"
    override val errorNoAuthToken: String = "خطا: توکن احراز هویت یافت نشد"
    override val errorUserDekMissing: String = "خطا: کلید مکالمه کاربر یافت نشد"
    override val criticalError: String = "خطای بحرانی"
    /**
     * Holds the same Persian text as reject, so the two buttons look alike unless one of them is
     * edited.
     */
    override val dismiss: String = "رد کردن"

    // Special Modes
    override val appSettings: String = "تنظیمات برنامه"
    override val menuShare: String = "دعوت به برنامه"
    override val usernameCopiedToBuffer: String = "نام کاربری کپی شد"
    /**
     * These are two halves of one sentence. Neither literal has a space at the join, so any text
     * placed between them must bring its own spacing.
     */
    override val updateBackupPartOne: String = "برای اپلیکیشن‌های نسخه"
    override val updateBackupPartTwo: String = "نمی‌توانید نسخه‌های قبل را بازگردانی کنید."
    override val blacklist: String = "لیست سیاه"
    override val userAvatar: String = "آواتار کاربر"
    override val settingsTitle: String = "تنظیمات"

    // Cache
    override val btnClearCache: String = "پاکسازی مخاطبین و حافظه پنهان"
    override val success: String = "موفق"

    // Permissions
    override val notFriend: String = "شما و کاربر مقابل مخاطب یکدیگر نیستید"
    override val friendRequest: String = "درخواست مخاطبی"
    override val youBlockedUser: String = "شما کاربر مقابل را بلاک کرده‌اید"
    override val userBlockedYou: String = "شما توسط کاربر مقابل بلاک شده‌اید"
    override val youRemovedUser: String = "شما کاربر را از لیست مخاطبین خود حذف کرده‌اید"
    override val userRemovedYou: String = "شما توسط کاربر از لیست مخاطبین حذف شده‌اید"
    /**
     * Close to userRemovedYou but worded differently and ending with a full stop. The two are not
     * interchangeable if exact text matters.
     */
    override val userRemovedYou2: String = "شما توسط کاربر مقابل از مخاطبین حذف شده اید."
    override val notMember: String = "شما عضو این گفتگو نیستید"
    /**
     * These room messages describe requests, invitations, bans and restrictions, and they pair
     * with the action labels that follow, such as unblock, requestToJoin and accept.
     */
    override val requestedToRoom: String = "کاربر مقابل درخواست عضویت در این گروه را داده است."
    override val invitedToRoom: String = "کاربر مقابل شما را به این گروه دعوت کرده است."
    override val userBannedRoom: String = "کاربر مقابل شما را از دسترسی به این گفتگو بلاک کرده است."
    override val roomBannedUser: String = "این گفتگو شما را بلاک کرده است."
    override val roomSilencedUser: String = "دسترسی شما به این گفتگو محدود شده است."
    override val unblock: String = "رفع مسدودیت"
    override val requestToJoin: String = "درخواست عضویت"
    override val cancelRequest: String = "لغو درخواست"
    override val accept: String = "پذیرش"
    override val reject: String = "رد کردن"

    // Contact Profile & Info
    override val info: String = "اطلاعات"
    override val close: String = "بستن"
    override val note: String = "یادداشت"
    override val save: String = "ذخیره"
    override val notifications: String = "اعلان‌ها"
    override val blockUser: String = "مسدود کردن کاربر"
    override val unblockUser: String = "رفع مسدودیت کاربر"
    override val clearHistory: String = "پاکسازی تاریخچه"
    override val removeContact: String = "حذف مخاطب"
    override val leaveRoom: String = "ترک گفتگو"
    override val phone: String = "تلفن"
    override val email: String = "ایمیل"
    override val username: String = "نام کاربری"
    override val chat: String = "گفتگو"
    override val about: String = "درباره‌ی من"
    /**
     * Many labels here contain Persian words joined with a zero-width non-joiner, and removing it
     * changes how the letters connect on screen.
     */
    override val commonGroups: String = "گروه های مشترک"

    // Confirm Dialogs
    override val confirmRemoveContact: String = "آیا از حذف مخاطب اطمینان دارید؟"
    override val confirmClearHistory: String = "آیا از پاکسازی تاریخچه چت اطمینان دارید؟"
    override val confirmBlock: String = "آیا از مسدود کردن کاربر اطمینان دارید؟"
    override val inviteNewMembers: String = "افزودن اعضای جدید"
    override val members: String = "اعضاء"
    override val complain: String = "ارسال شکایت"
    override val deleteRoom: String = "حذف گفتگو برای همه"
    override val yes: String = "بله"
    override val no: String = "خیر"
    /**
     * A generic confirmation, kept apart from the specific confirm texts above.
     */
    override val areYouSure: String = "آیا مطمئن هستید؟"

    // Report System
    override val reportTitle: String = "ارسال گزارش خطا"
    /**
     * Each reason is a display label only. How a reason maps to a value sent anywhere is not fixed
     * here.
     */
    override val reportReasonSpam: String = "هرزنامه / کلاهبرداری"
    override val reportReasonViolence: String = "خشونت / تروریسم"
    override val reportReasonSexual: String = "محتوای جنسی"
    // Detailed reasons mapping
    override val reportReasonHarassment: String = "مزاحمت و آزار"
    override val reportReasonImpersonation: String = "جعل هویت"
    override val reportReasonPrivate: String = "نقض حریم خصوصی"
    override val reportReasonOther: String = "سایر موارد"

    /**
     * These labels drive a multi-step report form: next and back move between steps, and send
     * submits.
     */
    override val reportNext: String = "بعدی"
    override val reportBack: String = "بازگشت"
    override val reportSend: String = "ارسال گزارش"
    /**
     * The hint marks the description as optional, and the text ends with an ellipsis.
     */
    override val reportDescriptionHint: String = "توضیحات بیشتر (اختیاری)..."
    override val reportAddImage: String = "افزودن عکس"
    override val reportSuccess: String = "گزارش با موفقیت ارسال شد"

    // Support System
    override val supportTitle: String = "پشتیبانی"
    override val newTicket: String = "تیکت جدید"
    override val noReports: String = "گزارشی یافت نشد"
    override val retry: String = "تلاش مجدد"
    override val pleaseWait: String = "خواهشمند است منتظر بمانید"
    override val reportFailed: String = "گزارش دهی با خطا مواجه شد"
    override val actionFailed: String = "عملیات با خطا مواجه شد"
    /**
     * Has exactly the same text as actionFailed, so users cannot tell a server failure from a
     * generic one by this message.
     */
    override val serverError: String = "عملیات با خطا مواجه شد"
    override val serverResponseError: String = "خطای نامشخص در سرویس پشتیبانی"
    override val supportComplaintsSuggestions: String = "پشتیبانی شکایات و پیشنهادات"
    override val helpTheProject: String = "به ما برای توسعه محصول کمک کنید"
    override val tabTechSupport: String = "پشتیبانی فنی"
    override val tabSuggestion: String = "پیشنهاد"
    override val reasonLabel: String = "دلیل"
    override val descriptionLabel: String = "توضیحات"
    override val submitTicket: String = "ارسال درخواست"
    override val syncSuccess: String = "تیکت با موفقیت ثبت شد"
    override val reportTypeBug: String = "گزارش خطا"
    /**
     * The list variant is plural while reportTypeBug is singular. For support, both variants hold
     * identical text.
     */
    override val reportListTypeBug: String = "گزارش‌های خطا"
    override val reportTypeSupport: String = "پشتیبانی"
    override val reportListTypeSupport: String = "پشتیبانی"
    override val reportTypeIdea: String = "ایده یا پیشنهاد"
    override val reportDetailsTitle: String = "جزئیات تیکت"
    override val noAttachments: String = "بدون پیوست"
    override val retryUpload: String = "تلاش مجدد آپلود"
    override val statusSending: String = "در حال ارسال"
    /**
     * Has the same text as error, so a failed status and a general error title read the same.
     */
    override val statusFailed: String = "خطا"
    override val statusRead: String = "خوانده شده"
    override val statusSent: String = "ارسال شده"
    override val refresh: String = "بروزرسانی"

    // Crash Report
    override val crashMessage: String = "متأسفانه برنامه با یک خطای بحرانی مواجه شد. آیا مایلید گزارش این خطا را برای توسعه‌دهندگان ارسال کنید؟"
    override val sendReport: String = "ارسال گزارش"
    override val dontSend: String = "عدم ارسال"

    // Create Room
    override val createGroup: String = "ایجاد گروه"
    override val createChannel: String = "ایجاد کانال"
    override val placeholderGroupName: String = "نام گروه"
    override val placeholderChannelName: String = "نام کانال"
    override val noteCreateGroup: String = "گروهی که ایجاد می‌کنید میزبان آن خواهید بود."
    override val noteCreateChannel: String = "کانالی که ایجاد می‌کنید متعلق به شما خواهد بود."
    override val btnCreate: String = "ایجاد"
    /**
     * One message serves both groups and channels, using a slash between the two nouns.
     */
    override val errorNameRequired: String = "نام گروه/کانال الزامی است"

    // Contacts
    override val noContacts: String = "هیچ مخاطبی یافت نشد"

    // Room Settings
    override val updateRoom: String = "بروزرسانی اطلاعات"
    override val roomUsername: String = "نام کاربری گروه/کانال"
    override val roomAbout: String = "درباره‌ی گروه/کانال"
    /**
     * The status labels name both visibility and kind. The short labels below only say private or
     * public, so privateGroup equals privateChannel and publicGroup equals publicChannel.
     */
    override val statusPrivateGroup: String = "گروه خصوصی"
    override val statusPublicGroup: String = "گروه عمومی"
    override val statusPrivateChannel: String = "کانال خصوصی"
    override val statusPublicChannel: String = "کانال عمومی"
    override val privateGroup: String = "خصوصی"
    override val publicGroup: String = "عمومی"
    override val privateChannel: String = "خصوصی"
    override val publicChannel: String = "عمومی"
}
