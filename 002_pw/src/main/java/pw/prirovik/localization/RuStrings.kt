/*
 * Supplies every Russian user-facing text that AppStrings requires, as one singleton, so screens
 * read the same property names whatever language is active. Most members are fixed strings, and
 * templated messages are lambdas that splice a name, error, size, sender, id, version or language
 * code into Russian wording. The countries map keys international calling codes to country names.
 * mapOf keeps the listed order when iterated, and codes 7 and 1 each cover two countries under one
 * combined label. Nothing here is computed or stored at run time beyond these values, so no call
 * order is needed.
 */
package pw.prirovik.localization

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every member is a val fixed when the object is first accessed, and the lambdas use only their
 * own parameters. The object therefore holds no mutable state, and repeated reads return the same
 * values.
 */
@StabilityInferred(parameters = 0)
object RuStrings : AppStrings {

    // ── Auth / Login ──────────────────────────────────────────────────────────
    override val language              = "Язык"
    override val loginTitle            = "Вход"
    /**
     * One label naming all three accepted identifiers; the slashes are literal text, and nothing
     * here splits the input by type.
     */
    override val loginVariants         = "Номер телефона / Почта / Логин"
    /**
     * One label covers both a password and an encryption code. When split mode is on, the code
     * takes the login+code form described in profileSplitCodeDesc and splitCodeDescEnableText
     * below.
     */
    override val passwordOrCode        = "Пароль или Код шифрования"
    override val connecting            = "Подключение"
    override val waitingForNetwork     = "Ожидание сети..."
    override val loggingInLoad         = "Вход в аккаунт..."
    override val noAccount             = "Нет аккаунта"
    override val forgotPassword        = "Забыли пароль?"
    /**
     * fillAllFields and signUpPleaseFillAll ask the same thing in different wording under separate
     * keys, so editing one leaves the other unchanged.
     */
    override val fillAllFields         = "Заполните все поля"
    /**
     * The text is built on each call by string templating, so authSuccess("user42") gives "✅
     * user42 авторизован". The argument goes in unchanged, with no trimming or escaping.
     */
    override val authSuccess           = { user: String -> "✅ $user авторизован" }
    /**
     * authFail("timeout") yields "❌ Ошибка: timeout". The error text passes through untranslated,
     * so a message in another language appears inside the Russian frame as is.
     */
    override val authFail              = { err: String -> "❌ Ошибка: $err" }
    /**
     * Plain relative-day words with no date value attached; this object holds no date logic of its
     * own.
     */
    override val today                 = "Сегодня"
    override val yesterday             = "Вчера"

    // ── Messenger ─────────────────────────────────────────────────────────────
    override val searchPlaceholder     = "Поиск"
    override val logOut                = "Выйти"
    override val logOutAll             = "Выйти со всех устройств"
    override val tabAll                = "Все"
    override val tabContacts           = "Контакты"
    override val tabGroups             = "Группы"
    override val tabChannels           = "Каналы"
    override val tabOthers             = "Остальные"
    override val attachments           = "Вложения"
    override val edit                  = "Изменить"
    override val status                = "Статус"

    // ── Note Taker ────────────────────────────────────────────────────────────
    override val selectChatPlaceholder = "Поиск или Чат..."
    /**
     * idle and offline hold the identical text "Не в сети". A reader of the screen cannot tell the
     * two states apart, even where the code tracks them separately.
     */
    override val idle                  = "Не в сети"
    override val online                = "В сети"
    override val offline               = "Не в сети"
    /**
     * Ends with a colon and no trailing space, so any value shown after it needs its own
     * separator, for example lastSeen + " " + time.
     */
    override val lastSeen              = "Был(а):"

    // ── General ─────────────────────────────────────────────────
    override val back          = "Назад"
    override val backToChat    = "Назад в чат"
    /**
     * The capitals are typed into the literal rather than applied at run time, so a translator
     * must keep the case by hand. storageUsage, toggleVideo and endCall follow the same pattern.
     */
    override val profileSettings = "НАСТРОЙКИ ПРОФИЛЯ"

