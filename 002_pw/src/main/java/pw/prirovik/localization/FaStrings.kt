/*
 * Supplies the Persian user-interface text for the app as one `AppStrings` implementation, from
 * the login and sign-up screens through chats, rooms, reports, storage, notifications, recovery,
 * pinning, updates and calls. Plain labels are fixed `String` values, and text that needs run-time
 * data comes in two forms. Some members are Kotlin lambdas that build the text through string
 * templates. Others hold `%d` or `%s` placeholders, and the caller must fill these through a
 * format call. Nothing here changes after start-up, so callers may read any member in any order
 * and from any thread.
 */
package pw.prirovik.localization

/**
 * A Kotlin `object`, so there is exactly one instance, created on first access. All of its `val`s,
 * including the `countries` map, are built once when the JVM initializes the class. Each member is
 * an `override`, so its type must match the one the interface declares. A lambda here must keep
 * the parameter types and arity that `AppStrings` expects, or the file will not compile.
 */
object FaStrings : AppStrings {
    /**
     * The lowercase code `fa`. This differs from the capitalized keys that `langCodes` matches.
     * Passing this value to `langCodes` falls through to its `else` branch and returns `fa`
     * unchanged.
     */
    override val language = "fa"

    override val loginTitle = "ورود به حساب کاربری"
    /**
     * One label that holds several login alternatives split by ` | ` separators. The whole string
     * is shown as a single piece of text and is never split in code here.
     */
    override val loginVariants = "نام کاربری | تلفن | ایمیل | بک اپ"
    override val passwordOrCode = "کد ورود/رمز عبور"
    override val connecting = "در حال اتصال"
    override val waitingForNetwork = "در انتظار شبکه..."
    override val loggingInLoad = "در حال ورود..."
    override val noAccount = "ثبت نام"
    override val forgotPassword = "فراموشی رمز عبور"
    override val fillAllFields = "لطفا موارد را پر کنید"

    /**
     * A one-argument lambda of type `(String) -> String`. The name is placed into the greeting by
     * string interpolation. A call such as `authSuccess("Sara")` returns the Persian greeting with
     * `Sara` inserted at `$name`, and an empty argument leaves only the greeting and comma.
     */
    override val authSuccess = { name: String -> "خوش آمدید، $name" }
    /**
     * Takes the error text as given and puts it after the failure prefix. The error text is not
     * translated or shortened, so a long server message appears in full.
     */
    override val authFail = { error: String -> "ورود ناموفق: $error" }

    override val today = "امروز"
    override val yesterday = "دیروز"
    override val searchPlaceholder = "جستجو..."

    override val logOut = "خروج"
    override val logOutAll = "خروج از همه نشست‌ها"

    override val tabAll = "همه"
    override val tabContacts = "مخاطبین"
    override val tabGroups = "گروه‌ها"
    override val tabChannels = "کانال‌ها"
    override val tabOthers = "سایر"

    override val attachments = "فایل‌های ضمیمه"
    override val edit = "ویرایش"
    override val status = "وضعیت"
    override val selectChatPlaceholder = "یک گفتگو را برای شروع انتخاب کنید"
    override val idle = "خاموش"
    override val online = "آنلاین"
    override val offline = "آفلاین"
    override val lastSeen = "بازدید"
    override val back = "بازگشت"
    override val backToChat = "بازگشت به گفتگو"
    override val profileSettings = "تنظیمات پروفایل"

    override val error = "خطا"
    /**
     * The only two-argument lambda in this object. `size` is inserted as given, and `days` is an
     * `Int` that the template turns into decimal digits. For example, `attachmentMaxSize("10 MB",
     * 7)` yields the sentence with `10 MB` and `7` in their places.
     */
    override val attachmentMaxSize = { size: String, days: Int -> "فایل ضمیمه کمتر از $size و منقضی شده بعد از $days روز است." }
    override val errorFetchingContacts = "خطا در دریافت مخاطبین از سرور"
    override val errorFetchingMessages = "خطا در دریافت پیام‌هاز سرور"
    override val errorDecryptingKey = "خطا در رمزگشایی رمز عبور اتاق. لطفاً مجدداً وارد شوید."
    override val errorDecryptingContent = "خطا در رمزگشایی محتوای اتاق."
    override val errorBadKey = "کلید رمزگذاری نامعتبر."
    override val errorBadContent = "محتوای پیام نامعتبر."
    override val errorNoAuthToken = "توکن احراز هویت یافت نشد."
    override val errorUserDekMissing = "کد امنیتی یافت نشد."

