/*
 * Supplies Persian text for the AppStrings contract through one singleton object that holds only
 * read-only values. Plain properties are fixed strings. Function-typed properties build text from
 * their arguments, or map keys to translations: recovery, auth, sign-up and settings error codes,
 * language codes and emoji categories. Every `when` lookup has an `else` branch, so no key throws;
 * unknown keys fall back to the key itself, a generic error text or a placeholder. No state is
 * shared and no call order is needed.
 */
package pw.prirovik.localization

/**
 * As an `object`, its lambdas are created once and reused on every call, so they must stay free of
 * side effects.
 */
object FaStrings : AppStrings {
    override val notificationPermissionDenied = "مجوز نوتیفیکیشن داده نشد"

    override val categories = "دسته‌بندی‌ها"

    override val fcmPlayStoreError = "برای دریافت اعلان‌ها لازم است Google Play Services روی دستگاه نصب و فعال باشد."

    override val fcmUnavailableBackgroundSync = "اعلان push در این دستگاه فعال نشد (Google Play Services در دسترس نیست). پیام‌ها هنگام باز بودن اپ به‌صورت خودکار هماهنگ می‌شوند و هنگام بسته بودن، هنگام باز شدن مجدد از سرور دریافت می‌شوند."

    override val pushNotSupportedForeground = "اعلان push در این دستگاه پشتیبانی نمی‌شود. پیام‌ها تا زمانی که اپ روی صفحه باز است، از سرور هماهنگ می‌شوند اما هنگام بسته بودن اپ، اعلان ارسال نمی‌شود."

    override val recoveryTitle = "بازیابی نام کاربری"

    override val recoveryEmail1 = "ایمیل (۱)"

    override val recoveryEmail2Text = "ایمیل (۲)"

    override val recoveryEmailSpecification = "برای دستیابی به نام کاربری باید هر دو ایمیلی که در تنظیمات ثبت کرده‌اید را وارد کنید."

    override val recoverySend = "دریافت نام کاربری"

    override val recoverySuccess = "نام کاربری با موفقیت به ایمیل شما ارسال شد"

    /**
     * Unknown keys are not dropped: for example "timeout" yields the generic error prefix followed
     * by "timeout", so the raw code stays visible to the user.
     */
    override val recoveryError: (String) -> String = { key -> when (key) {
        "user-not-found" -> "کاربری با این ایمیل یافت نشد"
        "one-of-two-emails-is-wrong" -> "یکی از آدرس‌های ایمیل نادرست است"
        "no-email-provided" -> "هیچ ایمیلی ارائه نشده است"
        "need-to-write-both-emails" -> "برای دریافت هر دو نیم کد دسترسی باید هر دو آدرس ایمیلی را که در تنظیمات مشخص کرده‌اید وارد کنید"
        else -> "خطا: $key"
    } }

    override val pinMessage = "سنجاق کردن"

    override val unpinMessage = "برداشتن سنجاق"

    /**
     * The name argument is interpolated as given, with no trimming or escaping.
     */
    override val pinForBoth: (String) -> String = { name -> "همچنین برای $name سنجاق شود" }

    override val pinGlobal = "سنجاق کردن برای همه کاربران"

    override val pinnedMessage = "پیام سنجاق شده"

    override val notLoadedLocally = "وضعیت این پیام در این دستگاه در دسترس نیست. پس از هماهنگ شدن با سرور، وضعیت به‌روز می‌شود."

    override val originalMessageDeleted = "این پیام دیگر در دسترس نیست، ممکن است توسط طرف مقابل حذف شده باشد."

    override val updateAvailableSnackbar = "بروزرسانی جدید در دسترس است."

    override val updateButton = "بروزرسانی"

    override val downloadingUpdate = "در حال دانلود..."

    override val newDataSaved = "دوره جدید خواندن از خواندن فقط اعلان‌ها پشتیبانی می‌کند."

    override val updateAppToVersion: (String) -> String = { version -> "به\u200cروزرسانی به نسخه $version" }

    override val proceedWithoutUpdate = "ادامه بدون بروزرسانی"

    override val clearAll = "پاکسازی همه"

    override val cameraAndMicRequired = "مجوزهای دوربین و میکروفون لازم هستند. لطفاً از تنظیمات وضعیت را بررسی کنید."

    override val youAreSharingScreen = "شما در حال اشتراک‌گذاری صفحه‌نمایش هستید"

    override val waitingVideo = "در انتظار دریافت ویدئو..."

    override val startingCamera = "در حال راه‌اندازی دوربین..."

    override val toggleVideo = "قطع/وصل ویدئو"

    override val endCall = "پایان تماس"

    override val callStateConnecting = "در حال اتصال..."

    override val callStateRinging = "در حال زنگ زدن..."

    override val callStateConnected = "متصل شد"

    override val callStateEnded = "تماس پایان یافت"

    override val callStateFailed = "تماس ناموفق بود"

    override val callOutgoing = "در حال تماس با"

    override val callIncoming = "تماس ورودی از"