    // ── Errors (часть 1 - основные) ───────────────────────────────────────────────────────
    override val error                   = "Ошибка!"
    /**
     * Takes a file name and the limit as an Int and inserts both unchanged.
     * attachmentMaxSize("a.mp4", 25) returns "Файл a.mp4 слишком большой. Максимум — 25 МБ!". No
     * unit conversion happens here, so the number must already be in megabytes.
     */
    override val attachmentMaxSize       = { name: String, max: Int -> "Файл $name слишком большой. Максимум — $max МБ!" }
    override val errorFetchingContacts   = "Ошибка получения контактов"
    override val errorFetchingMessages   = "Ошибка получения сообщений"
    /**
     * Both decryption messages put the ❌ mark directly against the word with no space. The
     * bracketed forms that follow are instead plain text wrapped in square brackets.
     */
    override val errorDecryptingKey      = "❌Ошибка расшифровки: не удалось получить ключ общения"
    override val errorDecryptingContent  = "❌Ошибка расшифровки: сообщение повреждено"
    override val errorBadKey             = "[Ошибка: неверный ключ]"

    // ── WS Errors ────────────────────────────────────────
    override val errorBadContent         = "[Ошибка: сообщение повреждено]"
    /**
     * The field names req_auth_token and user_dek are part of the literal text, so they appear to
     * the user exactly as written.
     */
    override val errorNoAuthToken        = "[Ошибка: отсутствует req_auth_token]"
    override val errorUserDekMissing     = "[Ошибка: отсутствует user_dek]"

    // ── Critical Error ──────────────────────────────────────────────────────
    override val criticalError           = "⚠️ [КРИТИЧЕСКАЯ ОШИБКА]"

    // ── Messenger (продолжение) ──────────────────────────────────────────────────
    override val dismiss                 = "Отклонить"
    override val appSettings             = "Настройки приложения"
    override val menuShare               = "Поделиться"
    override val usernameCopiedToBuffer  = "⛓ Ссылка на профиль скопирована в буфер"
    /**
     * Ends with ": ", and updateBackupPartTwo starts without a leading space. Joining the two
     * directly gives "⛔ Ошибка обновления бекапа: при импорте данного аккаунта". Any text inserted
     * between them needs a trailing space before part two.
     */
    override val updateBackupPartOne     = "⛔ Ошибка обновления бекапа: "

    override val updateBackupPartTwo     = "при импорте данного аккаунта"

    // ── Profile / Contacts ───────────────────────────────────────────────────────
    override val blacklist               = "Чёрный список"
    override val userAvatar              = "Аватар пользователя"

    // ── Settings ────────────────────────────────────────────────────────────────
    override val settingsTitle           = "Настройки"
    override val btnClearCache           = "Очистить кэш данных"
    override val success                 = "Успешно"

    // ── Errors (часть 2) ────────────────────────────────────────────────────────────
    override val notFriend               = "❌ Вы не находитесь в друзьях"
    override val friendRequest           = "⛓ Заявка на дружбу отправлена"
    override val youBlockedUser          = "🔨 Вы заблокировали пользователя"
    override val userBlockedYou          = "🔨 Пользователь заблокировал вас"
    override val youRemovedUser          = "♻️ Вы удалили пользователя из контактов"
    override val userRemovedYou          = "♻️ Пользователь удалил вас из контактов"
    /**
     * userRemovedYou and userRemovedYou2 hold identical text, so either key renders the same
     * sentence.
     */
    override val userRemovedYou2         = "♻️ Пользователь удалил вас из контактов"
    override val notMember               = "❌ Вы не состоите в сообществе"
    override val requestedToRoom         = "⛓ Заявка отправлена"
    override val invitedToRoom           = "⛓ Приглашение отправлено"
    override val userBannedRoom          = "🔨 Пользователь заблокирован"
    override val roomBannedUser          = "🔨 Вы заблокированы в сообществе"
    override val roomSilencedUser        = "🔨 Вы заглушены в сообществе"