    override val criticalError = "خطای بحرانی سیستم"
    override val dismiss = "متوجه شدم"

    override val appSettings = "تنظیمات برنامه"
    override val menuShare = "اشتراک برنامه"
    override val usernameCopiedToBuffer ="نام کاربری شما در حافظه کپی شد"

    /**
     * The first of two separate properties whose texts form one phrase with the next property.
     * Each is still a complete `String` of its own, and any joining happens wherever they are
     * used.
     */
    override val updateBackupPartOne = "بررسی به‌روزرسانی‌های جدید از طریق ارتباط"
    override val updateBackupPartTwo = "امن با سرور بک‌آپ"
    override val blacklist = "لیست سیاه"
    override val userAvatar = "آواتار کاربر"
    override val settingsTitle = "تنظیمات"
    override val btnClearCache = "پاکسازی حافظه پنهان"
    override val success = "موفقیت"
    override val cancel = "لغو"

    override val notFriend = "مخاطب شما نیست."
    override val friendRequest = "در انتظار تایید مخاطب."
    override val youBlockedUser = "امکان ارسال پیام نیست. مسدودسازی این کاربر را لغو کنید تا بتوانید پیامی ارسال کنید."
    override val userBlockedYou = "امکان ارسال پیام نیست. این کاربر شما را مسدود کرده است."
    override val youRemovedUser = "امکان ارسال پیام نیست. دوباره در مخاطبین خود اضافه کنید تا بتوانید پیامی ارسال کنید."
    override val userRemovedYou = "امکان ارسال پیام نیست. این کاربر شما را از مخاطبین خود حذف کرده است."
    /**
     * A second, shorter message held next to `userRemovedYou`. Both exist because the interface
     * declares both. Changing one does not change the other.
     */
    override val userRemovedYou2 = "امکان ارسال پسام نیست. این کاربر شما را حذف کرده است."
    override val notMember = "شما به عنوان عضو به این اتاق دعوت نشده‌اید."
    override val requestedToRoom = "درخواست عضویت به این اتاق ارسال شد."
    override val invitedToRoom = "شما به این اتاق دعوت شده‌اید. لطفا دعوت‌نامه را تایید یا رد کنید تا بتوانید پیام‌های اتاق را بخوانید یا ارسال کنید."
    override val userBannedRoom = "امکان ارسال پیام نیست. این کاربر توسط مدیران اتاق مسدود شده است."
    override val roomBannedUser = "امکان ارسال پیام نیست. شما توسط مدیران اتاق مسدود شده‌اید."
    override val roomSilencedUser = "امکان ارسال پیام نیست. شما بی‌صدا هستید."

    override val unblock = "رفع مسدودسازی"
    override val requestToJoin = "درخواست عضویت در اتاق"
    override val cancelRequest = "لغو درخواست عضویت در اتاق"
    override val accept = "تایید"
    override val reject = "رد"

    override val info = "اطلاعات"
    override val close = "بستن"
    override val note = "یادداشت"
    override val save = "ذخیره"
    override val notifications = "اعلان‌ها"
    override val blockUser = "مسدودسازی کاربر"
    override val unblockUser = "رفع مسدودسازی کاربر"
    override val clearHistory = "حذف تاریخچه گفت‌وگو"
    override val removeContact = "حذف مخاطب"
    override val leaveRoom = "خروج از اتاق"
    override val phone = "تلفن"
    override val email = "ایمیل"
    override val username = "نام کاربری"
    override val chat = "گفت‌وگو"
    override val about = "درباره من"
    override val commonGroups = "گروه‌های مشترک"
    override val confirmRemoveContact = "آیا از حذف این مخاطب اطمینان دارید؟"
    override val confirmClearHistory = "آیا از پاک کردن تاریخچه گفت‌وگو اطمینان دارید؟"
    override val confirmBlock = "آیا از مسدودسازی این کاربر اطمینان دارید؟"

    override val inviteNewMembers = "دعوت از عضو جدید"
    override val members = "اعضا"

    override val complain = "گزارش"
    override val deleteRoom = "حذف اتاق"
    override val yes = "بله"
    override val no = "خیر"
    override val areYouSure = "آیا مطمئن هستید؟"

