/*
 * Supplies the Russian text for every member of AppStrings from one singleton. Plain properties
 * hold fixed labels. Function-typed properties turn codes, names or numbers from callers into
 * finished sentences. The keyed lookups map known codes to Russian and each has its own fallback
 * for unknown codes, so an unexpected code never throws. Nothing is stored or changed after
 * creation, and each result depends only on its arguments, so the order of calls does not matter.
 */
package pw.prirovik.localization

/**
 * As a data object, it has a single instance, equality is by that instance, and toString returns
 * the name RuStrings; internal limits use to this module.
 */
internal data object RuStrings : AppStrings {
    // где угодно, где задеяно
    override val noInternet = "Нет подключения к интернету."
    override val retry = "Повторить"
    override val serverError = "Ошибка соединения с сервером."
    override val loading = "Загрузка..."
    override val send = "Отправить"
    override val edited = "изменено"
    override val done = "Готово"
    override val save = "Сохранить"
    override val cancel = "Отмена"
    override val ago = "назад"
    /**
     * The three delivery labels name notification channels; the first keeps the Latin abbreviation
     * untranslated.
     */
    override val deliveryFcm = "FCM"
    override val deliveryForegroundService = "Службы"
    override val deliveryPolling = "Опрос"
    override val notificationPermissionDenied = "Пуш в приложении есть, но уведомления запрещены. Включите уведомления для PriroVik, чтобы увидеть их."
    override val categories = "Категории"
    override val fcmPlayStoreError = "На этом устройстве отсутствует Google Play Services."
    override val fcmUnavailableBackgroundSync = "FCM недоступен. Уведомления не придут, пока приложение не на экране."
    override val pushNotSupportedForeground = "Пуш в этой сборке не поддерживаются. Уведомления воодятся, пока приложение открыто."

    // окно для входа

    override val authSuccess: (user: String) -> String = { name -> "Добро пожаловать, $name!" }
    /**
     * Worked cases: "invalid-credentials::too many attempts" gives "Неверный логин и/или пароль:
     * too many attempts"; "network-error" gives just "Ошибка сети"; "a::b::c" splits only once, so
     * the key is "a" and the details are "b::c", giving "Ошибка: b::c".
     */
    override val authFail: (String) -> String = { errStr ->
        // errStr has the form "key::details"; the key selects the localized prefix
        errStr.split("::", limit = 2).let { parts ->
            val key = parts.getOrElse(0) { "" }.trim()
            val details = parts.getOrElse(1) { "" }.trim()

            // Matching is exact and case-sensitive after trimming, so "Network-Error" or an empty
            // string falls to the generic "Ошибка".
            val translatedPrefix = when (key) {
                "network-error" -> "Ошибка сети"
                "invalid-credentials" -> "Неверный логин и/или пароль"
                "bad-request" -> "Неверный запрос"
                "server-error" -> "Ошибка сервера"
                "fill-all-fields" -> "Заполните все поля"
                else -> "Ошибка"
            }

            // Blank details, such as "server-error::   ", drop the colon and return only the
            // prefix rather than a dangling "Ошибка сервера: ".
            if (details.isNotBlank()) {
                "$translatedPrefix: $details"
            } else {
                translatedPrefix
            }
        }
    }
    override val needAuth = "Необходима авторизация!"

    override val username = "Логин"
    override val loginUsernameHint = "Введите логин"
    override val password = "Пароль"
    override val loginPasswordHint = "Введите пароль"
    override val login = "Войти"
    override val forgotPasswordQuestion = "Забыли пароль?"
    override val switchToSignUpQuestion = "Нет аккаунта?"
    override val signUp = "Регистрация"
    // окно для регистрации
    override val displayName = "Отображаемое имя"
    override val signupDisplayNameHint = "Например: Иван Иванов"
    override val signupUsernameHint = "Пример: username231 или ivan"
    override val email = "Email"
    override val emailHint = "example@mail.com"
    override val phone = "Телефон"
    override val phoneHint = "+7-123-456-78-90"
    override val passwordHintSignup = "Пароль (мин. 6 символов)"
    override val confirmPassword = "Подтвердите пароль"
    override val confirmPasswordHint = "Повторите пароль"
    override val registration = "Регистрация"
    override val haveAcc = "Уже есть аккаунт?"