    // ── Profile modal ─────────────────────────────────────────────────────────
    override val unblock                 = "Разблокировать"
    override val requestToJoin           = "Хочу вступить"
    override val cancelRequest           = "Отменить заявку"
    override val accept                  = "Принять"
    override val reject                  = "Отклонить"
    override val info                    = "Информация"
    override val close                   = "Закрыть"
    override val note                    = "Заметка"
    override val save                    = "Сохранить"
    override val notifications           = "Уведомления"
    override val blockUser               = "Заблокировать"
    /**
     * unblock and unblockUser are both "Разблокировать" under separate keys.
     */
    override val unblockUser             = "Разблокировать"
    override val clearHistory            = "Удалить историю"
    override val removeContact           = "Удалить из контактов"
    override val leaveRoom               = "Покинуть сообщество"
    override val phone                   = "Номер телефона"
    override val email                   = "E-mail"
    override val username                = "Юзернейм"
    override val chat                    = "Чат"
    override val about                   = "О себе"
    override val commonGroups            = "Общие группы"
    /**
     * The three confirmations are full questions ending in "?", and they pair with the yes and no
     * answers defined below.
     */
    override val confirmRemoveContact    = "Вы точно хотите удалить данный контакт?"
    override val confirmClearHistory     = "Вы точно хотите удалить всю историю сообщений?"
    override val confirmBlock            = "Вы точно хотите заблокировать данного пользователя?"
    override val inviteNewMembers        = "Пригласить друзей"
    override val members                 = "Участников"
    override val complain                = "Жалоба"
    override val deleteRoom              = "Удалить сообщество"
    override val yes                     = "Да"
    override val no                      = "Нет"
    override val areYouSure              = "Вы уверены?"
    // ── Txt reports ──────────────────────────────────────────────────────────────────
    override val reportTitle                 = "Выберите причину"
    override val reportReasonSpam            = "Спам"
    override val reportReasonViolence        = "Насилие или экстремизм"
    override val reportReasonSexual          = "Сексуальный контент"
    override val reportReasonHarassment      = "Оскорбления и травля"
    override val reportReasonImpersonation   = "Выдача за другого"
    override val reportReasonPrivate         = "Нарушение приватности"
    override val reportReasonOther           = "Другое"
    override val reportNext                  = "Далее"
    /**
     * reportBack has the same text as back but is a separate key, so editing one leaves the other
     * as it is.
     */
    override val reportBack                  = "Назад"
    override val reportSend                  = "Отправить"
    override val reportDescriptionHint       = "Добавьте пояснение..."
    override val reportAddImage              = "Добавьте изображение"
    override val reportSuccess               = "✅ Жалоба отправлена"
    override val pleaseWait                  = "Подождите..."
    override val reportFailed                = "❌ Не удалось отправить"
    /**
     * Ends with a trailing space after "Не удалось", so it works as a prefix. actionFailed +
     * "загрузить" gives "❌ Не удалось загрузить"; without the space the words would run together.
     */
    override val actionFailed                = "❌ Не удалось "

    // ── Other ────────────────────────────────────────────────────────────────────────
    override val serverError                 = "❌ Удалённый сервер вернул ошибку."
    override val serverResponseError         = "❌ Удалённый сервер вернул некорректный ответ."
    override val supportComplaintsSuggestions= "Поддержка, жалобы, предложения"
    override val helpTheProject              = "💛 Помочь проекту"

    // ── Support (жалобы, предложения, обращения в тех. поддержку) ──────────────────
    override val supportTitle = "Поддержка"
    override val newTicket = "Новое обращение"
    override val noReports = "Жалоб, предложений и обращений нет"
    override val retry = "Повторить"

    /**
     * tabTechSupport and reportTypeSupport both read "Тех.Поддержка", and tabSuggestion and
     * reportTypeIdea both read "Предложение". Each pair is still two independent keys.
     */
    override val tabTechSupport = "Тех.Поддержка"

    override val tabSuggestion = "Предложение"

    override val reasonLabel = "Заголовок"

    override val descriptionLabel = "Пояснение"

    override val submitTicket = "Отправить жалобу"

    override val syncSuccess = "Успешно синхронизировано!"

    /**
     * reportTypeBug names a single report type, and reportListTypeBug is the plural heading for a
     * list of them. The support pair below follows the same single-and-list pattern.
     */
    override val reportTypeBug = "Нашёл баг"

    override val reportListTypeBug = "Отчеты об ошибках"

    override val reportTypeSupport = "Тех.Поддержка"

    override val reportListTypeSupport = "Обращения в Тех.Поддержку"

    override val reportTypeIdea = "Предложение"

    override val reportDetailsTitle = "Сообщение разработчикам"

    override val noAttachments = "Вложения не добавлены"

    override val retryUpload = "Повторить синхронизацию"