    override val callBusy = "مشغول"

    override val returnToCall = "بازگشت به تماس"

    override val unknown = "ناشناخته"

    override val callMissed = "تماس از"

    override val ongoingCall = "تماس جاری"

    override val callChannelDesc = "نمایش اعلان تماس‌های در حال انجام"

    override val shareTo = "اشتراک‌گذاری در:"

    override val search = "جستجو"

    override val unpinBeforeDeleting = "برای حذف، ابتدا سنجاق را بردارید."

    /**
     * The name is inserted unchanged, so an empty name still yields the greeting with nothing
     * before the exclamation mark.
     */
    override val authSuccess: (String) -> String = { name ->
        "خوش آمدید، $name!"
    }

    // Error strings have the form "key::details"; the key is translated, the details are kept.
    override val authFail: (String) -> String = { errStr ->
        val errSplit = errStr.split("::", limit = 2)
        val errCode = errSplit.getOrElse(0) { "" }.trim()
        val detailsStr = errSplit.getOrElse(1) { "" }.trim()
        val faError = when(errCode) {
            "server-error" -> "خطای سرور"
            "invalid-credentials" -> "نام کاربری و/یا رمز عبور اشتباه است"
            "network-error" -> "خطای شبکه"
            "bad-request" -> "درخواست نامعتبر"
            "fill-all-fields" -> "همه فیلدها را پر کنید"
            else -> "خطا"
        }
        if (detailsStr.isNotBlank()) {
            "$faError: $detailsStr"
        } else {
            // With `limit = 2`, only the first "::" splits, so "server-error::a::b" keeps "a::b"
            // as details. An input without "::" gives blank details and only the translated key.
            // Blank or unrecognised codes map to the generic error word. Both parts are trimmed,
            // so " network-error :: " also returns just the translation.
            faError
        }
    }

    /**
     * Takes the file name and a size limit inserted before the megabyte unit; for ("clip.mp4",
     * 50), the text says the limit is 50 MB and names clip.mp4 as too large.
     */
    override val attachmentMaxSize: (String, Int) -> String = { fileName, max ->
        "PriroVik در مرحله آلفا است، محدودیت موقتی حداکثر اندازه $max مگابایت ($fileName خیلی بزرگ است)"
    }

    /**
     * Codes use underscores, unlike the hyphenated codes in `authFail` and `settingsErrors`.
     * Unmatched input is returned unchanged, so server text passes through untranslated.
     */
    override val signUpError: (String) -> String = { err ->
        when (err) {
            "invalid_email" -> "لطفاً یک آدرس ایمیل معتبر وارد کنید."
            "short_password" -> "رمز عبور باید حداقل ۶ کاراکتر باشد."
            "password_mismatch" -> "رمزهای عبور مطابقت ندارند."
            "fill_all" -> "همه فیلدها را پر کنید"
            "reg_failed" -> "ثبت\u200cنام ناموفق بود."
            "email_taken" -> "این ایمیل قبلاً ثبت شده است."
            "phone_taken" -> "این شماره تلفن قبلاً ثبت شده است."
            else -> err
        }
    }

    /**
     * Returns "???" for any code outside the five listed, including differently cased ones such as
     * "EN", since matching is exact.
     */
    override val langCodes: (String) -> String = { key ->
        when (key) {
            "en" -> "انگلیسی"
            "fr" -> "فرانسوی"
            "ru" -> "روسی"
            "cn" -> "چینی"
            "fa" -> "فارسی"
            else -> "???"
        }
    }

    /**
     * Unrecognised errors are returned as received rather than wrapped in a generic message.
     */
    override val settingsErrors: (String) -> String = { err ->
        when (err) {
            "email-exists" -> "ایمیل (۱) توسط کاربر دیگری گرفته شده است"
            "email2-exists" -> "ایمیل (۲) توسط کاربر دیگری گرفته شده است"
            "phone-exists" -> "این تلفن توسط کاربر دیگری گرفته شده است"
            "username-exists" -> "نام کاربری توسط کاربر دیگری گرفته شده است"
            else -> err
        }
    }

    /**
     * Only the sender name varies; the prefix word is fixed.
     */
    override val forwardedFrom: (String) -> String = { name ->
        "فوروارد از $name"
    }

    /**
     * For an unknown category key, only the first character is title-cased: "sports" becomes
     * "Sports", while "Sports" is left unchanged.
     */
    override val emojiCategory: (String) -> String = { key ->
        when (key) {
            "smileys" -> "لبخندها و احساسات"
            "symbols" -> "نمادها"
            "objects" -> "اشیا"
            "nature" -> "طبیعت و آب و هوا"
            "people" -> "افراد"
            "travel" -> "سفر و مکان\u200cها"
            "animals" -> "حیوانات"
            "food" -> "غذا و نوشیدنی"
            "flags" -> "پرچم\u200cها"
            "gestures" -> "حرکات دست و بدن"
            "activities" -> "فعالیت\u200cها و ورزش"
            else -> key.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
    }
}