    override val reportTitle = "گزارش"
    override val reportReasonSpam = "اسپم"
    override val reportReasonViolence = "محتوای خشونت‌آمیز"
    override val reportReasonSexual = "محتوای جنسی"
    override val reportReasonHarassment = "آزار و اذیت"
    override val reportReasonImpersonation = "جعل هویت"
    /**
     * A plain label among the report reasons. Only the text is defined here; which reason is
     * picked and sent is not decided in this object.
     */
    override val reportReasonPrivate = "در کروپتوگرافی  اشتراک گذاری محتوای خصوصی"
    override val reportReasonOther = "سایر"
    override val reportNext = "بعدی"
    override val reportBack = "بازگشت"
    override val reportSend = "ارسال گزارش"
    override val reportDescriptionHint = "توضیحات (اختیاری)"
    override val reportAddImage = "افزودن تصویر"

    override val reportSuccess = "گزارش با موفقیت ارسال شد."
    override val pleaseWait = "لطفا صبر کنید..."
    override val reportFailed = "خطا در ارسال گزارش"
    override val actionFailed = "عملیات ناموفق"
    override val serverError = "خطای سرور"
    override val serverResponseError = "خطا در پاسخ سرور"

    override val supportComplaintsSuggestions = "پشتیبانی | شکایات و پیشنهادات"
    override val helpTheProject = "کمک به پیشرفت پروژه"

    override val supportTitle = "پشتیبانی | شکایات و پیشنهادات"
    override val newTicket = "تیکت جدید"
    override val noReports = "گزارشی یافت نشد."
    override val retry = "تلاش مجدد"

    override val tabTechSupport = "پشتیبانی فنی"
    override val tabSuggestion = "پیشنهاد"
    override val reasonLabel = "موضوع"
    override val descriptionLabel = "توضیحات"
    override val submitTicket = "ثبت تیکت"
    override val syncSuccess = "همگام‌سازی با موفقیت انجام شد!"

    override val reportTypeBug = "گزارش باگ"
    override val reportListTypeBug = "اشکالات"
    override val reportTypeSupport = "پشتیبانی"
    override val reportListTypeSupport = "پشتیبانی"
    override val reportTypeIdea = "ارائه ایده"

    override val reportDetailsTitle = "جزئیات گزارش"
    override val noAttachments = "هیچ پیوستی موجود نیست."
    override val retryUpload = "بارگذاری مجدد"
    override val statusSending = "در حال ارسال..."
    override val statusFailed = "ارسال ناموفق بود."
    override val statusRead = "دیده شد."
    override val statusSent = "ارسال شد."
    override val refresh = "بازخوانی"

    override val crashMessage = "برنامه با خطا مواجه شده است."
    override val sendReport = "ارسال گزارش"
    /**
     * Holds the same word as `no`, but as a separate property. The two can be translated
     * differently later without affecting each other.
     */
    override val dontSend = "خیر"

    override val createGroup = "ساخت گروه خصوصی"
    override val createChannel = "ساخت کانال خصوصی"
    override val placeholderGroupName = "نام گروه"
    override val placeholderChannelName = "نام کانال"
    /**
     * A long explanatory note shown before a group is created. It is fixed text with no
     * placeholders, so no counts or names are filled in.
     */
    override val noteCreateGroup = "دعوت‌نامه گروه‌ها برای کانتکت‌های شما ارسال خواهد شد و گروه تنها زمانی ساخته می‌شود که اقلا یک مخاطب آن را دعوت‌نامه را بپذیرد."
    override val noteCreateChannel = "کانال ایجاد شده توسط سرور تایید خواهد شد."
    override val btnCreate = "ساخت"
    override val errorNameRequired = "نام الزامی است."
    override val noContacts = "هیچ مخاطبی یافت نشد."

    override val updateRoom = "بروزرسانی اتاق"
    override val roomUsername = "نام کاربری اتاق"
    override val roomAbout = "درباره اتاق"
    /**
     * The `status*` properties and the plain
     * `privateGroup`/`publicGroup`/`privateChannel`/`publicChannel` properties below hold the same
     * texts in pairs. They stay separate overrides so each screen can change its wording on its
     * own.
     */
    override val statusPrivateGroup = "گروه خصوصی"
    override val statusPublicGroup = "گروه عمومی"
    override val statusPrivateChannel = "کانال خصوصی"
    override val statusPublicChannel = "کانال عمومی"
    override val privateGroup = "گروه خصوصی"
    override val publicGroup = "گروه عمومی"
    override val privateChannel = "کانال خصوصی"
    override val publicChannel = "کانال عمومی"
    override val viewSocialProfile = "نمایش پروفایل عمومی"
    override val btnUpdate = "بروزرسانی"
    override val searchUsersToInvite = "جستجوی کاربران در سراسر سرور..."
    override val add = "افزودن"

