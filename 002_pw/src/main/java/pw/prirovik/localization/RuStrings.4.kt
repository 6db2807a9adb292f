/*
 * Supplies the Russian text for the AppStrings contract as a single Kotlin object whose properties
 * are read wherever a label is needed. Most members are fixed strings, grouped by screen area. A
 * few are function-typed values that build text from an argument, such as an error message, a
 * language code or an emoji-category key. Callers concatenate or format some of these strings, so
 * their spacing, line breaks and placeholders matter. Nothing changes after initialization, and no
 * call order is needed beyond the object being created on first access.
 */
package pw.prirovik.localization

/**
 * Being an object, it has exactly one instance, created on first access. Each override's type is
 * inferred from its initializer and must agree with the type declared in AppStrings, or the object
 * will not compile.
 */
object RuStrings : AppStrings {
    // Room & Members
    override val publicChannel = "Публичная комната"
    override val viewSocialProfile = "Профиль"
    override val btnUpdate = "Обновить"
    override val searchUsersToInvite = "Поиск пользователей для приглашения..."
    override val add = "Добавить"
    override val cancel = "Отмена"
    override val promoteToModOrAdmin = "Сделать моером/админом?"
    override val silence = "Silence"
    override val unsilence = "Renounce"
    override val remove = "Remove"
    override val demote = "Демотировать пользователя?"
    override val searchMembers = "Поиск участников..."
    override val invited = "Приглашен"
    override val pendingApproval = "Ожидает одобрения"
    /**
     * Maps integer keys to flag emoji strings. Reading a key that is not listed, for example 1,
     * gives null from Map.get, so callers need a fallback. The map is built once with the object
     * and is read-only through the Map type.
     */
    override val countries = mapOf(
        7 to "🇷🇺", 90 to "🇹🇷", 34 to "🇪🇸", 33 to "🇫🇷", 49 to "🇩🇪", 
        39 to "🇮🇹", 44 to "🇬🇧", 30 to "🇬🇷", 98 to "🇮🇷", 86 to "🇨🇳", 
        91 to "🇮🇳", 52 to "🇲🇽", 54 to "🇦🇷", 81 to "🇯🇵", 82 to "🇰🇷", 
        66 to "🇹🇭", 84 to "🇻🇳", 55 to "🇧🇷", 10 to "🇦🇶"
    )
    // Auth
    override val signUpTitle = "РЕГИСТРАЦИЯ"
    override val signUpPleaseFillAll = "Пожалуйста, заполните все поля."
    override val signUpFirstName = "Имя"
    override val signUpEmailPlaceholder = "Email (необязательно)"
    override val signUpSelectCountry = "Выберите страну..."
    override val signUpPhone = "Номер телефона"
    override val signUpPhoneHint = "с кодом страны (напр. +1, +44)"
    override val signUpPhonePlaceholder = "+1 (555) 123-4567"
    override val signUpCreatePassword = "Создать ключ доступа"
    override val signUpRepeatPassword = "Повторите ключ доступа"
    override val signUpRegisterBtn = "ЗАРЕГИСТРИРОВАТЬСЯ"
    override val signUpBackToLogin = "Уже есть аккаунт? Извлечь доступ"
    /**
     * The intro ends with a space and signUpAnd has a space on each side because the consent
     * sentence is built by joining the intro, privacy policy, "and" and user agreement pieces.
     * Trimming any of them would run the words together.
     */
    override val signUpAgreementIntro = "Создавая аккаунт, вы принимаете наши "
    override val signUpPrivacyPolicy = "Политику конфиденциальности"
    override val signUpAnd = " и "
    override val signUpUserAgreement = "Пользовательское соглашение"
    /**
     * Puts the given error text after a fixed prefix, so signUpError("timeout") gives the prefix
     * followed by "timeout". The argument is inserted as it is, so an empty string leaves only the
     * prefix and its trailing space.
     */
    override val signUpError: (String) -> String = { err -> "Ошибка регистрации: $err" }