    // ── Сообщения/ошибки ─────────────────────────────────────────────────────────────
    override val statusSending = "Отправка..."
    override val statusFailed = "Ошибка отправки"
    override val statusRead = "Прочитано"
    override val statusSent = "Отправлено"
    /**
     * refresh, updateRoom, btnUpdate and updateButton all hold "Обновить" under separate keys.
     */
    override val refresh = "Обновить"
    override val crashMessage = "Ошибка"
    override val sendReport = "Отправить отчет"
    override val dontSend = "Не отправлять"

    // ── Create Group / Channel ────────────────────────────────────────────────
    override val createGroup = "Новая группа"
    override val createChannel = "Новый канал"
    override val placeholderGroupName = "Название группы"
    override val placeholderChannelName = "Название канала"
    /**
     * These notes state who may use the group or channel, but as text only. This object enforces
     * no such restriction.
     */
    override val noteCreateGroup = "Только для пользователей из ваших контактов"
    override val noteCreateChannel = "Только для администраторов канала"
    override val btnCreate = "Создать"
    override val errorNameRequired = "Введите название"
    override val noContacts = "Контакты не найдены"

    // ── Update Room ──────────────────────────────────────────────
    override val updateRoom = "Обновить"
    override val roomUsername = "Юзернейм"
    override val roomAbout = "О канале / группе"

    // ── Statuses by Types ────────────────
    override val statusPrivateGroup = "приватная группа"
    override val statusPublicGroup = "публичная группа"
    override val statusPrivateChannel = "приватный канал"
    override val statusPublicChannel = "публичный канал"
    override val privateGroup = "приватная группа"
    override val publicGroup = "публичная группа"
    override val privateChannel = "приватный канал"
    override val publicChannel = "публичный канал"
    override val viewSocialProfile = "Смотреть профиль"
    override val btnUpdate = "Обновить"
    override val searchUsersToInvite = "Поиск пользователей для приглашения"
    override val add = "Добавить"
    override val cancel = "Отмена"
    override val promoteToModOrAdmin = "Назначить модератором или администратором"
    override val silence = "Заглушить"
    override val unsilence = "Снять заглушку"
    override val remove = "Удалить"
    override val demote = "Разжаловать"
    override val searchMembers = "Поиск участников"
    /**
     * Lower-case like the room type labels above, so they read as inline status words rather than
     * headings.
     */
    override val invited = "приглашен"
    override val pendingApproval = "ожидает одобрения"

    // ── Registration ─────────────────────────────────────────────
    override val countries = mapOf(
        7 to "Россия / Казахстан", 380 to "Украина", 375 to "Беларусь",
        1 to "США / Канада", 44 to "Великобритания",
        49 to "Германия", 33 to "Франция", 39 to "Италия",
        34 to "Испания", 48 to "Польша", 90 to "Турция",
        86 to "Китай", 81 to "Япония", 82 to "Южная Корея",
        91 to "Индия", 55 to "Бразилия", 61 to "Австралия",
        52 to "Мексика", 54 to "Аргентина", 20 to "Египет",
        234 to "Нигерия", 27 to "ЮАР", 31 to "Нидерланды",
        46 to "Швеция", 47 to "Норвегия", 358 to "Финляндия",
        41 to "Швейцария", 43 to "Австрия", 32 to "Бельгия",
        351 to "Португалия", 30 to "Греция", 40 to "Румыния",
        36 to "Венгрия", 420 to "Чехия", 421 to "Словакия",
        380 to "Украина", 371 to "Латвия", 370 to "Литва",
        38 to "Сербия", 995 to "Грузия", 374 to "Армения",
        994 to "Азербайджан", 998 to "Узбекистан", 996 to "Киргизия"
    )
    /**
     * Sign-up texts follow the countries map, whose keys are calling codes rather than list
     * positions. Looking up 44 returns "Великобритания", and a code not in the map gives null from
     * get.
     */
    override val signUpTitle = "Регистрация"
    override val signUpPleaseFillAll = "Пожалуйста, заполните все поля"
    override val signUpFirstName = "Имя"
    /**
     * The placeholder marks the email as optional, but the wording alone does not make the field
     * optional.
     */
    override val signUpEmailPlaceholder = "Почта или логин для удобного входа (Необязательно)"
    override val signUpSelectCountry = "Выберите страну"
    override val signUpPhone = "Номер телефона"
    /**
     * signUpPhoneHint and signUpPhonePlaceholder say the same thing in two forms: a parenthesised
     * hint and a full placeholder sentence.
     */
    override val signUpPhoneHint = "(только для восстановления, не для входа)"
    override val signUpPhonePlaceholder = "Только для восстановления (не для входа)"
    /**
     * Like maximumReactionsReached, the minimum of 5 is literal text and not read from any check,
     * so it must be edited by hand if the required length changes.
     */
    override val signUpCreatePassword = "Придумайте пароль важный момент!!! (MIN 5)"
    override val signUpRepeatPassword = "Повторите пароль"
    override val signUpRegisterBtn = "Зарегистрироваться"
    override val signUpBackToLogin = "Назад на вход"
    /**
     * The four agreement pieces are meant to be joined in order. The intro ends with a space and
     * signUpAnd has spaces on both sides, so intro + signUpPrivacyPolicy + signUpAnd +
     * signUpUserAgreement reads as one sentence. Keeping the two document names separate lets each
     * be styled on its own.
     */
    override val signUpAgreementIntro = "Нажимая «Зарегистрироваться», вы подтверждаете, что согласны с нашими "
    override val signUpPrivacyPolicy = "Политикой конфиденциальности"
    override val signUpAnd = " и "
    override val signUpUserAgreement = "Пользовательским соглашением"
    /**
     * signUpError, settingsErrors and recoveryError all build "Ошибка: " followed by the message
     * unchanged. For example, signUpError("exists") gives "Ошибка: exists".
     */
    override val signUpError = { msg: String -> "Ошибка: $msg" }