    override val promoteToModOrAdmin = "ارتقاء به مدیر یا ادمین"
    override val silence = "بیصدا کردن"
    override val unsilence = "فعال کردن صدا"
    override val remove = "حذف"
    override val demote = "عزل"
    override val searchMembers = "جستجوی اعضا..."
    override val invited = "دعوت شده."
    override val pendingApproval = "در انتظار تایید."

    /**
     * `mapOf` returns a map that keeps insertion order, so iterating it yields the twelve entries
     * in the order written. A lookup with a key that is not listed returns `null`. If a key were
     * written twice, the later pair would silently replace the earlier one.
     */
    override val countries = mapOf(
        98 to "ایران", 1 to "ایالات متحده", 44 to "انگلستان", 49 to "آلمان",
        33 to "فرانسه", 39 to "ایتالیا", 34 to "اسپانیا", 7 to "روسیه",
        81 to "ژاپن", 86 to "چین", 91 to "هند", 55 to "برزیل"
    )

    override val signUpTitle = "ایجاد حساب کاربری"
    /**
     * Not the same text as `fillAllFields`. The login and sign-up screens each have their own
     * "fill in the fields" message.
     */
    override val signUpPleaseFillAll = "لطفاً تمام فیلدهای الزامی را پر کنید"
    override val signUpFirstName = "نام"
    /**
     * Left in Latin characters because it shows the shape of an input value rather than a
     * translated phrase.
     */
    override val signUpEmailPlaceholder = "example@mail.com"
    override val signUpSelectCountry = "کشور را انتخاب کنید"
    override val signUpPhone = "شماره تلفن"
    /**
     * The sentence starts with `. ` stored as literal characters. The string is stored as written,
     * and its on-screen position is left to right-to-left text layout.
     */
    override val signUpPhoneHint = ". جهت فراموشی رمز عبور الزامی است"
    /**
     * Digits only, used as a hint for how a phone number is typed.
     */
    override val signUpPhonePlaceholder = "9123456789"
    override val signUpCreatePassword = "ایجاد رمز عبور"
    override val signUpRepeatPassword = "تکرار رمز عبور"
    override val signUpRegisterBtn = "ثبت نام"
    override val signUpBackToLogin = "بازگشت به صفحه ورود"
    /**
     * One of four separate pieces: this intro, `signUpPrivacyPolicy`, `signUpAnd` and
     * `signUpUserAgreement`. None of them contains the others, so each piece can be styled or
     * linked on its own.
     */
    override val signUpAgreementIntro = "با ثبت نام در این برنامه، شما با"

    override val signUpPrivacyPolicy = "حریم خصوصی"
    override val signUpAnd = "و"
    override val signUpUserAgreement = "توافقنامه کاربری"

    /**
     * Same pattern as `authFail`: a fixed prefix followed by the error text passed in, which is
     * not changed.
     */
    override val signUpError = { error: String -> "ثبت نام ناموفق بود: $error" }