    // Profile
    override val profileEditTitle = "Редактирование протокола"
    override val profileChangePhoto = "Изменить фото"
    override val profileDeletePhoto = "Удалить фото"
    override val profileFirstName = "ИМЯ"
    override val profileLastName = "ФАМИЛИЯ"
    override val profilePatronymic = "ОТЧЕСТВО"
    override val profileAbout = "О СЕБЕ"
    override val profileEmail = "E-MAIL"
    override val profileEmail2 = "E-MAIL (Доп)"
    override val profilePhone = "ТЕЛЕФОН"
    override val profileCountry = "СТРАНА / РЕГИОН"
    override val profileLanguage = "ЯЗЫК"
    override val profileSocial = "СОЦИАЛЬНАЯ ПОЧТА (PriroVik)"
    override val profileSocialVisible = "Видима другим"
    override val profileSocialHidden = "Скрыта"
    override val profileGender = "ПОЛ"
    override val profileGenderMale = "Мужчина"
    override val profileGenderFemale = "Женщина"
    override val profileBirthdate = "ДАТА РОЖДЕНИЯ"
    override val profileCity = "ГОРОД"
    override val profileRelationship = "СЕМЕЙНОЕ ПОЛОЖЕНИЕ"
    override val profileSingle = "Холост/Не замужем"
    override val profileMarried = "Женат/Замужем"
    override val profileUsername = "ИМЯ ПОЛЬЗОВАТЕЛЯ (@)"
    override val profileBio = "БИОГРАФИЯ"
    override val profilePrivacyTitle = "НАСТРОЙКИ ПРИВАТНОСТИ"
    override val profilePrivacyPhone = "Телефон"
    override val profilePrivacyEmail = "Эл. почта"
    override val profilePrivacyOnline = "Был(а) в сети"
    override val profilePrivacyCalls = "Звонки"
    override val profilePrivacyRooms = "Приглашения в комнаты"
    override val privacyEveryone = "Все"
    override val privacyContacts = "Контакты"
    override val privacyNobody = "Никто"
    override val profileNewPassword = "НОВЫЙ 2FA-КЛЮЧ (Необязательно)"
    override val profileRepeatPassword = "Подтвердите ключ 2FA"
    override val profileSplitCode = "РАЗДЕЛЬНЫЙ КОД (Аварийное восстановление)"
    override val profileSplitCodeEnable = "Включить"
    override val profileSplitCodeDisable = "Выключить"
    override val profileSplitCodeDesc = "ⓘ Укажите свою страну по фиксированным адресам связи (напр. +1, +49) и абстрактное начальное условие. Этот код позволит вам быстро всегда возвращать свой пароль 2FA."
    
    override val profileSave = "СОХРАНИТЬ ДАННЫЕ"
    /**
     * Turns a language code into a display name by exact, case-sensitive matching against the
     * listed codes, checked from top to bottom. Bare codes and region-qualified codes are separate
     * branches, so "es" and "es-ES" return different labels. Some branches accept two spellings,
     * such as "es-MX" and "es-MEX". Any code not listed, including "EN" or "pt", falls to the else
     * branch and is returned unchanged, so the caller shows the raw code instead of failing.
     */
    override val langCodes: (String) -> String = { lang ->
        when (lang) {
            "en" -> "Английский"
            "tr" -> "Турецкий"
            "es" -> "Испанский"
            "fr" -> "Французский"
            "de" -> "Немецкий"
            "it" -> "Итальянский"
            "el" -> "Греческий"
            "fa" -> "Персидский"
            "zh" -> "Китайский"
            "hi" -> "Хинди"
            "ru" -> "Русский"
            "hy" -> "Армянский"
            "xx2xx" -> "PIRATE_TEST"
            "es-MX", "es-MEX" -> "Испанский (Мексика)"
            "es-ES" -> "Испанский (Испания)"
            "es-AR" -> "Испанский (Аргентина)"
            "ru-RU" -> "Русский (Россия)"
            "de-DE" -> "Немецкий (Германия)"
            "fr-FR" -> "Французский (Франция)"
            "en-US" -> "Английский (США)"
            "en-GB" -> "Английский (Англия)"
            "zh-CN" -> "Китайский (MG)"
            "zh-TW" -> "Китайский (Тайвань)"
            "ja-JP" -> "Японский"
            "ko-KR" -> "Корейский"
            "pt-BR" -> "Португальский (Бразилия)"
            "th-TH" -> "Тайский"
            "vi-VN" -> "Вьетнамский"
            "it-IT" -> "Итальянский (Италия)"
            "nl-NL" -> "Голландский (Нидерланды)"
            "pl-PL" -> "Польский"
            "sv-SE" -> "Шведский"
            "tr-TR" -> "Турецкий (Турция)"
            "ar-AR" -> "Арабский (МПА/Глобальный)"
            "bn-BD" -> "Бенгальский (Бангладеш)"
            "fa-FA", "fa-IR" -> "Фарси (Иран)"
            "ur-PK" -> "Урду (Пакистан)"
            "nd" -> "Нидерландский"
            "sk" -> "Словацкий"
            else -> lang
        }
    }