    // ── Profile Edit ──────────────────────────────────────────────
    override val profileEditTitle = "Редактирование профиля"
    override val profileChangePhoto = "Смена фотографии"
    override val profileDeletePhoto = "Удалить фото"
    /**
     * The trailing asterisk is part of the label and marks first name as required in text only.
     */
    override val profileFirstName = "Имя*"
    override val profileLastName = "Фамилия"
    override val profilePatronymic = "Отчество"
    override val profileAbout = "О себе"
    override val profileEmail = "Почта"
    override val profileEmail2 = "Почта 2"
    override val profilePhone = "Номер телефона"
    override val profileCountry = "Страна"
    override val profileLanguage = "Язык"
    override val profileSocial = "Соц. сеть"
    /**
     * The visibility words and the gender and relationship values below are lower-case, so they
     * read as values next to their capitalised field labels.
     */
    override val profileSocialVisible = "виден всем"
    override val profileSocialHidden = "скрыт"
    override val profileGender = "Пол"
    override val profileGenderMale = "мужской"
    override val profileGenderFemale = "женский"
    override val profileBirthdate = "Дата рождения"
    override val profileCity = "Город"
    override val profileRelationship = "Отношения"
    override val profileSingle = "не в паре"
    override val profileMarried = "в паре"
    override val profileUsername = "Юзернейм"
    override val profileBio = "О себе"

    // ── Privacy Settings ──────────────────────────────────────────
    override val profilePrivacyTitle = "Приватность"

    /**
     * The five privacy settings have no option labels of their own. The three labels
     * privacyEveryone, privacyContacts and privacyNobody below are not tied to any one setting.
     */
    override val profilePrivacyPhone = "Видимость телефона"

    override val profilePrivacyEmail = "Видимость e-mail"

    override val profilePrivacyOnline = "Видимость онлайна"

    override val profilePrivacyCalls = "Разрешить звонки"

    override val profilePrivacyRooms = "Добавлять в сообщества"

    override val privacyEveryone = "Все пользователи"

    override val privacyContacts = "Только для контактов"

    override val privacyNobody = "Никому"