    override val profileEditTitle = "ویرایش پروفایل"
    override val profileChangePhoto = "تغییر عکس پروفایل"
    override val profileDeletePhoto = "حذف عکس پروفایل"
    override val profileFirstName = "نام"
    override val profileLastName = "نام خانوادگی"
    override val profilePatronymic = "نام پدر"
    override val profileAbout = "درباره من"
    override val profileEmail = "ایمیل"
    override val profileEmail2 = "ایمیل دوم"
    override val profilePhone = "تلفن"
    override val profileCountry = "کشور"
    override val profileLanguage = "زبان"
    override val profileSocial = "شبکه‌ اجتماعی"
    override val profileSocialVisible = "نمایش عمومی"
    override val profileSocialHidden = "پنهان"
    override val profileGender = "جنسیت"
    override val profileGenderMale = "مرد"
    override val profileGenderFemale = "زن"
    /**
     * The `YYYY-MM-DD` pattern stays in Latin letters inside the Persian label so that the
     * expected date format can be read as written.
     */
    override val profileBirthdate = "تاریخ تولد (YYYY-MM-DD)"
    override val profileCity = "شهر"
    override val profileRelationship = "وضعیت تاهل"
    override val profileSingle = "مجرد"
    override val profileMarried = "متاهل"
    override val profileUsername = "نام کاربری"
    override val profileBio = "بیوگرافی"
    override val profilePrivacyTitle = "تنظیمات حریم خصوصی"
    override val profilePrivacyPhone = "شماره تلفن"
    override val profilePrivacyEmail = "ایمیل"
    override val profilePrivacyOnline = "وضعیت آنلاین"
    override val profilePrivacyCalls = "تماس"
    override val profilePrivacyRooms = "اتاق‌ها"
    override val privacyEveryone = "همه"
    override val privacyContacts = "مخاطبین"
    override val privacyNobody = "هیچکس"
    override val profileNewPassword = "رمز عبور جدید (برای تغییر رمز وارد کنید)"
    override val profileRepeatPassword = "تکرار رمز عبور جدید"
    override val profileSplitCode = "کد ورود دو مرحله‌ای"
    override val profileSplitCodeEnable = "فعالسازی کد ورود دو مرحله‌ای"
    override val profileSplitCodeDisable = "غیرفعالسازی کد ورود دو مرحله‌ای"
    override val profileSplitCodeDesc = "نحوه استفاده از کد ورود/رمز عبور دو مرحله‌ای"
    override val profileSave = "ذخیره پروفایل"
    /**
     * A lambda that uses `when` on the exact string, with case-sensitive equality. It returns an
     * English label with a number in parentheses, so `"Fa"` gives `Persian (8)` and `"Ru"` gives
     * `Russian (5)`. Any other input comes back unchanged, so `"fa"` returns `fa` and `""` returns
     * `""`. Unlike the rest of this object, these labels are in English.
     */
    override val langCodes = { it: String -> when(it) {
        "Ant" -> "Anti-Social (0)"
        "En" -> "English (1)"
        "Fr" -> "French (2)"
        "De" -> "German (3)"
        "Nl" -> "Dutch (4)"
        "Ru" -> "Russian (5)"
        "Es" -> "Spanish (6)"
        "It" -> "Italian (7)"
        "Fa" -> "Persian (8)"
        "Ps" -> "Pashto (9)"
        "Ar" -> "Arabic (10)"
        else -> it
    } }
    /**
     * The first of several long paragraphs that make up the two-step code help text. Each
     * `splitCodeDesc*` property is an independent paragraph or title with no placeholders.
     */
    override val splitCodeDescIntro = "کد ورود/رمز عبور دو مرحله‌ای، یک مفهوم امنیتی جدید است که به جای ارسال رمز عبور واقعی به عنوان هدر اصلی، یک کد را برای ورود ارسال می کند تا هکر تنها با سرقت یکی از آن ها نتواند به حساب کاربری شما دسترسی حاصل کند."
    override val splitCodeDescEnableTitle = "چگونه این قابلیت را فعال کنیم؟"
    /**
     * Ends with a colon, so the text leads into something shown after it. That follow-on content
     * is not part of this string.
     */
    override val splitCodeDescEnableText = "شما از رمز عبور حاضر خود، برای تعیین یک کد رمزگذاری شده جدید استفاده کنید. توجه کنید که این کد جدید، کد اصلی شماست و از این پس همادیر برای ورود در آینده را به این شکل وارد می کنید:"
    override val splitCodeDescDisableTitle = "چگونه این قابلیت را غیر فعال کنیم؟"
    override val splitCodeDescDisableText = "شما به سادگی و با مراجعه به این صفحه مجددا، پس از انتخاب گزینه غیر فعال سازی (با وارد کردن کد اصلی خود به عنوان رمز عبور) و یا با عکس گرفتن از بارکد دستگاه یا تایپ کردن یکی از کد های استفاده نشده، می توانید این قابلیت را غیر فعال کنید."
    override val splitCodeDescExtra = "این قابلیت برای عموم کاربران توصیه می شود اما چندان واجب نیست اما برای کاربران و گروه های حساس، توصیه اکید می شود."
    /**
     * Starts with a literal `*` marker, which is kept as part of the displayed text.
     */
    override val splitCodeDescSmall = "*تنها در صورتی که از کد ورود دو مرحله‌ای فعال استفاده کرده باشید، می توانید با تبدیل کد رمزگذاری شده به بارکد، و یا تایپ کردن یکی از کد های استفاده نشده در ورود به چت پر لیک، وارد اکانت خود شوید"