    override val recoveryEmail1 = "Email (1)"
    override val recoveryEmail2Text = "Email (2)"
    override val recoveryEmailSpecification = "Минимум один должен быть указан"
    override val recoverySend = "Отправить"
    override val recoverySuccess = "Письмо для восстановления доступа отправлено на указанный email."
    /**
     * Unlike signUpError and settingsErrors, an unknown key here is not returned bare but
     * prefixed, so "timeout" becomes "Ошибка: timeout".
     */
    override val recoveryError: (String) -> String = { key ->
        when (key) {
            "user-not-found" -> "Пользователь с таким email не найден"
            "one-of-two-emails-is-wrong" -> "Один из email адресов неверен"
            "no-email-provided" -> "Email не указан"
            "need-to-write-both-emails" -> "Вам необходимо указать оба email адреса, которые вы задали в настройках, чтобы получить обе половины кода доступа"
            else -> "Ошибка: $key"
        }
    }
    /**
     * recoveryEmail1 and recoveryEmail2Text label the two recovery addresses, and
     * recoveryEmailSpecification states that at least one must be filled.
     */
    override val recoveryTitle = "Восстановление доступа"
    override val invalidLogin = "Неверный логин"
    override val loginPattern = "a-z, A-Z, цифры и '_' "
    override val loginMax50Chars = "Макс. 50 символов"
    override val yourName = "Ваше имя"
    override val enterYourName = "Введите имя"
    override val incorrectEmail = "Неверный email"
    override val phoneWithoutPlus = "Введите номер без +"
    override val lessThan6Chars = "Менее 6 символов!"
    override val passwordDontMatch = "Пароли не совпадают!"
    override val enterPassword = "Введите пароль"
    override val repeatPassword = "Повторите пароль"

    override val chat = "Чат"
    override val settings = "Настройки"
    override val prirovik = "PriroVik"
    override val noChats = "Нет диалогов"
    override val noChatsHint = "Нажмите + чтобы найти пользователей"
    override val noMessages = "Нет сообщений"
    override val photo = "Фото"
    override val document = "Файл"
    override val contact = "Контакт"
    override val location = "Геопозиция"
    override val now = "сейчас"
    override val justNow = "только что"
    override val minutesShort = "м"
    override val hoursShort = "ч"

    // функции копирования, удаления
    override val actions = "Действия"
    override val reply = "Ответить"
    override val copy = "Копировать"
    override val forward = "Переслать"
    override val edit = "Редактировать"
    /**
     * Holds the same text as save; because they are separate members of AppStrings, editing one
     * leaves the other unchanged.
     */
    override val save_ = "Сохранить"
    override val message = "Сообщение"
    override val deleteForMe = "Удалить у себя"
    override val deleteConfirm = "Удалить для всех?"
    override val copiedToClipboard = "Скопировано"
    override val forwardMessage = "Переслать сообщение"
    override val recipientNotFound = "Получатель не найден"
    override val delete = "Удалить"
    override val loadingE2eKey = "Загрузка зашифрованного ключа…"
    override val offlineMessage = "Вы не в сети."
    override val sending = "Отправка…"
    override val e2eKeyNotReady = "Ключ шифрования ещё не настроен."
    override val noFilesAttached = "Файл не прикреплён."

    /**
     * max is printed as given with "MB" after it, and no unit conversion happens here; for example
     * ("a.pdf", 25) yields "... в 25 MB (a.pdf слишком большой)".
     */
    override val attachmentMaxSize: (String, Int) -> String = { fileName, max ->
        "PriroVik в альфа версии, у нас временное ограничение на размер файлов в $max MB ($fileName слишком большой)"
    }