    override val profileNewPassword = "Новый пароль"
    override val profileRepeatPassword = "Повторите пароль"
    override val profileSplitCode = "Код шифрования"
    /**
     * The enable and disable labels start with different emoji, 🛡️ and ❌, so the action each
     * button performs shows in its text.
     */
    override val profileSplitCodeEnable = "🛡️ Включить разделённый код шифрования"
    override val profileSplitCodeDisable = "❌ Отключить разделённый код шифрования"
    /**
     * Describes the login input when split mode is on: the login, a plus sign, then the code from
     * settings. This matches splitCodeDescEnableText below.
     */
    override val profileSplitCodeDesc = "Если вы включите разделённый код шифрования, то ваш код шифрования нужно будет вводить полностью вот так: (логин+код из настроек)"
    override val profileSave = "Сохранить"
    /**
     * Matches the code exactly and returns a flag with the native name, so langCodes("uk") returns
     * "🇺🇦 Українська". Any other string, including upper-case "RU", falls to the else branch and
     * comes back as "🌍 " followed by the code unchanged; "de" gives "🌍 de".
     */
    override val langCodes = { code: String -> when (code) {
        "ru" -> "🇷🇺 Русский"
        "en" -> "🇺🇸 English"
        "uk" -> "🇺🇦 Українська"
        "zh" -> "🇨🇳 中文"
        else -> "🌍 $code"
    } }
// ── Код шифрования ────
    override val splitCodeDescIntro = "Код шифрования — это имя аккаунта, которое используется для шифрования всех данных, включая вложения, соцсеть, блокировки и другие сообщения."
    /**
     * Both titles already begin with the "• " bullet inside the literal, so adding another bullet
     * outside would double it.
     */
    override val splitCodeDescEnableTitle = "• При включении разделённого кода:"
    override val splitCodeDescEnableText = "Код шифрования в настройках станет фиксированным и не будет изменяться при входе. Для авторизации потребуется вводить логин и код через знак + ."
    override val splitCodeDescDisableTitle = "• При отключении разделённого кода:"
    override val splitCodeDescDisableText = "Вы сможете изменять код шифрования при каждом входе. Для входа теперь нужно вводить только код шифрования, без логина."
    override val splitCodeDescExtra = "Рекомендуется включить разделённый код шифрования для повышения безопасности или для получения возможности сменить код шифрования."
    override val splitCodeDescSmall = "Код шифрования хранится на нашем сервере в зашифрованном виде и используется для хранения всех зашифрованных данных и ключей аккаунта."

    // ── Settings Errors ──────────────────────────────────────────
    override val settingsErrors = { err: String -> "Ошибка: $err" }
    /**
     * cantBeSavedOffline and noConnection are fixed sentences. Unlike settingsErrors, they take no
     * argument.
     */
    override val cantBeSavedOffline = "Не может быть сохранено оффлайн"
    override val noConnection = "Нет соединения с сервером"
    override val btnDeleteProfile = "Удалить профиль"
    override val deleteProfileTitle = "Удалить профиль?"
    override val deleteProfileConfirm = "Вы точно хотите удалить профиль?"

    // ── Messenger Bars ────────────────────────────────────────────────────
    override val typeMessagePlaceholder = "Напишите сообщение..."
    /**
     * forwardedFrom("user42") gives "Переслано от user42". The sender string is placed as given,
     * with no lookup of a display name.
     */
    override val forwardedFrom = { sender: String -> "Переслано от $sender" }
    /**
     * Only the singular lower-case noun exists here, so counts above one have no matching plural
     * form in this object.
     */
    override val attachmentSingular = "вложение"
    override val changed = "изменено"

    // ── Message Options ────────────────────────────────────────────
    override val react = "Реакция"
    override val reply = "Ответить"
    override val replyTo = "В ответ"
    override val forward = "Переслать"
    override val delete = "Удалить"
    override val copy = "Скопировать"
    override val select = "Выбрать"
    override val send = "Отправить"
    override val forwardMessage = "Переслать сообщение"
    override val addAComment = "Добавьте комментарий..."
    /**
     * deleteForAllQuestion is phrased as a question and deleteForEveryone as an action. Both refer
     * to the same deletion scope.
     */
    override val deleteForAllQuestion = "Удалить у всех?"
    override val deleteForEveryone = "Удалить у всех"
    override val deleteForMe = "Удалить у себя"
    override val copiedToClipboard = "Скопировано"
    override val editMessageTitle = "Редактировать сообщение"
    override val saveFile = "Сохранить файл"
    override val fileSavedSuccess = "Файл успешно сохранен!"
    override val fileSaveFailed = "Ошибка при сохранении"
    override val waitHighResDownload = "Дождитесь загрузки высокого разрешения"
    override val failedDownloadCheckConn = "Не удалось загрузить оригинал. Проверьте соединение."