    /**
     * Puts the given message after a short error prefix, with no other processing.
     */
    override val settingsErrors = { e: String -> "خطا: $e" }
    /**
     * Fixed text for settings that could not be saved offline. No network state is checked here.
     */
    override val cantBeSavedOffline = "این موارد را نمی توان در حالت آفلاین ذخیره کرد."
    override val noConnection = "هیچ شبکه ای موجود نیست."

    override val btnDeleteProfile = "حذف حساب کاربری"
    override val deleteProfileTitle = "حذف حساب کاربری"
    override val deleteProfileConfirm = "تمامی داده‌ها حذف شده و اگر یوزرنیم این اکانت را ادامه ندهید، غیر ممکن خواهد بود آن را پس بگیرید."

    override val typeMessagePlaceholder = "پیام خود را بنویسید..."
    /**
     * Puts the sender name into the forwarded-from caption.
     */
    override val forwardedFrom = { name: String -> "فرستاده شده از $name" }
    override val attachmentSingular = "ضمیمه"
    override val changed = "تغییر یافت"
    override val react = "واکنش"
    override val reply = "پاسخ"
    override val replyTo = "پاسخ به"
    override val forward = "ارسال به"
    override val delete = "حذف"
    override val copy = "کپی"
    override val select = "انتخاب"
    override val send = "ارسال"
    override val forwardMessage = "ارسال پیام"
    override val addAComment = "افزودن یک توضیح..."
    /**
     * Contains `\n` escapes, so the string holds real line breaks and shows as three paragraphs in
     * any view that wraps multi-line text.
     */
    override val deleteForAllQuestion = "شما فقط می‌توانید برای مخاطب نوشته‌های خود را پاک کنید کذا پاک سازی برای مخاطب نیز عملی می باشد.\nدر صورت بارگزاری محتوای جدید توسط مخاطب برای دیگران، سازوکار سرور پرلیک حافظتی از فایل ها و نوشته های پاک شده اولیه خواهد داشت.\nبا انجام پاک سازی شما بعدا محتویات قبلاً خوانده شده را ضمن فراموشی حذف می کنید."
    override val deleteForEveryone = "حذف برای مخاطب"
    override val deleteForMe = "حذف برای من"
    override val copiedToClipboard = "در حافظه کپی شد"

    override val editMessageTitle = "ویرایش پیام"
    override val saveFile = "ذخیره فایل ضمیمه"
    override val fileSavedSuccess = "فایل ذخیره شد"
    override val fileSaveFailed = "خطا در ذخیره فایل"
    override val waitHighResDownload = "در حال بارگیری اصل فایل. لطفاً صبر کنید."
    override val failedDownloadCheckConn = "دانلود فایل با خطا مواجه شد. لطفاً اتصال خود را بررسی کنید یا بعداً دوباره تلاش کنید."

    override val videoThumbnail = "پیش نمایش ویدئو"
    override val playVideo = "پخش ویدئو"
    override val downloadVideo = "دانلود ویدئو"
    override val noThumbnail = "بدون"
    override val noVideoPlayer = "پخش کننده ویدئویی یافت نشد."

    override val recent = "اخیر"
    /**
     * The template `"$name"` returns exactly the string it receives, so `emojiCategory("Smileys")`
     * gives `Smileys`. Category names therefore pass through without translation.
     */
    override val emojiCategory = { name: String -> "$name" }
    override val allowedReactions = "واکنش‌های مجاز"
    override val reactionsAdminInfo = "اگر هیچ موردی انتخاب نشود، ارسال واکنش برای عموم غیرفعال می‌شود."
    /**
     * Multi-line text with `\n` breaks that ends with a path written as plain characters. That
     * path is not built or checked here.
     */
    override val ifEmptyEmojiList ="از آنجاییکه لیست جستجوی ایموجی ما متعلق به یک کتابخانه آماده است و از این رو نشان دهنده انتخاب های همه کاربران یکپارچه با سرور پرلیک یا هر تغییر لیست ایموجی نمی باشد.\nدر صورتی که چنین مشکلی در خواندن ایموجی ها از لینک زیر مشاهده نمودید می توانید لیست جستجوی ایموجی جدید را (با حجمی در حد چند مگابایت) داشته باشید:\n/system/emojis/latest"
    /**
     * A `java.util.Formatter` pattern, not a lambda. The caller must supply an integer argument.
     * Passing a `String` for `%d` throws `IllegalFormatConversionException`, and passing no
     * argument throws `MissingFormatArgumentException`.
     */
    override val maximumReactionsReached = "حداکثر %d واکنش اجازه داده شده است"
    override val recording = "در حال ضبط"
    override val newMessage = "پیام جدید"
    override val pasteImageOrFile = "بارگذاری تصویر یا فایل"
    override val holdMicButton = "ضبط، موضوع می تونه پشینه‌ی درست گفتن واقعیت بصری و صوتی در رابطه با فعالیت شما در ادمین به امنیت برای عموم، و یا برسی قوگذرینه های گروهی باشه"