    override val appEncryption = "Шифрование PriroVik"
    override val encryptedMessageBody = "зашифрованное сообщение"
    override val messageTooLong = "Сообщение слишком длинное"
    override val messageContainsMalformedEmoji = "Сообщение содержит некорректный эмодзи"
    override val noAppToShareFile = "Нет приложения для отправки файла"
    override val errorTakingNoteShot = "Ошибка при съемке заметки"
    override val noCameraPermissionToTakeNote = "Нет разрешений на камеру для съемки заметки"

    override val noMusicPermission = "Нет разрешения"
    override val enableMusicAccessHint = "Разрешите доступ к медиа в настройках устройства."
    override val noMusicFound = "Аудиофайлы не найдены"
    override val noMusicHint = "Податите аудио для прикрепления."
    override val searchMusic = "Поиск музыки..."
    override val scanQrAddContact = "Отсканируйте QR-код, чтобы добавить контакт."
    override val notes = "Заметки"
    override val noNoteShots = "Нет заметок"
    override val noNoteShotsHint = "Нажмите добавить заметку"
    override val noPermission = "Нет разрешения"
    override val enableCameraAndNote = "Дайте разрешение на камеру и попробуйте снова."
    override val noCamera = "Камера не найдена"
    override val cannotOpenCamera = "Невозможно подключиться к камере."

    override val pinMessage = "Закрепить сообщение"
    override val unpinMessage = "Открепить сообщение"
    /**
     * The name is inserted unchanged, so ("Иван") yields "Также закрепить для Иван" with no
     * Russian case inflection applied.
     */
    override val pinForBoth: (String) -> String = { name ->
        "Также закрепить для $name"
    }

    override val pinGlobal = "Закрепить везде"
    override val pinnedMessage = "Закреплённое сообщение"
    override val notLoadedLocally = "(не загружено локально)"
    override val originalMessageDeleted = "(оригинальное сообщение удалено)"

    override val updateAvailableSnackbar = "Доступно обновление!"
    override val updateButton = "Обновить"
    override val downloadingUpdate = "Возня с установкой..."
    override val newDataSaved = "Нажмите \"Обновить\"! Новые данные сохранены"
    /**
     * The version string is inserted verbatim after "версии"; no formatting or validation is done
     * on it.
     */
    override val updateAppToVersion: (String) -> String = { version ->
        "Обновить до версии $version"
    }

    override val proceedWithoutUpdate = "Продолжить без обновления"
    override val clearAll = "Очистить всё"

    override val deletedMessage = "Сообщение удалено"
    override val deletedLabel = "Удалено"
    override val somethingWentWrong = "Что-то пошло не так..."
    override val cameraAndMicRequired = "Нужно разрешение на камеру и микрофон"
    override val youAreSharingScreen = "Вы транслируете экран"
    override val waitingVideo = "Режим трансляции видео"
    override val startingCamera = "Камера запускается..."
    override val toggleVideo = "Видео вкл/выкл"
    override val endCall = "Завершить"

    /**
     * Unknown codes are returned exactly as received, so the raw server code reaches the user
     * untranslated; codes use underscores, unlike the hyphenated keys of authFail.
     */
    override val signUpError: (String) -> String = { err ->
        when (err) {
            "email_taken" -> "Этот email уже зарегистрирован."
            "invalid_email" -> "Пожалуйста, введите корректный email адрес."
            "fill_all" -> "Заполните все поля"
            "phone_taken" -> "Этот номер телефона уже зарегистрирован."
            "short_password" -> "Пароль должен содержать не менее 6 символов."
            "password_mismatch" -> "Пароли не совпадают."
            "reg_failed" -> "Ошибка регистрации."
            else -> err
        }
    }

    /**
     * Only the five listed two-letter codes are named; any other code, including an empty one,
     * shows "???" rather than the code itself.
     */
    override val langCodes: (String) -> String = { key ->
        when (key) {
            "cn" -> "Китайский"
            "en" -> "Английский"
            "fa" -> "Персидский"
            "fr" -> "Французский"
            "ru" -> "Русский"
            else -> "???"
        }
    }