    // ── Media Previews ────────────────────────────────────────────────────
    override val videoThumbnail = "Видео превьюшка"
    override val playVideo = "Смотреть видео"
    override val downloadVideo = "Скачать видео"
    override val noThumbnail = "Нет миниатюры"
    override val noVideoPlayer = "Нет исходного видео для просмотра"

    // ── Emojis ────────────────────────────────────────────────────────────
    override val recent = "ЧАСТОE"
    /**
     * Passes the category name through uppercase(), which uses the invariant locale, so "smileys"
     * becomes "SMILEYS". No translation happens here, and names appear in whatever language the
     * caller supplies.
     */
    override val emojiCategory = { category: String -> category.uppercase() }

    // ── Reactions Management ─────────────────────────────────────────────────
    override val allowedReactions = "Разрешённые реакции"
    override val reactionsAdminInfo = "Участники смогут реагировать на сообщения этими реакциями. Пользователи, изменившие аккаунт, смогут использовать стандартные реакции."
    /**
     * States that an empty list allows all standard reactions. This object only carries the text;
     * the rule itself is applied elsewhere.
     */
    override val ifEmptyEmojiList = "Если список пуст, пользователи смогут использовать все возможные стандартные реакции."
    /**
     * The number 20 is part of the literal text. It is not read from any limit value, so it must
     * be edited by hand if the limit it refers to changes.
     */
    override val maximumReactionsReached = "Максимум 20 реакций"

    // ── Audio Recorder ────────────────────────────────────────────
    override val recording = "Запись"
    override val newMessage = "Сообщение"

    // ── Media Clipboard ──────────────────────────────────────────────────────
    override val pasteImageOrFile = "Вставьте изображение или файл"
    override val holdMicButton = "Удерживайте кнопку микрофона"

    // ── Storage ───────────────────────────────────────────────────────────────
    override val storageUsage = "ЛОКАЛЬНОЕ ХРАНИЛИЩЕ УСТРОЙСТВА"
    override val storageImages = "Изображения"
    override val storageVideos = "Видео"
    override val storageAudio = "Аудио"
    override val storageDocuments = "Документы"
    override val storageArchives = "Архивы"
    override val storageMessages = "Сообщения"
    override val calculating = "Считаем..."

    // ── Settings Actions ───────────────────────────────────────────────────────
    override val sharedMediaTitle = "📁 Общие медиафайлы"

    override val optimizeDatabase = "♻️ Оптимизировать локальную базу"

    /**
     * The Latin word resetDB is part of the Russian label and is shown exactly as written.
     */
    override val clearAllData = "⚠️ Удалить все данные (resetDB)"

    override val clearMediaData = "Кэш вложений (скачанные картинки, видео и файлы)"

    override val manageStorage = "☁️ Хранилище вложений в облаке"

    // ── Storage / Cloud Management ───────────────────────────────────────────
    override val myUploads = "Мои загрузки"

    override val sortBy = "Сортировать:"

    override val sortNewest = "Сначала новые"

    override val sortOldest = "Сначала старые"

    override val sortLargest = "Сначала большие"

    override val sortSmallest = "Сначала маленькие"

    override val quotaExceededTitle = "❗ Хранилище переполнено"

    override val quotaExceededMessage = "Дальнейшие загрузки будут запрещены. Удалите ненужные вложения."

    override val totalQuotaUsed = "Используется"

    override val deleteSelected = "Удалить выбранные"

    override val confirmDeleteUploads = "Удалить вложения навсегда?"

    override val uploadDeletedSuccess = "Вложение удалено"

    // ── Background Reception ─────────────────────────────────────────────────
    override val backgroundDeliveryStrategy = "Получение сообщений и вызовов в фоне"

    override val callNotifications = "Звонки и уведомления"

    /**
     * The delivery option labels mix Russian with English notes in brackets, shown as written, and
     * deliveryFcm is entirely English.
     */
    override val deliveryFcm = "Firebase (All Devices)"

    override val deliveryForegroundService = "Фоновый Сервис (Warning!!!)"

    override val deliveryPolling = "Быстрое обновление (Previous messenger's version, fixed)"

    override val notificationPermissionDenied = "Разрешение отключено"

    override val categories = "Категории:"

    /**
     * These three texts describe what happens when push delivery is unavailable. Each names its
     * fallback in words only.
     */
    override val fcmPlayStoreError = "❌ Ошибка подключения к PlayStore. Пуш-уведомления не будут работать в фоне. Выберите другой способ доставки."