    override val storageUsage = "مصرف فضای ذخیره‌سازی"
    override val storageImages = "تصاویر"
    override val storageVideos = "ویدیوها"
    override val storageAudio = "صوت"
    override val storageDocuments = "اسناد"
    override val storageArchives = "آرشیو"
    override val storageMessages = "پیام‌های متنی"
    override val calculating = "در حال محاسبه..."

    override val sharedMediaTitle = "رسانه‌های اشتراک گذاری شده"
    override val optimizeDatabase = "بهینه‌سازی پایگاه داده"
    override val clearAllData = "پاکسازی تمامی داده‌های محلی"
    override val clearMediaData = "پاکسازی تمامی رسانه‌ها"
    override val manageStorage = "مدیریت حافظه"

    override val myUploads = "فایل‌های من"
    override val sortBy = "مرتب سازی"
    override val sortNewest = "جدیدترین‌ها"
    override val sortOldest = "قدیمی‌ترین‌ها"
    override val sortLargest = "بزرگترین‌ها"
    override val sortSmallest = "کوچکترین‌ها"

    override val quotaExceededTitle = "مصرف حافظه سرور"
    override val quotaExceededMessage = "شما از فضای ذخیره‌سازی در دسترس فراتر رفته‌اید! ارسال محتوای جدید به احتمال زیاد ناموفق خواهد بود. لطفاً فضای کافی را خالی کنید یا فایل‌هایی را که دیگر استفاده نشده یا به اشتراک گذاشته نشده‌اند حذف کنید."
    /**
     * Uses `%s`, which accepts any argument through its `toString`. For example, formatting with
     * `"1.2 GB"` places that text after the colon.
     */
    override val totalQuotaUsed = "محتوای سرور : %s"
    override val deleteSelected = "حذف انتخاب شده‌ها"
    /**
     * Also uses `%d` for the number of selected items. For example, formatting with `3` puts `3`
     * in the count position. The same integer rule as `maximumReactionsReached` applies.
     */
    override val confirmDeleteUploads = "آیا مطمئن هستید که می‌خواهید %d مورد را حذف کنید? این بر مخاطبانی که آن‌ها را دانلود کرده‌اند تأثیری نخواهد داشت. دانلود موارد خود به خودی دوباره مجاز به آپلود آنها خواهد بود."
    override val uploadDeletedSuccess = "موارد انتخاب شده با موفقیت حذف شدند."

    override val backgroundDeliveryStrategy = "استراتژی تحویل پس‌زمینه"
    override val callNotifications = "اعلان‌های تماس"
    /**
     * Names Firebase Cloud Messaging by its abbreviation `FCM`, kept in Latin letters as a product
     * term.
     */
    override val deliveryFcm = "اعلان FCM"
    override val deliveryForegroundService = "اسکیو‌ال‌آی‌تی در پس‌زمینه"
    override val deliveryPolling = "بررسی دستی پس‌زمینه"
    override val notificationPermissionDenied = "مجوز نوتیفیکیشن رد شد"
    override val categories = "دسته‌بندی‌ها"

    override val fcmPlayStoreError = "سرویس‌های پلی‌ استور دستگاه یافت نشدند."
    /**
     * Two lines joined by `\n`, shown when push through Play services is not available.
     */
    override val fcmUnavailableBackgroundSync = "سرویس‌های پلی دستگاه یافت نشدند.\nمیزبان‌های خود را باید بصورت دستی برای پیام‌های جدید بررسی کنید."
    override val pushNotSupportedForeground = "اعلان های پوش دستی یافت نشدند.\nلطفاً هنگام استفاده از برنامه آنلاین را بمانید."

