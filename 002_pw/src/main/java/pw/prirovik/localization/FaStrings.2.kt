/*
 * Supplies the Persian text for the app's user interface through one singleton that implements
 * AppStrings. Code holding an AppStrings reference reads these values by property access without
 * knowing which language is active. Most members are fixed String constants. A few are
 * function-typed properties that insert a caller's argument into a template. One is a map from
 * numeric country id to country name, and langCodes rewrites a language code. Nothing here is
 * mutable and no call order is needed: the object and its lambdas are created once, on first
 * access, and can be read freely after that.
 */
package pw.prirovik.localization

/**
 * Being an object rather than a class, there is exactly one instance. Every member is marked
 * override, so each key's name and type come from AppStrings. Renaming a key here without renaming
 * it in AppStrings leaves a member that overrides nothing, which Kotlin rejects at compile time.
 */
object FaStrings : AppStrings {
    override val language = "زبان"
    override val loginTitle = "ورود"
    override val loginVariants = "ایمیل، نام کاربری یا تلفن"
    /**
     * States that the password field also accepts a one-time access code. recoverySuccess, further
     * down, tells users to type the emailed code into this same password field, so the two texts
     * should be kept in agreement when either is reworded.
     */
    override val passwordOrCode = "رمز عبور یا کد دسترسی یک‌بار مصرف"
    override val connecting = "در حال اتصال..."
    override val waitingForNetwork = "در انتظار شبکه"
    override val loggingInLoad = "در حال ورود..."
    override val noAccount = "حساب ندارید؟ ثبت‌نام کنید"
    override val forgotPassword = "رمز عبور را فراموش کرده‌اید؟"
    /**
     * Kept separate from signUpPleaseFillAll, which has the same wording with a leading asterisk.
     * Each screen can therefore change its hint without affecting the other.
     */
    override val fillAllFields = "لطفاً همه فیلدها را پر کنید"
    override val authSuccess: (String) -> String = { name -> "ورود موفقیت‌آمیز: $name" }
    /**
     * Works the same way as authSuccess but wraps an error text, so authFail("timeout") yields the
     * fixed prefix, a colon, a space and then "timeout". The argument is inserted unchanged and is
     * not translated.
     */
    override val authFail: (String) -> String = { error -> "خطای احراز هویت: $error" }
    override val today = "امروز"
    override val yesterday = "دیروز"
    override val searchPlaceholder = "جستجو (افراد، گروه‌ها...)"
    override val logOut = "خروج"
    override val logOutAll = "خروج از همه دستگاه‌ها"
    /**
     * Has the same text as privacyEveryone further down. The two are separate keys, so changing
     * the tab label leaves the privacy option untouched.
     */
    override val tabAll = "همه"
    override val tabContacts = "مخاطبین"
    override val tabGroups = "گروه‌ها"
    override val tabChannels = "کانال‌ها"
    /**
     * The word used for this tab appears in guillemets as a folder name inside youRemovedUser,
     * userRemovedYou and userRemovedYou2. If this label changes, those three sentences must be
     * edited to match, because they copy the text rather than referring to this key.
     */
    override val tabOthers = "سایر"
    override val attachments = "پیوست‌ها"
    override val edit = "ویرایش"
    override val status = "وضعیت"
    override val selectChatPlaceholder = "یک مخاطب انتخاب کنید تا چت را شروع کنید"
    override val idle = "غیرفعال"
    override val online = "آنلاین"
    override val offline = "آفلاین"
    override val lastSeen = "آخرین بازدید"
    override val back = "بازگشت"
    override val backToChat = "بازگشت به چت"
    override val profileSettings = "تنظیمات پروفایل"
    override val error = "خطا"
    /**
     * Takes two arguments in order: the file name, then the limit in megabytes. The Int is turned
     * into text by its toString, so the digits come out as ASCII digits inside the Persian
     * sentence. For example, ("a.pdf", 25) yields a sentence naming «a.pdf» with "(25 مگابایت)". A
     * zero or negative limit is printed as given, because nothing here checks the range.
     */
    override val attachmentMaxSize: (String, Int) -> String = { filename, maxMb -> "فایل «$filename» از حد مجاز (${maxMb} مگابایت) بزرگتر است" }
    override val errorFetchingContacts = "خطا در دریافت مخاطبین"
    override val errorFetchingMessages = "خطا در دریافت پیام‌ها"
    override val errorDecryptingKey = "امکان رمزگشایی کلید گفتگو وجود ندارد"
    override val errorDecryptingContent = "خطای رمزگشایی"
    override val errorBadKey = "خطا: کلید نامعتبر"
    override val errorBadContent = "خطا: محتوای نامعتبر"
    override val errorNoAuthToken = "جلسه منقضی شده یا توکن نامعتبر است"
    override val errorUserDekMissing = "کلیدهای رمزنگاری موجود نیست. امکان رمزگشایی مخاطبین وجود ندارد."
    override val criticalError = "خطای بحرانی"
    /**
     * Has the same text as close below. They are kept as separate keys so each action's label can
     * be changed on its own.
     */
    override val dismiss = "بستن"
    /**
     * Has the same text as settingsTitle. Two keys hold one phrase, so a wording change has to be
     * made in both places if they are meant to stay identical.
     */
    override val appSettings = "تنظیمات برنامه"
    override val menuShare = "اشتراک‌گذاری لینک چت من"
    override val usernameCopiedToBuffer = "نام کاربری کپی شد"
    /**
     * Ends with a space and is meant to be followed directly by updateBackupPartTwo, which has no
     * leading space. The trailing space here is the only separator between the two parts when they
     * are joined in order, so trimming it runs the words together.
     */
    override val updateBackupPartOne = "در صورت شکست به‌روزرسانی خودکار، لطفاً نسخه جدید را از "
    override val updateBackupPartTwo = "وبسایت ما"
    override val blacklist = "مسدود شده"
    override val userAvatar = "آواتار کاربر"
    override val settingsTitle = "تنظیمات برنامه"
    override val btnClearCache = "پاک کردن فایل‌های کش"
    override val success = "موفقیت‌آمیز"
    override val notFriend = "شما در لیست مخاطبین یکدیگر نیستید. می‌توانید یک پیام برای این کاربر ارسال کنید و منتظر پاسخ بمانید."
    override val friendRequest = "شما یا کاربر قبلاً یک پیام ارسال کرده‌اید. پس از دریافت پاسخ، مخاطب خواهید شد."
    override val youBlockedUser = "شما این کاربر را مسدود کرده‌اید"
    override val userBlockedYou = "این کاربر شما را مسدود کرده است"
    override val youRemovedUser = "شما این کاربر را حذف کرده‌اید. او همچنان می‌تواند یک پیام ارسال کند و منتظر پاسخ بماند (در پوشه «سایر»). اگر به او پیام دهید، به مخاطبین شما اضافه می‌شود."
    override val userRemovedYou = "این کاربر شما را حذف کرده است. می‌توانید یک پیام ارسال کنید و منتظر پاسخ بمانید (در پوشه «سایر»). یا او و کل گفتگو را حذف کنید."
    override val userRemovedYou2 = "شما قبلاً یک پیام ارسال کرده‌اید — در پوشه «سایر» منتظر پاسخ بمانید. این کاربر شما را حذف کرده — می‌توانید او و کل گفتگو را حذف کنید."
    /**
     * The group/channel texts from here down use a single slash form that covers both room kinds.
     * One key therefore serves groups and channels alike, with no separate text per kind.
     */
    override val notMember = "شما عضو این گروه/کانال نیستید"
    override val requestedToRoom = "شما درخواست عضویت در گروه/کانال ارسال کرده‌اید"
    override val invitedToRoom = "شما به گروه/کانال دعوت شده‌اید"
    override val userBannedRoom = "کاربر از گروه/کانال بن شده است"
    override val roomBannedUser = "گروه/کانال این کاربر را بن کرده است"
    override val roomSilencedUser = "گروه/کانال این کاربر را سایلنت کرده (پیام‌های او را مسدود کرده)"
    override val unblock = "رفع مسدودیت"
    override val requestToJoin = "درخواست عضویت"
    override val cancelRequest = "لغو درخواست عضویت"
    override val accept = "پذیرفتن"
    override val reject = "رد کردن"
    override val info = "اطلاعات"
    override val close = "بستن"
    override val note = "نام سفارشی مخاطب"
    override val save = "ذخیره"
    override val notifications = "اعلان‌ها"
    override val blockUser = "مسدود کردن کاربر"
    override val unblockUser = "رفع مسدودیت کاربر"
    override val clearHistory = "پاک کردن تاریخچه"
    override val removeContact = "حذف مخاطب"
    override val leaveRoom = "ترک گروه/کانال"
    override val phone = "تلفن"
    override val email = "ایمیل"
    override val username = "نام کاربری"
    override val chat = "گفتگو"
    override val about = "درباره"
    override val commonGroups = "گروه‌های مشترک"
    override val confirmRemoveContact = "آیا مطمئن هستید که می‌خواهید این مخاطب را حذف کنید؟"
    override val confirmClearHistory = "آیا مطمئن هستید که می‌خواهید تاریخچه پیام‌ها را پاک کنید؟"
    override val confirmBlock = "این کاربر را مسدود کنید؟"
    override val inviteNewMembers = "دعوت اعضای جدید"
    override val members = "اعضا"
    override val complain = "شکایت"
    override val deleteRoom = "حذف گروه/کانال"
    override val yes = "بله"
    override val no = "خیر"
    override val areYouSure = "آیا مطمئن هستید؟"
    override val reportTitle = "گزارش محتوا"
    override val reportReasonSpam = "هرزنامه یا کلاهبرداری"
    override val reportReasonViolence = "خشونت یا speech نفرت"
    override val reportReasonSexual = "محتوای جنسی"
    override val reportReasonHarassment = "آزار و اذیت یا قلدری"
    override val reportReasonImpersonation = "جعل هویت"
    override val reportReasonPrivate = "اطلاعات خصوصی"
    /**
     * Has the same text as tabOthers but is a different key. Changing the report reason does not
     * rename the Others tab or the folder name quoted in the contact-removal sentences.
     */
    override val reportReasonOther = "سایر"
    override val reportNext = "بعدی"
    /**
     * Has the same text as back above, kept as a separate key for the report flow's navigation.
     */
    override val reportBack = "بازگشت"
    override val reportSend = "ارسال گزارش"
    override val reportDescriptionHint = "لطفاً مشکل را توصیف کنید..."
    override val reportAddImage = "اضافه کردن تصویر"
    override val reportSuccess = "گزارش ارسال شد. سپاس از شما."
    override val pleaseWait = "لطفاً برای تلاش بعدی صبر کنید."
    override val reportFailed = "ارسال گزارش ناموفق بود"
    override val actionFailed = "عملیات ناموفق"
    override val serverError = "خطای سرور"
    override val serverResponseError = "پاسخ نامعتبر از سرور"
    override val supportComplaintsSuggestions = "پشتیبانی، شکایات، پیشنهادها"
    override val helpTheProject = "کمک به پروژه"
    override val supportTitle = "پشتیبانی و گزارش‌ها"
    override val newTicket = "تیکت جدید"
    override val noReports = "هیچ گزارشی یافت نشد."
    override val retry = "تلاش مجدد"
    override val tabTechSupport = "پشتیبانی فنی"
    override val tabSuggestion = "پیشنهاد/اشکال"
    override val reasonLabel = "دلیل:"
    override val descriptionLabel = "توضیحات"
    override val submitTicket = "ارسال تیکت"
    override val syncSuccess = "همگام‌سازی موفق"
    /**
     * The report type texts come in a longer and a shorter form: reportTypeBug and
     * reportTypeSupport are the fuller wording, while reportListTypeBug and reportListTypeSupport
     * drop words to give a compact label.
     */
    override val reportTypeBug = "گزارش اشکال/خطا"
    override val reportListTypeBug = "اشکال/خطا"
    override val reportTypeSupport = "پشتیبانی فنی"
    override val reportListTypeSupport = "پشتیبانی"
    override val reportTypeIdea = "ایده جدید"
    override val reportDetailsTitle = "جزئیات گزارش"
    override val noAttachments = "بدون پیوست"
    override val retryUpload = "تلاش مجدد آپلود"
    /**
     * Four message delivery state labels, from sending through failed, read and sent. Each is a
     * fixed phrase with no argument, so the caller picks the key that matches the state.
     */
    override val statusSending = "در حال ارسال..."
    override val statusFailed = "ناموفق"
    override val statusRead = "خوانده شده"
    override val statusSent = "ارسال شده"
    override val refresh = "تازه‌سازی"
    /**
     * The crash prompt's question is answered by the two labels that follow, sendReport and
     * dontSend. Their wording should stay consistent with the question asked here.
     */
    override val crashMessage = "برنامه با خطا مواجه شد. گزارش را برای توسعه‌دهنده ارسال کنید تا مشکل را برطرف کند؟ گزارش فقط شامل اطلاعات فنی سیستم مرتبط با علت خطا است و هیچ داده شخصی ندارد."
    override val sendReport = "ارسال"
    override val dontSend = "ارسال نکن"
    override val createGroup = "ایجاد گروه"
    override val createChannel = "ایجاد کانال"
    override val placeholderGroupName = "نام گروه"
    override val placeholderChannelName = "نام کانال"
    override val noteCreateGroup = "توجه: گروه خصوصی ایجاد خواهد شد — یعنی بدون دعوت کسی آن را نمی‌بیند یا پیدا نمی‌کند. می‌توانید وضعیت گروه را به عمومی تغییر دهید (محتوا برای همه可见 خواهد بود) یا آن را به کانال تبدیل کنید."
    override val noteCreateChannel = "توجه: کانال عمومی ایجاد خواهد شد — یعنی برای همه可见 خواهد بود. می‌توانید کانال را در تنظیمات به خصوصی تغییر دهید."
    override val btnCreate = "ایجاد"
    override val errorNameRequired = "نام الزامی است"
    override val noContacts = "بدون تماس"
    override val updateRoom = "به‌روزرسانی اتاق (گروه/کانال)"
    override val roomUsername = "نام کاربری اتاق (مثلاً unique_link)"
    override val roomAbout = "درباره این اتاق..."
    /**
     * The four status texts from here carry a parenthetical explanation of visibility. The four
     * keys after them, privateGroup through publicChannel, hold the same labels without the
     * parenthetical, for places that need only the short name.
     */
    override val statusPrivateGroup = "گروه خصوصی (مخفی، فقط با دعوت)"
    override val statusPublicGroup = "گروه عمومی (برای همه可见)"
    override val statusPrivateChannel = "کانال خصوصی (مخفی، فقط با دعوت)"
    override val statusPublicChannel = "کانال عمومی (برای همه可见)"
    override val privateGroup = "گروه خصوصی"
    override val publicGroup = "گروه عمومی"
    override val privateChannel = "کانال خصوصی"
    override val publicChannel = "کانال عمومی"
    override val viewSocialProfile = "مشاهده پروفایل در شبکه اجتماعی"
    override val btnUpdate = "به‌روزرسانی"
    override val searchUsersToInvite = "جستجوی کاربران..."
    override val add = "اضافه کردن"
    override val cancel = "لغو"
    override val promoteToModOrAdmin = "ارتقا به مدیر یا ادمین"
    /**
     * silence and unsilence form a pair, as do promoteToModOrAdmin and demote. Each action and its
     * reverse are separate keys with separate wording.
     */
    override val silence = "سایلنت"
    override val unsilence = "لغو سایلنت"
    override val remove = "حذف"
    override val demote = "تنزل درجه"
    override val searchMembers = "جستجوی اعضا..."
    override val invited = "دعوت شده"
    override val pendingApproval = "در انتظار تأیید"