    override val fcmUnavailableBackgroundSync = "Недоступно или Заблокировано. Будет использована фоновая тихая синхронизация (как у ICQ)."

    override val pushNotSupportedForeground = "Пуш-уведомления не поддерживаются на этом устройстве. Чат может не обновляться, если приложение закрыто."

    // ── Account Recovery ─────────────────────────────────────────────────────
    override val recoveryTitle = "Восстановление аккаунта"

    override val recoveryEmail1 = "Основной E-mail (Email 1)"

    override val recoveryEmail2Text = "Привязка Email 2 к вашему аккаунту не возможна, это временный костыль.."

    override val recoveryEmailSpecification = "Если все верно, отправьте сообщение на новую почту с текущей, чтобы подтвердить смену. Данные будут изменены после вашего подтверждения с текущей почты."

    override val recoverySend = "Отправить"

    override val recoverySuccess = "Код восстановления отправлен на почту"

    override val recoveryError = { err: String -> "Ошибка: $err" }

    // ── Pinned Messages / Replies ────────────────────────────────────────────
    override val pinMessage = "Закрепить сообщение"

    override val unpinMessage = "Открепить сообщение"

    /**
     * Inserts the given id as is, so pinForBoth("u7") returns "Закрепить для u7 и меня". Whether a
     * name or a raw id appears depends on the argument.
     */
    override val pinForBoth = { userId: String -> "Закрепить для $userId и меня" }

    override val pinGlobal = "Закрепить для всех"

    override val pinnedMessage = "Закрепленное сообщение"

    override val notLoadedLocally = "Не загружено локально"

    override val originalMessageDeleted = "Оригинальное сообщение удалено"

    // ── Forced Update ────────────────────────────────────────────────────────
    override val updateAvailableSnackbar = "Доступно обновление. Обновите приложение за пару секунд!"

    override val updateButton = "Обновить"

    override val downloadingUpdate = "Загрузка обновления..."

    override val newDataSaved = "✅ Новые данные сохранены в облаке!"

    /**
     * Inserts the version string unchanged after "до версии", with no formatting or checking done
     * here.
     */
    override val updateAppToVersion = { version: String -> "⚠️ Пожалуйста, обновите приложение до версии $version" }

    override val proceedWithoutUpdate = "Продолжить без обновления"

    override val clearAll = "Очистить всё"

    // ── Call Screen ──────────────────────────────────────────────────────────
    override val cameraAndMicRequired = "Для видеозвонков требуется доступ к камере и микрофону! Включите разрешения в настройках."

    override val youAreSharingScreen = "Вы демонстрируете экран"

    override val waitingVideo = "Ожидание видео..."

    override val startingCamera = "Запуск камеры..."

    override val toggleVideo = "ВИДЕО"

    override val endCall = "ЗАВЕРШИТЬ"

    /**
     * Each call state is its own key. Connecting and ringing end with an ellipsis, while
     * connected, ended and failed do not.
     */
    override val callStateConnecting = "Соединение..."

    override val callStateRinging = "Вызов..."

    override val callStateConnected = "В разговоре"

    override val callStateEnded = "Завершен"

    override val callStateFailed = "Обрыв связи"

    /**
     * callOutgoing and callIncoming end with an ellipsis like the in-progress call states, and
     * callBusy follows the same form.
     */
    override val callOutgoing = "Исходящий вызов..."

    override val callIncoming = "Входящий вызов..."

    override val callBusy = "На линии..."

    /**
     * The arrow is part of the literal, so it is translated and edited together with the words.
     */
    override val returnToCall = "Вернуться в звонок →"

    // ── Call Notification Bar / System Notifications ─────────────────────────
    override val unknown = "Неизвестный"

    override val callMissed = "Пропущенный звонок"

    override val ongoingCall = "Текущий вызов"

    override val callChannelDesc = "Уведомление о текущем, входящем, исходящем звонке"

    /// ── Other ────
    override val shareTo = "Поделиться с..."

    override val search = "Поиск"

    /**
     * A fixed instruction with no argument. It does not name how many pinned messages are
     * involved.
     */
    override val unpinBeforeDeleting = "Открепите сообщения перед удалением"

}