    override val recoveryTitle = "بازیابی دسترسی"
    override val recoveryEmail1 = "ایمیل اول"
    override val recoveryEmail2Text = "با توجه به عدم داشتن ایمیل دوم، قابلیت امنیتی بازیابی دسترسی شما نیاز دارد تا رمزنگاری حساب کاربری توسط دو کد در دسترس (کد ایمیل اول و کد ایمیل دوم) تامین شود."
    /**
     * A format pattern whose `%d` takes the number of the email. Pass an integer, as with the
     * other `%d` strings.
     */
    override val recoveryEmailSpecification = "ایمیل دوم %d"
    override val recoverySend = "ارسال کد"
    override val recoverySuccess = "کد بازیابی به ایمیل شما (ها) ارسال شد."
    /**
     * Wraps the given error after a report prefix in the same way as the other error lambdas.
     */
    override val recoveryError = { error: String -> "گزارش مشکل: $error" }

    override val pinMessage = "سنجاق کردن پیام"
    override val unpinMessage = "برداشتن سنجاق پیام"
    /**
     * Inserts a contact name. `pinGlobal` right after it is a plain string because the group case
     * names no single person.
     */
    override val pinForBoth = { name: String -> "هم برای شما و هم $name" }
    override val pinGlobal = "هم برای شما و هم نفرات فعال در مکاتبات گروهی این اتاق"
    override val pinnedMessage = "پیام سنجاق شده"
    /**
     * Fixed text with no count or name, used for content that is not yet present locally.
     */
    override val notLoadedLocally = "هنوز محلی بارگذاری نشده اند..."
    override val originalMessageDeleted = "پیام اصلی در حالت پاکسازی یافت نشد."

    override val updateAvailableSnackbar = "به‌روزرسانی موجود است."
    override val updateButton = "به‌روزرسانی"
    override val downloadingUpdate = "در حال دانلود به‌روزرسانی..."
    override val newDataSaved = "داده‌های جدید ذخیره شدند."
    /**
     * Inserts the version string exactly as passed, such as `"2.1"`. The version is not parsed or
     * checked here.
     */
    override val updateAppToVersion = { version: String -> "به‌روزرسانی به نسخه $version" }
    /**
     * Plain text for the option to continue without updating. No reset or other action happens in
     * this object.
     */
    override val proceedWithoutUpdate = "صفر کردن برنامه (در مواقع بازماندگی فوتوالکتریکی بهینه عملکرد به دست می دهد)"

    override val clearAll = "پاک کردن همه"
    /**
     * Fixed text about needed camera and microphone access. Permission checks happen outside this
     * object.
     */
    override val cameraAndMicRequired ="دسترسی های مربوط به دوربین و ضبط صدا مورد نیاز هستند"
    override val youAreSharingScreen ="شما نسخه‌ی اسکرین شات می گیرید..."
    override val waitingVideo = "در انتظار ویدئو"
    override val startingCamera = "دوربین در حال آماده سازی..."
    override val toggleVideo = "روشن/خاموش کردن دوربین"
    override val endCall = "پایان تماس"
    /**
     * The first of the call-state labels. Each state has its own property, and
     * `callStateConnecting` is a separate value from the `connecting` label used at login.
     */
    override val callStateConnecting = "در حال اتصال..."
    override val callStateRinging = "در حال زنگ زدن..."
    override val callStateConnected = "متصل"
    override val callStateEnded = "تماس پایان یافت"
    override val callStateFailed = "تماس ناموفق"
    override val callOutgoing = "تماس خروجی..."
    override val callIncoming = "تماس ورودی..."
    override val callBusy = "مخاطب شما مشغول است..."
    override val unknown = "نامعلوم"
    override val callMissed = "تماس از دست رفته"

    override val returnToCall = "بازگشت به تماس"
    override val ongoingCall = "تماس فعال"
    override val callChannelDesc = "نمایش تماس‌های تلفنی فعال"

    override val shareTo = "اشتراک گذاری با"
    override val search = "جستجو"
    /**
     * The last entry. Like every member, it is a fixed override value that is read-only after the
     * object is initialized.
     */
    override val unpinBeforeDeleting = "برای حذف گفتگو این پیام سنجاق شده را بردارید!"

}