    /**
     * The double newline splits this text into two paragraphs when it is rendered as multi-line
     * text.
     */
    override val splitCodeDescIntro = "At first launch, PriroVik asks for a country code and an abstract goal previously registered in an instant fixed profile.\n\nThis code is essential for you to be able to easily log back into the platform even if you forget your 2FA password."
    override val splitCodeDescEnableTitle = "Enable:"
    override val splitCodeDescEnableText = "Allows you to set a custom split code to use in case you forget your current 2FA password."
    override val splitCodeDescDisableTitle = "Disable:"
    override val splitCodeDescDisableText = "Removes the split code from your profile."
    override val splitCodeDescExtra = "After enabling, we'll give you a unique split code that you must store in a secure place... via multiple documents and manage less aware users of 2FA and reminders and other.\n\nWithout this code, you won't be able to sign in at your own risk and withdraw your PriroVik privacy."
    override val splitCodeDescSmall = "Click the button below to get started."
    /**
     * Follows the same pattern as signUpError: the raw error string is appended after a fixed
     * prefix for profile-save failures.
     */
    override val settingsErrors: (String) -> String = { err -> "Ошибка сохранения профиля: $err" }
    override val cantBeSavedOffline = "Не сохранено: нет соединения с PriroVik"
    override val noConnection = "Нет подключения к протоколу PriroVik"
    override val btnDeleteProfile = "УДАЛИТЬ ПРОФИЛЬ"
    override val deleteProfileTitle = "Удалить профиль?"
    override val deleteProfileConfirm = "Вы уверены? Это действие нельзя отменить."
    // Chat
    override val typeMessagePlaceholder = "Напишите сообщение..."
    /**
     * The sender's name is interpolated at the end, so forwardedFrom("user") yields the prefix
     * followed by a space and "user".
     */
    override val forwardedFrom: (String) -> String = { name -> "Переслано от $name" }
    override val attachmentSingular = "ВЛОЖЕНИЕ"
    override val changed = "изменено"
    override val react = "РЕАКЦИЯ"
    override val reply = "Ответить"
    override val replyTo = "Ответ"
    override val forward = "Переслать"
    override val delete = "УДАЛИТЬ"
    override val copy = "Копировать"
    override val select = "ВЫБРАТЬ"
    override val send = "ОТПРАВИТЬ"
    override val forwardMessage = "ПЕРЕСЛАТЬ СООБЩЕНИЕ"
    override val addAComment = "ДОБАВИТЬ ОТПРАВКА..."
    override val deleteForAllQuestion = "Удалить это сообщение для всех?"
    override val deleteForEveryone = "ДЛЯ ВСЕХ УЧАСТНИКОВ"
    override val deleteForMe = "ТОЛЬКО ДЛЯ МЕНЯ"
    override val copiedToClipboard = "Текст скопирован"
    override val editMessageTitle = "РЕДАКТИРОВАТЬ СООБЩЕНИЕ"
    override val saveFile = "СОХРАНИТЬ ФАЙЛ"
    override val fileSavedSuccess = "Файл сохранён"
    override val fileSaveFailed = "Ошибка при сохранении файла"
    override val waitHighResDownload = "Ожидайте загрузки версии в высоком качестве..."
    override val failedDownloadCheckConn = "Не удалось загрузить. Проверьте соединение."
    override val videoThumbnail = "Видео"
    override val playVideo = "Воспроизвести видео"
    override val downloadVideo = "Скачать видео"
    /**
     * The embedded newline splits the label onto two lines wherever it is rendered as multi-line
     * text.
     */
    override val noThumbnail = "Нет\nминиатюры"
    override val noVideoPlayer = "Нет видеоплеера"
    override val recent = "НЕДАВНО"
    /**
     * Known category keys get fixed labels. Any other key falls through and is shown in upper
     * case, so "animals" becomes "ANIMALS". Kotlin's uppercase() uses locale-independent rules, so
     * the result does not depend on the device language. Matching is exact, so "Smileys" also
     * reaches the else branch and becomes "SMILEYS".
     */
    override val emojiCategory: (String) -> String = { cat ->
        when (cat) {
            "smileys" -> "СМАЙЛЫ И ПЕРСОНАЖИ"
            "gestures" -> "ЖЕСТЫ"
            "heart" -> "СЕРДЦЕ"
            "objects" -> "ОБЪЕКТЫ"
            "symbols" -> "СИМВОЛЫ"
            "flags" -> "ФЛАГИ"
            else -> cat.uppercase()
        }
    }
    override val allowedReactions = "РАЗРЕШЁННЫЕ РЕАКЦИИ"
    override val reactionsAdminInfo = "Администраторам разрешено использовать все реакции"
    override val ifEmptyEmojiList = "Пустой список означает, что разрешены все эмодзи"
    override val maximumReactionsReached = "Достигнуто максимум реакций"
    override val recording = "ЗАПИСЬ..."
    override val newMessage = "НОВОЕ СООБЩЕНИЕ"
    override val pasteImageOrFile = "Вставьте скриншот или изображение"
    override val holdMicButton = "Удерживайте кнопку микрофона"
    // Storage Settings
    override val storageUsage = "ИСПОЛЬЗОВАНИЕ ПАМЯТИ ПРИЛОЖЕНИЕМ"
    override val storageImages = "Изображения"
    override val storageVideos = "Видео"
    override val storageAudio = "Аудио"
    override val storageDocuments = "Документы"
    override val storageArchives = "Архивы"
    override val storageMessages = "Сообщения"
    override val calculating = "РАСЧЁТ..."
    override val sharedMediaTitle = "СОВМЕСТНЫЕ МЕДИАФАЙЛЫ"
    override val optimizeDatabase = "ОПТИМИЗИРОВАТЬ БАЗУ ДАННЫХ"
    override val clearAllData = "ОЧИСТИТЬ ВСЕ ДАННЫЕ"
    override val clearMediaData = "ОЧИСТИТЬ МЕДИАДАННЫЕ"
    override val manageStorage = "УПРАВЛЕНИЕ УПЛОАДАМИ"
    override val myUploads = "МОИ УПЛОАДЫ"
    override val sortBy = "Сортировать по:"
    override val sortNewest = "НОВЫЕ"
    override val sortOldest = "СТАРЫЕ"
    override val sortLargest = "БОЛЬШИЕ"
    override val sortSmallest = "МАЛЫЕ"
    override val quotaExceededTitle = "Квота превышена"
    override val quotaExceededMessage = "Ваша памятная квота была превышена. Файлы, загруженные в одноразовые комнаты, не сохраняются после их закрытия, пока вы не удалите старые уплоады."
    override val totalQuotaUsed = "Использовано квот:"
    override val deleteSelected = "УДАЛИТЬ ВЫБРАННОЕ"
    /**
     * Contains a %d placeholder, so callers must format it with an integer count, as in
     * confirmDeleteUploads.format(3). Passing a non-integer argument makes String.format throw
     * IllegalFormatConversionException, and showing the string unformatted leaves the literal %d
     * in the text.
     */
    override val confirmDeleteUploads = "Вы уверены, что хотите безвозвратно удалить %d файлов?"
    override val uploadDeletedSuccess = "Выбранные файлы успешно удалены."
    override val backgroundDeliveryStrategy = "СТРАТЕГИЯ ДОСТАВКИ В ФОНОВОМ РЕЖИМЕ"
    override val callNotifications = "УВЕДОМЛЕНИЯ О ЗВОНКАХ"
}