    // Country names keyed by country id.
    override val countries = mapOf(
        22 to "افغانستان",
        8 to "آلبانی",
        9 to "الجزایر",
        10 to "ساموآی آمریکا",
        14 to "آندورا",
        13 to "آنگولا",
        11 to "آنگویلا",
        15 to "جنوبگان",
        16 to "آنتیگوا و باربودا",
        17 to "آنتیل",
        19 to "آرژانتین",
        20 to "ارمنستان",
        21 to "آروبا",
        5 to "استرالیا",
        6 to "اتریش",
        7 to "آذربایجان",
        23 to "باهاما",
        26 to "بحرین",
        24 to "بنگلادش",
        25 to "باربادوس",
        27 to "بلاروس",
        29 to "بلژیک",
        28 to "بلیز",
        30 to "بنین",
        31 to "برمودا",
        41 to "بوتان",
        33 to "بولیوی",
        34 to "بوسنی و هرزگوین",
        35 to "بوتسوانا",
        157 to "جزیره بووه",
        36 to "برزیل",
        37 to "قلمرو بریتانیا در اقیانوس هند",
        47 to "جزایر ویرجین بریتانیا",
        38 to "برونئی",
        32 to "بلغارستان",
        39 to "بورکینافاسو",
        40 to "بوروندی",
        92 to "کامبوج",
        93 to "کامرون",
        94 to "کانادا",
        165 to "کیپ ورد",
        91 to "جزایر کیمن",
        234 to "جمهوری آفریقای مرکزی",
        235 to "چاد",
        154 to "جزایر مانش",
        237 to "شیلی",
        161 to "جزیره کریسمس",
        100 to "جزایر کوکوس (کیلینگ)",
        101 to "کلمبیا",
        102 to "کومور",
        103 to "کنگو",
        166 to "جزایر کوک",
        106 to "کاستاریکا",
        233 to "کرواسی",
        108 to "کوبا",
        97 to "قبرس",
        236 to "جمهوری چک",
        70 to "جمهوری دموکراتیک کنگو",
        69 to "دانمارک",
        71 to "جیبوتی",
        72 to "دومینیکا",
        73 to "جمهوری دومینیکن",
        49 to "تیمور شرقی",
        242 to "اکوادور",
        74 to "مصر",
        184 to "السالوادور",
        12 to "انگلستان",
        243 to "گینه استوایی",
        244 to "اریتره",
        245 to "استونی",
        188 to "اسواتینی",
        246 to "اتیوپی",
        75 to "اتحادیه اروپا",
        228 to "جزایر فالکلند",
        224 to "جزایر فارو",
        225 to "فیجی",
        227 to "فنلاند",
        229 to "فرانسه",
        230 to "گویان فرانسه",
        231 to "پلی‌نزی فرانسه",
        232 to "سرزمین‌های جنوبی فرانسه",
        51 to "گابن",
        54 to "گامبیا",
        67 to "گرجستان",
        60 to "آلمان",
        55 to "غنا",
        61 to "جبل‌الطارق",
        66 to "یونان",
        65 to "گرینلند",
        64 to "گرنادا",
        56 to "گوادلوپ",
        68 to "گوام",
        57 to "گواتمالا",
        58 to "گینه",
        59 to "گینه بیسائو",
        52 to "گویان",
        53 to "هائیتی",
        164 to "جزیره هرد و جزایر مک‌دونالد",
        62 to "هندوراس",
        63 to "هنگ کنگ (چین)",
        45 to "مجارستان",
        87 to "ایسلند",
        81 to "هند",
        82 to "اندونزی",
        85 to "ایران",
        84 to "عراق",
        86 to "ایرلند",
        158 to "جزیره من",
        80 to "اسرائیل",
        89 to "ایتالیا",
        107 to "ساحل عاج",
        250 to "جامائیکا",
        251 to "ژاپن",
        83 to "اردن",
        90 to "قزاقستان",
        96 to "کنیا",
        98 to "کیریباتی",
        109 to "کویت",
        110 to "قرقیزستان",
        111 to "لائوس",
        112 to "لتونی",
        115 to "لبنان",
        113 to "لسوتو",
        114 to "لیبریا",
        116 to "لیبی",
        118 to "لیختن‌اشتاین",
        117 to "لیتوانی",
        119 to "لوکزامبورگ",
        124 to "ماکائو (چین)",
        122 to "ماداگاسکار",
        126 to "مالاوی",
        127 to "مالزی",
        129 to "مالدیو",
        128 to "مالی",
        130 to "مالت",
        134 to "جزایر مارشال",
        133 to "مارتینیک",
        121 to "موریتانی",
        120 to "موریس",
        123 to "مایوت",
        135 to "مکزیک",
        136 to "میکرونزی",
        138 to "مولداوی",
        139 to "موناکو",
        140 to "مغولستان",
        141 to "مونتسرات",
        132 to "مراکش",
        137 to "موزامبیک",
        142 to "میانمار",
        143 to "نامیبیا",
        144 to "نائورو",
        145 to "نپال",
        148 to "هلند",
        152 to "کالدونیای جدید",
        151 to "نیوزیلند",
        149 to "نیکاراگوئه",
        146 to "نیجر",
        147 to "نیجریه",
        150 to "نیوئه",
        159 to "جزیره نورفولک",
        104 to "کره شمالی",
        125 to "مقدونیه شمالی",
        189 to "ایرلند شمالی",
        131 to "جزایر ماریانای شمالی",
        153 to "نروژ",
        155 to "عمان",
        2 to "چین",
        171 to "پاکستان",
        172 to "پالائو",
        173 to "فلسطین",
        174 to "پاناما",
        175 to "پاپوآ گینه نو",
        176 to "پاراگوئه",
        177 to "پرو",
        226 to "فیلیپین",
        160 to "جزایر پیت‌کرن",
        178 to "لهستان",
        179 to "پرتغال",
        180 to "پورتوریکو",
        95 to "قطر",
        183 to "رومانی",
        1 to "روسیه",
        182 to "روآندا",
        181 to "رئونیون",
        162 to "سنت هلن",
        194 to "سنت کیتس و نویس",
        195 to "سنت لوسیا",
        192 to "سنت پیر و میکلون",
        193 to "سنت وینسنت و گرنادین‌ها",
        167 to "ساموآ",
        185 to "سان مارینو",
        187 to "عربستان سعودی",
        240 to "اسکاتلند",
        191 to "سنگال",
        190 to "سیشل",
        205 to "سیرالئون",
        196 to "سنگاپور",
        198 to "اسلواکی",
        199 to "اسلوونی",
        201 to "جزایر سلیمان",
        202 to "سومالی",
        247 to "آفریقای جنوبی",
        249 to "جزایر جورجیای جنوبی و ساندویچ جنوبی",
        105 to "کره جنوبی",
        88 to "اسپانیا",
        241 to "سریلانکا",
        203 to "سودان",
        204 to "سورینام",
        168 to "سوالبارد و جان ماین",
        239 to "سوئد",
        238 to "سوئیس",
        197 to "سوریه",
        186 to "سائوتومه و پرنسیپ",
        207 to "تایوان (جمهوری چین)",
        206 to "تاجیکستان",
        209 to "تانزانیا",
        208 to "تایلند",
        210 to "توگو",
        211 to "توکلائو",
        212 to "تونگا",
        213 to "ترینیداد و توباگو",
        215 to "تونس",
        217 to "ترکیه",
        216 to "ترکمنستان",
        169 to "جزایر تورکس و کایکوس",
        214 to "تووالو",
        48 to "جزایر ویرجین آمریکا",
        218 to "اوگاندا",
        220 to "اوکراین",
        18 to "امارات متحده عربی",
        44 to "بریتانیا",
        170 to "جزایر کوچک حاشیه‌ای ایالات متحده",
        200 to "ایالات متحده آمریکا",
        221 to "اروگوئه",
        219 to "ازبکستان",
        42 to "وانواتو",
        43 to "واتیکان",
        46 to "ونزوئلا",
        50 to "ویتنام",
        222 to "ولز",
        163 to "والیس و فوتونا",
        77 to "صحرای غربی",
        79 to "یمن",
        76 to "زامبیا",
        78 to "زیمبابوه"
    )
    /**
     * Has the same text as signUpRegisterBtn below, one used as a title and one as a button label.
     * Editing one does not change the other.
     */
    override val signUpTitle = "ثبت‌نام"
    override val signUpPleaseFillAll = "* لطفاً همه فیلدها را پر کنید"
    override val signUpFirstName = "نام کوچک"
    /**
     * Kept in Latin script because it is a sample of the expected input format rather than a
     * sentence. signUpPhonePlaceholder below follows the same pattern with a sample number.
     */
    override val signUpEmailPlaceholder = "myemail@emailprovider.com"
    override val signUpSelectCountry = "انتخاب کشور"
    override val signUpPhone = "شماره تلفن شما"
    /**
     * The backslash escapes produce literal double quotes around the plus sign in the resulting
     * String. Removing a backslash would end the string literal early and break compilation.
     */
    override val signUpPhoneHint = "(فراموش نکنید کد کشور را با \"+\" و کد منطقه (در صورت وجود) وارد کنید)"
    override val signUpPhonePlaceholder = "+7 999 999 9999"
    override val signUpCreatePassword = "رمز عبور خود را ایجاد کنید"
    override val signUpRepeatPassword = "تکرار رمز عبور"
    override val signUpRegisterBtn = "ثبت‌نام"
    override val signUpBackToLogin = "بازگشت به ورود"
    /**
     * The trailing space here and the spaces on both sides of signUpAnd are part of the values
     * themselves. When these fragments are concatenated with signUpPrivacyPolicy and
     * signUpUserAgreement, no extra separator needs to be added.
     */
    override val signUpAgreementIntro = "من با "
    override val signUpPrivacyPolicy = "سیاست حفظ حریم خصوصی"
    override val signUpAnd = " و "
    override val signUpUserAgreement = "توافق‌نامه کاربر"
    override val signUpError: (String) -> String = { e -> "خطای ثبت‌نام: $e" }
    override val profileEditTitle = "ویرایش پروفایل"
    override val profileChangePhoto = "تغییر عکس شما"
    override val profileDeletePhoto = "این عکس حذف شود؟"
    override val profileFirstName = "نام کوچک شما"
    override val profileLastName = "نام خانوادگی شما"
    override val profilePatronymic = "نام پدر / نام میانی شما"
    override val profileAbout = "درباره من"
    override val profileEmail = "ایمیل شما"
    override val profileEmail2 = "ایمیل پشتیبان / ثانویه"
    override val profilePhone = "شماره تلفن شما"
    override val profileCountry = "کشور شما"
    override val profileLanguage = "زبان اصلی خود را انتخاب کنید"
    override val profileSocial = "شبکه اجتماعی PriroVik"
    override val profileSocialVisible = "پروفایل شما قابل مشاهده خواهد بود"
    override val profileSocialHidden = "پروفایل شما پنهان خواهد بود"
    override val profileGender = "جنسیت"
    override val profileGenderMale = "مرد"
    override val profileGenderFemale = "زن"
    override val profileBirthdate = "تاریخ تولد"
    override val profileCity = "شهر شما"
    override val profileRelationship = "وضعیت رابطه"
    override val profileSingle = "مجرد"
    override val profileMarried = "متأهل / در رابطه"
    /**
     * Lists the allowed username characters as plain text only. Nothing in this object checks user
     * input against that description.
     */
    override val profileUsername = "نام کاربری شما (فقط حروف کوچک لاتین، اعداد و -)"
    override val profileBio = "بیوگرافی"
    override val profilePrivacyTitle = "تنظیمات حریم خصوصی"
    override val profilePrivacyPhone = "چه کسی می‌تواند شماره تلفن من را ببیند"
    override val profilePrivacyEmail = "چه کسی می‌تواند ایمیل من را ببیند"
    override val profilePrivacyOnline = "چه کسی می‌تواند وضعیت آنلاین من را ببیند"
    override val profilePrivacyCalls = "چه کسی می‌تواند با من تماس بگیرد"
    override val profilePrivacyRooms = "چه کسی می‌تواند مرا به گروه‌ها/کانال‌ها دعوت کند"
    /**
     * Three answer texts, running from widest to narrowest audience: everyone, contacts only,
     * nobody.
     */
    override val privacyEveryone = "همه"
    override val privacyContacts = "فقط مخاطبین من"
    override val privacyNobody = "هیچ‌کس"
    override val profileNewPassword = "رمز عبور جدید (برای تغییر)"
    override val profileRepeatPassword = "تکرار رمز عبور (برای تغییر)"
    /**
     * The trailing " *" is a footnote mark that pairs with the "* " at the start of
     * profileSplitCodeDesc and splitCodeDescIntro. Removing it on one side leaves the other
     * pointing at nothing.
     */
    override val profileSplitCode = "کد تقسیم *"
    override val profileSplitCodeEnable = "فعال"
    override val profileSplitCodeDisable = "غیرفعال"
    /**
     * The \n escape is a real newline in the resulting String. The description therefore spans two
     * lines, one for each option.
     */
    override val profileSplitCodeDesc = "* فعال: کد به دو نیم تقسیم می‌شود (هر دو ایمیل لازم است).\nغیرفعال: کد کامل به یک ایمیل ارسال می‌شود."
    override val profileSave = "ذخیره تنظیمات"
    /**
     * The mapping is decided first and the suffix check runs on its result. For example, "vi"
     * becomes "vi-VN" and "zh" becomes "zh-CNS", and those two outputs never receive the suffix.
     * "ar", "ps" and "ur" pass the when unchanged and then get a fixed parenthesized Persian
     * suffix appended after a space, so "ur" yields "ur (...)". Any other code, including an empty
     * string, "vi-VN" itself or "AR" in capitals, is returned as is, since the matching is exact
     * and case-sensitive.
     */
    override val langCodes: (String) -> String = { code ->
        val aiCode = when (code) {
            "vi" -> "vi-VN"
            "zh" -> "zh-CNS"
            else -> code
        }
        if (aiCode == "ar" || aiCode == "ps" || aiCode == "ur") "$aiCode (فارسی-دری؟)"
        else aiCode
    }
    /**
     * Opens the split-code explanation with the same "* " footnote mark used by profileSplitCode.
     * The enable and disable title/text pairs that follow complete it.
     */
    override val splitCodeDescIntro = "* زمانی که رمز عبور خود را فراموش کردید و کد ورود یک‌بار مصرف درخواست کردید:"
    /**
     * Has the same word as profileSplitCodeEnable, with a colon added. The disable title below
     * mirrors profileSplitCodeDisable in the same way.
     */
    override val splitCodeDescEnableTitle = "فعال:"
    /**
     * Starts with a space so that appending it to splitCodeDescEnableTitle gives "فعال: کد ...".
     * splitCodeDescDisableText starts with a space for the same reason.
     */
    override val splitCodeDescEnableText = " کد به دو نیم تقسیم می‌شود — نیمی به هر ایمیل تأییدشده ارسال می‌شود. برای دریافت کد کامل باید هر دو نیم را ترکیب کنید."
    override val splitCodeDescDisableTitle = "غیرفعال:"
    override val splitCodeDescDisableText = " کد کامل به ایمیل انتخابی شما ارسال می‌شود — سریع‌تر و ساده‌تر، اما فقط یک ایمیل کافی است."
    override val splitCodeDescExtra = "برای امنیت بیشتر که نیاز به دسترسی به هر دو ایمیل دارد، فعال کنید."
    /**
     * Escaped quotes again produce literal quote marks around the section name inside the text.
     */
    override val splitCodeDescSmall = "برای بررسی ارسال ایمیل، می‌توانید خارج شوید و در بخش \"فراموشی رمز عبور\" کد را ارسال کنید"
    /**
     * Wraps a settings error message after a fixed prefix and colon. recoveryError further down
     * does the same with a shorter prefix.
     */
    override val settingsErrors: (String) -> String = { msg -> "خطای تنظیمات: $msg" }
    override val cantBeSavedOffline = "تغییرات در حالت آفلاین قابل ذخیره نیست."
    override val noConnection = "اتصال به سرور وجود ندارد"
    override val btnDeleteProfile = "حذف پروفایل"
    override val deleteProfileTitle = "حذف پروفایل"
    override val deleteProfileConfirm = "آیا مطمئن هستید که می‌خواهید پروفایل خود را حذف کنید؟"
    override val typeMessagePlaceholder = "پیام بنویسید..."
    /**
     * Places the sender name at the end of the phrase, for example forwardedFrom("user1") gives
     * "فوروارد از user1".
     */
    override val forwardedFrom: (String) -> String = { name -> "فوروارد از $name" }
    override val attachmentSingular = "پیوست"
    override val changed = "تغییر یافته"
    override val react = "واکنش"
    override val reply = "پاسخ"
    override val replyTo = "پاسخ به"
    override val forward = "فوروارد"
    override val delete = "حذف"
    override val copy = "کپی"
    override val select = "انتخاب"
    override val send = "ارسال"
    override val forwardMessage = "فوروارد پیام"
    override val addAComment = "اضافه کردن نظر..."
    /**
     * Asks the question that deleteForEveryone and deleteForMe answer. These three texts are meant
     * to appear together as one choice.
     */
    override val deleteForAllQuestion = "برای گیرنده/سایرین نیز حذف شود؟"
    override val deleteForEveryone = "برای همه حذف شود"
    override val deleteForMe = "فقط برای من حذف شود"
    override val copiedToClipboard = "به کلیپ‌بورد کپی شد"
    override val editMessageTitle = "ویرایش پیام"
    override val saveFile = "ذخیره فایل"
    override val fileSavedSuccess = "فایل/تصویر با موفقیت ذخیره شد."
    override val fileSaveFailed = "ذخیره فایل/تصویر انجام نشد"
    override val waitHighResDownload = "لطفاً صبر کنید تا دانلود فایل بزرگ/تصویر با کیفیت بالا تمام شود."
    override val failedDownloadCheckConn = "دانلود پیوست ناموفق بود. لطفاً اتصال خود را بررسی کنید."
    override val videoThumbnail = "تصویر بندانگشتی ویدیو"
    override val playVideo = "پخش ویدیو"
    override val downloadVideo = "دانلود ویدیو"
    override val noThumbnail = "بدون تصویر بندانگشتی"
    override val noVideoPlayer = "برنامه‌ای برای پخش ویدیو یافت نشد."
    override val recent = "اخیر"
    /**
     * The id is inserted as given, so emojiCategory("3") gives "دسته 3". Categories are labelled
     * by their id rather than by a translated category name.
     */
    override val emojiCategory: (String) -> String = { id -> "دسته $id" }
    override val allowedReactions = "واکنش‌های مجاز"
    /**
     * The limit of twenty is written in Persian digits as literal text, not read from any value.
     * maximumReactionsReached repeats the same number, so both must be edited by hand to stay in
     * step with whatever limit the app enforces.
     */
    override val reactionsAdminInfo = "روی +1 کلیک کنید و یک واکنش جدید اضافه کنید. می‌توانید با کلیک روی واکنش‌های قدیمی آن‌ها را حذف کنید. حداکثر ۲۰ مورد مجاز است."
    override val ifEmptyEmojiList = "در صورت خالی بودن، از واکنش‌های پیش‌فرض استفاده می‌شود"
    override val maximumReactionsReached = "به حد مجاز ۲۰ واکنش رسیده‌اید"
    override val recording = "در حال ضبط..."
    override val newMessage = "پیام جدید"
    override val pasteImageOrFile = "چسباندن تصویر / فایل"
    override val holdMicButton = "دکمه را نگه دارید تا صدا ضبط شود"
    override val storageUsage = "استفاده از فضای ذخیره‌سازی"
    override val storageImages = "تصاویر"
    override val storageVideos = "ویدیوها"
    override val storageAudio = "صدا و صداگذاری"
    override val storageDocuments = "فایل‌ها و اسناد"
    override val storageArchives = "بایگانی‌ها"
    override val storageMessages = "پیام‌های متنی"
    override val calculating = "در حال محاسبه..."
    override val sharedMediaTitle = "رسانه‌های به اشتراک گذاشته شده"
    override val optimizeDatabase = "بهینه‌سازی پایگاه داده"
    override val clearAllData = "پاک کردن همه داده‌های محلی"
    override val clearMediaData = "پاک کردن"
    override val manageStorage = "مدیریت فضای ذخیره‌سازی ابری"
    override val myUploads = "آپلودهای من"
    override val sortBy = "مرتب‌سازی بر اساس"
    override val sortNewest = "جدیدترین اول"
    override val sortOldest = "قدیمی‌ترین اول"
    override val sortLargest = "بزرگ‌ترین اول"
    override val sortSmallest = "کوچک‌ترین اول"
    override val quotaExceededTitle = "فضای ذخیره‌سازی پر شد"
    /**
     * Directs the user to storage management to free space. The wording should keep matching the
     * manageStorage label when either changes.
     */
    override val quotaExceededMessage = "به حداکثر سهمیه آپلود فایل رسیده‌اید. برای پاک کردن، لطفاً پیوست‌های قدیمی را از مدیریت ذخیره‌سازی حذف کنید. این یک اقدام موقتی در مرحله تست آلفا است."
    override val totalQuotaUsed = "کل سهمیه استفاده شده"
    override val deleteSelected = "حذف انتخاب‌شده‌ها"
    override val confirmDeleteUploads = "آیا مطمئن هستید که می‌خواهید این فایل‌ها را به‌طور دائم از سرور حذف کنید؟"
    override val uploadDeletedSuccess = "فایل‌ها با موفقیت حذف شدند."
    override val backgroundDeliveryStrategy = "استراتژی تحویل پس‌زمینه"
    override val callNotifications = "مجوزهای اضافی برای بیدار کردن گوشی در تماس‌ها"
    /**
     * One of three delivery strategy labels, together with the two that follow. The 20-minute
     * interval in deliveryPolling is also literal Persian-digit text only.
     */
    override val deliveryFcm = "بهینه‌شده برای باتری (Firebase Cloud Messaging (Google))"
    override val deliveryForegroundService = "فوری و خصوصی (سرویس پیش‌زمینه)"
    override val deliveryPolling = "متعادل (پولینگ ۲۰ دقیقه‌ای)"
    override val notificationPermissionDenied = "مجوز رد شد. لطفاً اعلان‌ها را در تنظیمات سیستم فعال کنید."
    override val categories = "دسته‌بندی‌ها"
    override val fcmPlayStoreError = "اعلان‌های پوش از طرف گوگل با مشکل مواجه شده‌اند. می‌توانید بعداً دوباره وارد شوید یا راه‌حل جایگزین را از وب‌سایت ما messenger.example امتحان کنید."
    override val fcmUnavailableBackgroundSync = "سرویس FCM در دسترس نیست. برای تحویل قابل اطمینان پیام‌ها به سرویس همگام‌سازی در پس‌زمینه تغییر یافت."
    override val pushNotSupportedForeground = "اعلان‌های پوش در این دستگاه پشتیبانی نمی‌شوند. برای تحویل قابل اطمینان به طور خودکار به سرویس پیش‌زمینه تغییر یافت."
    override val recoveryTitle = "بازیابی دسترسی به پروفایل"
    override val recoveryEmail1 = "ایمیل"
    /**
     * Quotes the split-code setting's name in guillemets without the footnote asterisk that
     * profileSplitCode carries. Renaming that setting means updating this sentence as well.
     */
    override val recoveryEmail2Text = "اگر «کد تقسیم» را در تنظیمات فعال کرده‌اید — ایمیل دوم را وارد کنید تا نیم دوم کد دسترسی را دریافت کنید"
    override val recoveryEmailSpecification = "* ایمیل را دقیقاً همان‌طور که در ثبت‌نام یا تنظیمات وارد کرده‌اید بنویسید — یعنی اگر ایمیل حاوی نقطه است (مثلاً info.dot@messenger.example) باید آن نقطه را هم وارد کنید"
    override val recoverySend = "ارسال"
    override val recoverySuccess = "ایمیل ارسال شد. پس از دریافت کد دسترسی، آن را در فیلد رمز عبور وارد کنید. پس از ورود به پروفایل، می‌توانید در تنظیمات رمز عبور جدید تنظیم کنید."
    override val recoveryError: (String) -> String = { msg -> "خطا: $msg" }
    override val pinMessage = "سنجاق کردن"
    override val unpinMessage = "برداشتن سنجاق"
    /**
     * The template inserts the other person's name in the middle of the phrase, for example
     * pinForBoth("user1") gives "هم برای شما و هم برای user1".
     */
    override val pinForBoth: (String) -> String = { name -> "هم برای شما و هم برای $name" }
    override val pinGlobal = "همچنین برای دیگران سنجاق شود"
    override val pinnedMessage = "پیام سنجاق‌شده"
    override val notLoadedLocally = "پیام به صورت محلی بارگذاری نشده است. برای دریافت تاریخچه بیشتر به بالا اسکرول کنید."
    override val originalMessageDeleted = "پیام حذف شده است"
    override val updateAvailableSnackbar = "نسخه جدیدتر موجود است! منو را باز کنید تا به‌روزرسانی کنید"
    override val updateButton = "برای به‌روزرسانی اینجا کلیک کنید!"
    override val downloadingUpdate = "در حال دانلود..."
    override val newDataSaved = "داده جدید ذخیره شد"
    /**
     * The version string is inserted exactly as passed, with no formatting or validation.
     */
    override val updateAppToVersion: (String) -> String = { version -> "به‌روزرسانی برای نسخه $version" }
    override val proceedWithoutUpdate = "ادامه بدون به‌روزرسانی"
    override val clearAll = "پاک کردن همه"
    override val cameraAndMicRequired = "برای تماس‌ها مجوز دوربین و میکروفون لازم است."
    override val youAreSharingScreen = "شما در حال به اشتراک گذاشتن صفحه هستید"
    override val waitingVideo = "در انتظار ویدیو..."
    override val startingCamera = "در حال راه‌اندازی دوربین..."
    override val toggleVideo = "تغییر وضعیت ویدیو"
    override val endCall = "پایان تماس"
    /**
     * Has the same text as connecting near the top but is a separate key. The call screen and the
     * login flow can therefore be reworded independently.
     */
    override val callStateConnecting = "در حال اتصال..."
    override val callStateRinging = "در حال زنگ..."
    override val callStateConnected = "متصل"
    override val callStateEnded = "تماس پایان یافت"
    override val callStateFailed = "تماس ناموفق"
    /**
     * The phone emoji at the start lies outside the Basic Multilingual Plane, so it takes two
     * UTF-16 chars in a Kotlin String. That makes length, and any index-based trimming of these
     * call texts, count one more than the visible characters.
     */
    override val callOutgoing = "📞 تماس خروجی"
    override val callIncoming = "📞 تماس ورودی"
    override val callBusy = "کاربر در تماس دیگری مشغول است"
    override val returnToCall = "برای بازگشت به تماس ضربه بزنید"
    override val unknown = "نامشخص"
    override val callMissed = "📞 تماس از دست رفته"
    override val ongoingCall = "تماس در حال انجام"
    override val callChannelDesc = "برای تماس‌های صوتی و تصویری فعال، اتصال سخت‌افزاری را حفظ می‌کند"
    override val shareTo = "اشتراک‌گذاری در..."
    override val search = "جستجو"
    override val unpinBeforeDeleting = "قفل را قبل از حذف باز کنید"
}
