/*
 * Supplies the Russian text for the AppStrings entries as one data object, so code that depends on
 * the AppStrings interface gets Russian labels and messages without naming this object. Most
 * entries are fixed strings, many in upper case. Three entries are functions that build a message
 * from a value passed at run time. Every value is set when the object is initialized, and nothing
 * here changes it afterwards.
 */
package pw.prirovik.localization

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data object RuStrings : AppStrings {
    /**
     * This is the short label for the language itself. It uses the same upper-case style as most
     * of the table.
     */
    override val language: String = "РУС"
    override val loginTitle: String = "ВХОД В АККАУНТ (1/2)"
    override val loginVariants: String = "Введите телефон или ник"
    override val passwordOrCode: String = "Код или пароль"
    override val connecting: String = "ПОДКЛЮЧЕНИЕ..."
    override val waitingForNetwork: String = "ОЖИДАНИЕ СЕТИ..."
    override val loggingInLoad: String = "ВХОД..."
    override val noAccount: String = "НЕТ АККАУНТА?"
    override val forgotPassword: String = "ЗАБЫЛИ ПАРОЛЬ?"
    override val fillAllFields: String = "ЗАПОЛНИТЕ ВСЕ ПОЛЯ!"
    /**
     * This is stored as a function rather than a string so the given name can follow the colon.
     * For example, authSuccess("user1") yields "УСПЕШНАЯ АВТОРИЗАЦИЯ: user1".
     */
    override val authSuccess: (String) -> String = { name -> "УСПЕШНАЯ АВТОРИЗАЦИЯ: $name" }
    /**
     * The error text is appended after the colon as given, with no trimming or empty check.
     * authFail("timeout") yields "ОШИБКА ВХОДА: timeout", and an empty argument leaves the message
     * ending in ": ".
     */
    override val authFail: (String) -> String = { error -> "ОШИБКА ВХОДА: $error" }
    override val today: String = "СЕГОДНЯ"
    override val yesterday: String = "ВЧЕРА"
    override val searchPlaceholder: String = "ПОИСК..."
    override val logOut: String = "ВЫЙТИ"
    override val logOutAll: String = "ВЫЙТИ НА ВСЕХ ДСУ"
    override val tabAll: String = "ВСЕ"
    override val tabContacts: String = "ЛС"
    override val tabGroups: String = "ГРУППЫ"
    override val tabChannels: String = "КАНАЛЫ"
    override val tabOthers: String = "ДРУГИЕ"
    override val attachments: String = "ВЛОЖЕНИЯ"
    override val edit: String = "РЕДАКТИРОВАТЬ"
    override val status: String = "СТАТУС"
    /**
     * The embedded newline splits the placeholder over two lines wherever line breaks are honoured
     * when it is drawn.
     */
    override val selectChatPlaceholder: String = "ВЫБЕРИТЕ ЧАТ\nДЛЯ НАЧАЛА ПЕРЕПИСКИ"
    /**
     * idle and offline hold the same text, so an idle user reads exactly like an offline one.
     */
    override val idle: String = "НЕ В СЕТИ"
    override val online: String = "В СЕТИ"
    override val offline: String = "НЕ В СЕТИ"
    override val lastSeen: String = "БЫЛ В СЕТИ"
    override val back: String = "НАЗАД"
    override val backToChat: String = "В ЧАТ"
    override val profileSettings: String = "НАСТРОЙКИ"
    override val error: String = "ОШИБКА"
    /**
     * The first argument goes inside the guillemets unchanged. The byte limit is widened to Long
     * and divided by 1024 * 1024 using integer division, so megabytes are truncated, not rounded.
     * For example, 10485760 gives 10 МБ, 1500000 gives 1 МБ, and any limit below 1048576 bytes
     * shows as 0 МБ.
     */
    override val attachmentMaxSize: (String, Int) -> String = { massWithStringValues, maxSizeBytes ->
        val bytes = maxSizeBytes.toLong()
        val mb = bytes / (1024 * 1024)
        "Файл «$massWithStringValues» превышает лимит $mb МБ"
    }
    override val errorFetchingContacts: String = "Ошибка при загрузке контактов"
    override val errorFetchingMessages: String = "Ошибка при загрузке сообщений"
    override val errorDecryptingKey: String = "[Ключ повреждён или недоступен]"
    override val errorDecryptingContent: String = "[Ошибка расшифровки: повреждённый ключ]"
    /**
     * errorBadKey and errorBadContent repeat the texts of errorDecryptingKey and
     * errorDecryptingContent word for word, so either key of a pair shows the same bracketed
     * message.
     */
    override val errorBadKey: String = "[Ключ повреждён или недоступен]"
    override val errorBadContent: String = "[Ошибка расшифровки: повреждённый ключ]"
    override val errorNoAuthToken: String = "[Нет токена авторизации]"
    override val errorUserDekMissing: String =
        "[Ошибка расшифровки: персональный ключ недоступен]"
    override val criticalError: String = "КРИТИЧЕСКАЯ ОШИБКА"
    override val dismiss: String = "ЗАКРЫТЬ"
    override val appSettings: String = "НАСТРОЙКИ ПРИЛОЖЕНИЯ"
    override val menuShare: String = "ПОДЕЛИТЬСЯ PriroVik"
    override val usernameCopiedToBuffer: String = "НИК СКОПИРОВАН В БУФЕР"
    override val updateBackupPartOne: String = "Обновите резервную копию"
    override val updateBackupPartTwo: String = "На случай потери данных"
    override val blacklist: String = "ЧЁРНЫЙ СПИСОК"
    override val userAvatar: String = "АВАТАР ПОЛЬЗОВАТЕЛЯ"
    override val settingsTitle: String = "НАСТРОЙКИ"
    override val btnClearCache: String = "ОЧИСТИТЬ КЭШ"
    override val success: String = "УСПИХ"
    override val notFriend: String = "ПОЛЬЗОВАТЕЛЬ НЕ ЯВЛЯЕТСЯ ВАШИМ ДРУГОМ"
    override val friendRequest: String = "ЗАПРОС В ДРУЗЬЯ ОТПРАВЛЕН"
    override val youBlockedUser: String = "ВЫ ЗАБЛОКИРОВАЛИ ПОЛЬЗОВАТЕЛЯ"
    override val userBlockedYou: String = "ПОЛЬЗОВАТЕЛЬ ЗАБЛОКИРОВАЛ ВАС"
    override val youRemovedUser: String = "ВЫ УДАЛИЛИ ПОЛЬЗОВАТЕЛЯ ИЗ ДРУЗЕЙ"
    override val userRemovedYou: String = "ПОЛЬЗОВАТЕЛЬ УДАЛИЛ ВАС ИЗ ДРУЗЕЙ"
    /**
     * This holds the same text as userRemovedYou, so both keys display identically.
     */
    override val userRemovedYou2: String = "ПОЛЬЗОВАТЕЛЬ УДАЛИЛ ВАС ИЗ ДРУЗЕЙ"
    override val notMember: String = "ВЫ НЕ ЯВЛЯЕТЕСЬ УЧАСТНИКОМ"
    override val requestedToRoom: String = "ЗАПРОС НА ВСТУПЛЕНИЕ ОТПРАВЛЕН"
    /**
     * This text and the two after it end with the preposition "В", so each reads as complete only
     * when a name follows it.
     */
    override val invitedToRoom: String = "ПОЛЬЗОВАТЕЛЬ ПРИГЛАШЁН В"
    override val userBannedRoom: String = "ПОЛЬЗОВАТЕЛЬ ЗАБЛОКИРОВАН В"
    override val roomBannedUser: String = "ВЫ ЗАБЛОКИРОВАНЫ В"
    override val roomSilencedUser: String = "ВЫ ЗАМОЛЧЕНЫ В"
    override val unblock: String = "РАЗБЛОКИРОВАТЬ"
    override val requestToJoin: String = "ВСТУПИТЬ"
    override val cancelRequest: String = "ОТМЕНИТЬ ЗАПРОС"
    override val accept: String = "ПРИНЯТЬ"
    override val reject: String = "ОТКЛОНИТЬ"
    override val info: String = "ИНФОРМАЦИЯ"
    override val close: String = "ЗАКРЫТЬ"
    override val note: String = "ЗАМЕТКА"
    override val save: String = "СОХРАНИТЬ"
    override val notifications: String = "УВЕДОМЛЕНИЯ"
    override val blockUser: String = "ЗАБЛОКИРОВАТЬ ПОЛЬЗОВАТЕЛЯ"
    override val unblockUser: String = "РАЗБЛОКИРОВАТЬ ПОЛЬЗОВАТЕЛЯ"
    override val clearHistory: String = "ОЧИСТИТЬ ИСТОРИЮ"
    override val removeContact: String = "УДАЛИТЬ ИЗ КОНТАКТОВ"
    override val leaveRoom: String = "УДАЛИТЬ ЧАТ"
    override val phone: String = "ТЕЛЕФОН"
    override val email: String = "EMAIL"
    override val username: String = "НИК"
    override val chat: String = "ЧАТ"
    override val about: String = "ИНФОРМАЦИЯ"
    override val commonGroups: String = "ОБЩИЕ ГРУППЫ"
    override val confirmRemoveContact: String = "УДАЛИТЬ КОНТАКТ?"
    override val confirmClearHistory: String = "ВСЯ ИСТОРИЯ БУДЕТ УДАЛЕНА"
    override val confirmBlock: String = "ЗАБЛОКИРОВАТЬ ПОЛЬЗОВАТЕЛЯ?"
    override val inviteNewMembers: String = "ПРИГЛАСИТЬ УЧАСТНИКОВ"
    /**
     * The genitive plural form reads naturally after a count, such as "5 УЧАСТНИКОВ", rather than
     * on its own.
     */
    override val members: String = "УЧАСТНИКОВ"
    override val complain: String = "ЖАЛОБА"
    override val deleteRoom: String = "УДАЛИТЬ БЕСЕДУ"
    override val yes: String = "ДА"
    override val no: String = "НЕТ"
    override val areYouSure: String = "ВЫ УВЕРЕНЫ?"
    override val reportTitle: String = "РЕПОРТ"
    override val reportReasonSpam: String = "СПАМ / РЕКЛАМА"
    override val reportReasonViolence: String = "НАСИЛИЕ"
    override val reportReasonSexual: String = "НЕПРИСТОЙНЫЙ КОНТЕНТ"
    override val reportReasonHarassment: String = "ТРАВЛЯ / ОСКОРБЛЕНИЯ"
    override val reportReasonImpersonation: String = "МОШЕННИЧЕСТВО"
    override val reportReasonPrivate: String = "РАСПРОСТРАНЕНИЕ ЛИЧНЫХ ДАННЫХ"
    override val reportReasonOther: String = "ДРУГОЕ"
    override val reportNext: String = "ДАЛЕЕ"
    override val reportBack: String = "НАЗАД"
    override val reportSend: String = "ОТПРАВИТЬ"
    override val reportDescriptionHint: String = "Подробнее..."
    override val reportAddImage: String = "ДОБАВИТЬ СКРИНШОТ"
    override val reportSuccess: String = "ЖАЛОБА ОТПРАВЛЕНА"
    override val pleaseWait: String = "ПОДОЖДИТЕ..."
    override val reportFailed: String = "ОШИБКА ОТПРАВКИ"
    override val actionFailed: String = "ДЕЙСТВИЕ НЕ ВЫПОЛНЕНО"
    override val serverError: String = "ОШИБКА СЕРВЕРА"

    /**
     * From here on, no type is written, so each type is inferred from its literal as String.
     * Because every line overrides an AppStrings property, the inferred type must match the type
     * declared there or the object will not compile.
     */
    override val serverResponseError = "ОШИБКА ОТПРАВКИ"

    // ── Support ──────────────────────────────────────────────────────────────
    override val supportComplaintsSuggestions = "ЖАЛОБЫ И ПРЕДЛОЖЕНИЯ"
    override val helpTheProject = "ПОМОЧЬ ПРОЕКТУ"
    override val supportTitle = "ПОДДЕРЖКА"
    override val newTicket = "НОВЫЙ ТИКЕТ"
    override val noReports = "НЕТ ОБРАЩЕНИЙ"
    override val retry = "ПОВТОРИТЬ"
    override val tabTechSupport = "ТЕХПОДДЕРЖКА"
    override val tabSuggestion = "ПРЕДЛОЖЕНИЕ"
    override val reasonLabel = "ПРИЧИНА ОБРАЩЕНИЯ"
    override val descriptionLabel = "ПОДРОБНОЕ ОПИСАНИЕ"
    override val submitTicket = "ПРЕДЛОЖЕНИЕ"
    override val syncSuccess = "СИНХРОНИЗАЦИЯ..."
    /**
     * Each report type has a fuller form and a shorter list form. For the support type, both forms
     * below are the same word.
     */
    override val reportTypeBug = "ОБРАЩЕНИЕ В ТЕХПОДДЕРЖКУ"
    override val reportListTypeBug = "ТЕХПОДДЕРЖКА"
    override val reportTypeSupport = "ПРЕДЛОЖЕНИЕ"
    override val reportListTypeSupport = "ПРЕДЛОЖЕНИЕ"
    override val reportTypeIdea = "ИДЕЯ"
    override val reportDetailsTitle = "ДЕТАЛИ"
    override val noAttachments = "НЕТ ВЛОЖЕНИЙ"
    override val retryUpload = "ПОВТОРИТЬ ЗАГРУЗКУ"
    override val statusSending = "ОТПРАВКА..."
    override val statusFailed = "ОШИБКА"
    override val statusRead = "ПРОЧИТАНО"
    override val statusSent = "ОТПРАВЛЕНО"
    override val refresh = "ОБНОВИТЬ"

    // ── Auto Report ──────────────────────────────────────────────────────────
    override val crashMessage = "Произошёл сбой приложения PriroVik. Вам показывается это окно, так как в настройках включен авто-репорт"
    override val sendReport = "ОТПРАВИТЬ РЕПОРТ"

    override val dontSend = "НЕ ОТПРАВЛЯТЬ"
    override val createGroup = "СОЗДАТЬ ГРУППУ"
    override val createChannel = "СОЗДАТЬ КАНАЛ"
    override val placeholderGroupName = "НАЗВАНИЕ ГРУППЫ"
    override val placeholderChannelName = "НАЗВАНИЕ КАНАЛА"
    override val noteCreateGroup = "ВВЕДИТЕ НАЗВАНИЕ ГРУППЫ"
    override val noteCreateChannel = "ВВЕДИТЕ НАЗВАНИЕ КАНАЛА"
    override val btnCreate = "СОЗДАТЬ"
    override val errorNameRequired = "НАЗВАНИЕ ОБЯЗАТЕЛЬНО"
    override val noContacts = "НЕТ КОНТАКТОВ"
    override val updateRoom = "ОБНОВИТЬ ЧАТ"
    override val roomUsername = "НИК ГРУППЫ / КАНАЛА"
    override val roomAbout = "ИНФОРМАЦИЯ О ЧАТЕ"
    override val statusPrivateGroup = "ПРИВАТНАЯ ГРУППА"
    override val statusPublicGroup = "ПУБЛИЧНАЯ ГРУППА"
    override val statusPrivateChannel = "ПРИВАТНЫЙ КАНАЛ"

    override val statusPublicChannel = "ПУБЛИЧНЫЙ КАНАЛ"
    /**
     * These are short adjective forms without a noun. The feminine forms agree with "группа" and
     * the masculine form agrees with "канал", matching the full status phrases above.
     */
    override val privateGroup = "ПРИВАТНАЯ"
    override val publicGroup = "ПУБЛИЧНАЯ"
    override val privateChannel = "ПРИВАТНЫЙ"
}