    /**
     * Maps the conflict codes returned when saving settings; as with signUpError, an unrecognized
     * code such as "bad-phone" is shown as is.
     */
    override val settingsErrors: (String) -> String = { err ->
        when (err) {
            "email-exists" -> "Email (1) занят"
            "username-exists" -> "Ник занят"
            "email2-exists" -> "Email (2) занят"
            "phone-exists" -> "Телефон занят"
            else -> err
        }
    }

    /**
     * Returns "Переслано от " followed by the sender name exactly as passed.
     */
    override val forwardedFrom: (String) -> String = { name ->
        "Переслано от $name"
    }

    /**
     * Unknown keys are shown in English with the first letter capitalized: "sports" becomes
     * "Sports", "Sports" is left as is, and an empty key stays empty because replaceFirstChar has
     * no character to change.
     */
    override val emojiCategory: (String) -> String = { key ->
        when (key) {
            "smileys" -> "Смайлики и эмоции"
            "people" -> "Люди"
            "gestures" -> "Жесты и люди"
            "nature" -> "Природа и погода"
            "food" -> "Еда и напитки"
            "activities" -> "Активность и спорт"
            "travel" -> "Путешествия и места"
            "objects" -> "Предметы"
            "symbols" -> "Символы"
            "flags" -> "Флаги"
            "animals" -> "Животные"
            else -> key.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
    }

    /**
     * The callState labels describe the phases of a call, while calling and ringing are lowercase
     * forms of similar states.
     */
    override val callStateConnecting = "Соединение..."
    override val callStateRinging = "Вызов..."
    override val callStateConnected = "В разговоре"
    override val callStateEnded = "Вызов завершен"
    override val callStateFailed = "Ошибка звонка"
    override val callOutgoing = "Исходящий вызов"
    override val callIncoming = "Входящий вызов"
    override val callBusy = "Говорит с другими"
    override val returnToCall = "Вернуться..."
    override val calling = "вызов..."
    override val ringing = "звонит..."
    override val tryAgain = "Повторите..."
    override val notInCall = "Не в звонке"
    override val calls = "Звонки"
    override val history = "История"
    override val contactsAction = "Контакты"
    override val noCalls = "Нет вызовов"
    override val noCallsHint = "Отправьте кому-нибудь вызов."
    override val unknown = "Неизвестный"
    override val callMissed = "Пропущенный вызов"
    override val ongoingCall = "Текущий разговор"
    override val d = "д"
    override val callChannelDesc = "Уведомления о входящих и исходящих вызовах"
    override val shareTo = "Поделиться"
    override val search = "Поиск"
    override val noContacts = "Нет контактов"
    override val noContactsHint = "Отсканируйте QR-код или поделитесь своим QR-кодом."
    override val deviceContacts = "Устройство"
    override val selectContact = "Выберите контакт"
    override val contactNotRegistered = "Контакт не зарегистрирован в PriroVik"

    override val unpinBeforeDeleting = "Открепите сообщение перед удалением"
    /**
     * A function rather than a lambda property, because extra is nullable: null, empty or
     * whitespace-only extra adds nothing, and any other value is appended on a new line, so "id 5"
     * gives the sentence, a line break, then "id 5".
     */
    override fun attachedFilesNotSetUp(extra: String?): String {
        return "Прикрепленные файлы не относятся к этому чату.${
            if (extra
                    .isNullOrBlank()
                    .not()
            ) "\n$extra" else ""
        }"
    }

    /**
     * The remaining messages report failures and progress of attachment sending and message
     * decryption.
     */
    override val noAttachedFilesFound = "Прикрепленные файлы отсутствуют."
    override val sendingAttachedFiles = "Отправка прикрепленных файлов."
    override val noDataToDecipher = "Зашифрованные данные отсутствуют."
    override val cannotDecipherMessage = "Не удается расшифровать сообщение."
    override val messageSendError = "Ошибка отправки сообщения."
    /**
     * Tells the user that an inline AI request without chatContext was sent as an ordinary
     * message.
     */
    override val inlineAiMissingContext = "AI в inline недоступен, так как отсутствует chatContext, сообщение отправлено как обычное."
    override val unableToDecipherAttachment = "Error: Не удается расшифровать вложение."

}
