/*
 * Supplies the Russian text for every member of the AppStrings interface as one read-only
 * singleton. Most members are fixed string constants. Messages that need runtime data are
 * function-typed values whose lambdas pass their arguments unchanged to a helper named after the
 * member with a Lambda0 suffix, and return that helper's result. The countries map pairs integer
 * ids with country names. Callers read these values only through the AppStrings type, so the
 * language can be switched by handing out a different implementation without touching call sites;
 * no member holds mutable state.
 */
package pw.prirovik.localization

/**
 * Every member is an override, so an abstract member added to AppStrings must get a matching value
 * here or the object will not compile. As a Kotlin object it has exactly one instance, created
 * when first accessed, with its vals assigned in declaration order.
 */
object RuStrings : AppStrings {
    override val language = "Язык"

    override val loginTitle = "Вход"
    override val loginVariants = "Email, имя пользователя или телефон"
    /**
     * A single login field accepts either the password or the one-time code; recoverySuccess
     * relies on this when it tells the user to type the emailed code into the password field.
     */
    override val passwordOrCode = "Пароль или одноразовый код доступа"
    override val connecting = "Подключение..."
    override val waitingForNetwork = "Ожидание сети"
    override val loggingInLoad = "Вход..."
    override val noAccount = "Нет аккаунта? Зарегистрироваться"
    override val forgotPassword = "Забыли пароль?"
    override val fillAllFields = "Пожалуйста, заполните все поля"
    /**
     * A function value rather than a string: the caller invokes it with a file name, and the
     * lambda passes that name unchanged to authSuccessLambda0. That function decides the wording
     * and where the name appears in it.
     */
    override val authSuccess = { fileName: String -> authSuccessLambda0(fileName) }
    /**
     * Same pattern as authSuccess: the text argument is passed as-is to authFailLambda0, and its
     * return value becomes the message.
     */
    override val authFail = { text: String -> authFailLambda0(text) }

    override val today = "Сегодня"
    override val yesterday = "Вчера"
    override val searchPlaceholder = "Поиск (люди, группы...)"
    override val logOut = "Выйти"
    override val logOutAll = "Выйти из всех устройств"
    override val tabAll = "Все"
    override val tabContacts = "Контакты"
    override val tabGroups = "Группы"
    override val tabChannels = "Каналы"
    override val tabOthers = "Другие"
    override val attachments = "Вложения"
    override val edit = "Редактировать"
    override val status = "Статус"
    override val selectChatPlaceholder = "Выберите контакт, чтобы начать общение"
    /**
     * Displayed as the idle presence state, alongside online and offline below.
     */
    override val idle = "Отошел"

    override val online = "В сети"
    override val offline = "Не в сети"
    /**
     * Holds only the "was" part, with "(а)" covering both grammatical genders; the text carries no
     * time, so any time shown must be appended by the caller.
     */
    override val lastSeen = "Был(а)"
    override val back = "Назад"
    override val backToChat = "Вернуться в чат"
    override val profileSettings = "Настройки профиля"

    override val error = "Ошибка"
    /**
     * Takes two arguments in a fixed order, file name first and then the size limit in megabytes.
     * Because one is a String and the other an Int, swapping them at a call site fails to compile
     * rather than producing a wrong message.
     */
    override val attachmentMaxSize = { fileName: String, maxSizeMb: Int -> attachmentMaxSizeLambda0(fileName, maxSizeMb) }
    override val errorFetchingContacts = "Ошибка получения контактов"
    override val errorFetchingMessages = "Ошибка получения сообщений"
    override val errorDecryptingKey = "Не удалось расшифровать ключ беседы"
    override val errorDecryptingContent = "Ошибка расшифровки"
    override val errorBadKey = "Ошибка: Неверный ключ"
    override val errorBadContent = "Ошибка: Неверный контент"
    /**
     * One message covers both an expired session and an invalid token, so the user is not told
     * which of the two occurred.
     */
    override val errorNoAuthToken = "Сессия истекла или неверный токен"
    override val errorUserDekMissing = "Отсутствуют ключи шифрования. Невозможно расшифровать контакты."
    override val criticalError = "Критическая ошибка"
    /**
     * Has the same text as close further down; they are separate members, so editing one leaves
     * the other unchanged.
     */
    override val dismiss = "Закрыть"

    override val appSettings = "Настройки приложения"
    override val menuShare = "Поделиться ссылкой на мой чат"
    override val usernameCopiedToBuffer = "Ник скопирован в буфер обмена"
    /**
     * Ends with an arrow and a trailing space because updateBackupPartTwo is shown directly after
     * it; dropping that space would join the two parts with no gap.
     */
    override val updateBackupPartOne = "В случае проблем с авто-обновлением -> "
    override val updateBackupPartTwo = "скачивайте прямо с сайта"
    override val blacklist = "Заблокированные"
    override val userAvatar = "Аватар пользователя"
    /**
     * Its text is identical to appSettings, but each member must be edited separately.
     */
    override val settingsTitle = "Настройки приложения"
    override val btnClearCache = "Очистить кэш файлов"
    override val success = "Успешно"


    /**
     * Describes the rule enforced for non-contacts: one greeting message, text only, and then
     * waiting for a reply.
     */
    override val notFriend = "Отправьте приветственное сообщение (первое только текст) и дождидесь ответа."
    /**
     * Shown when one message has already been sent in either direction; a reply turns the pair
     * into contacts.
     */
    override val friendRequest = "Вы или пользователь уже отправили одно сообщение. Как только будет получен ответ, вы станете контактами."
    override val youBlockedUser = "Вы заблокировали этого пользователя"
    override val userBlockedYou = "Пользователь заблокировал вас"
    /**
     * The longest of the relationship notices. It explains that a removed user can still send one
     * message, and that writing to them adds them back as a contact.
     */
    override val youRemovedUser = "Вы удалили этого пользователя. Он всё ещё может отправить вам одно сообщение и дождаться ответа (в папке \"Остальные\"). Если вы напишете ему, он будет добавлен в ваши контакты."
    override val userRemovedYou = "Пользователь удалил вас. Вы можете отправить ему одно сообщение и дождаться ответа (в папке \"Остальные\"). Или удалить его и всю переписку."
    /**
     * A combined case: the one allowed message has already been sent and the other user has also
     * removed you, so only deleting the conversation is offered.
     */
    override val userRemovedYou2 = "Вы уже отправили одно сообщение – ждите ответа в папке \"Остальные\". Этот пользователь удалил вас – вы можете удалить его и всю переписку."
    override val notMember = "Вы не являетесь участником группы/канала"
    override val requestedToRoom = "Вы отправили запрос на вступление в группу/канал"
    override val invitedToRoom = "Вас пригласили в группу/канал"
    override val userBannedRoom = "Пользователь заблокировал группу/канал"
    override val roomBannedUser = "Группа/канал заблокировал(а) пользователя"
    /**
     * Distinct from roomBannedUser: here the user stays in the room, but their messages are
     * blocked.
     */
    override val roomSilencedUser = "Группа/канал запретил(а) пользователю писать (заблокированы сообщения от этого пользователя)"
    override val unblock = "Разблокировать"
    override val requestToJoin = "Подать заявку на вступление"
    override val cancelRequest = "Отменить заявку"
    override val accept = "Принять"
    override val reject = "Отклонить"
    override val info = "Информация"
    override val close = "Закрыть"
    /**
     * Despite the member name, the text asks to change the contact's displayed name.
     */
    override val note = "Поменять имя контакта"
    override val save = "Сохранить"
    override val notifications = "Уведомления"
    override val blockUser = "Заблокировать пользователя"
    override val unblockUser = "Разблокировать пользователя"
    override val clearHistory = "Очистить историю"
    override val removeContact = "Удалить контакт"
    override val leaveRoom = "Покинуть группу/канал"
    override val phone = "Телефон"
    override val email = "Email"
    override val username = "Имя пользователя"
    /**
     * An action label meaning "go to the chat", not the noun "chat".
     */
    override val chat = "В чат"
    override val about = "О себе"
    override val commonGroups = "Общие группы"
    override val confirmRemoveContact = "Вы уверены, что хотите удалить этот контакт?"
    override val confirmClearHistory = "Вы уверены, что хотите очистить историю сообщений?"
    override val confirmBlock = "Заблокировать этого пользователя?"
    override val inviteNewMembers = "Пригласить новых участников"
    override val members = "Участники"
    override val complain = "Пожаловаться"
    override val deleteRoom = "Удалить группу/канал"
    override val yes = "Да"
    override val no = "Нет"
    override val areYouSure = "Вы уверены?"

    override val reportTitle = "Жалоба на контент"
    override val reportReasonSpam = "Спам или мошенничество"
    override val reportReasonViolence = "Насилие или враждебные высказывания"
    override val reportReasonSexual = "Материалы сексуального характера"
    override val reportReasonHarassment = "Травля или издевательства"
    override val reportReasonImpersonation = "Выдача себя за другое лицо"
    override val reportReasonPrivate = "Личная информация"
    override val reportReasonOther = "Другое"
    override val reportNext = "Далее"
    /**
     * Same text as back; it is kept as its own member for the report flow's step buttons.
     */
    override val reportBack = "Назад"
    override val reportSend = "Отправить жалобу"
    override val reportDescriptionHint = "Пожалуйста, опишите проблему..."
    override val reportAddImage = "Добавить изображение"
    override val reportSuccess = "Обращение отправлено"
    /**
     * A rate-limit notice asking the user to wait before trying again; it gives no wait time.
     */
    override val pleaseWait = "Пожалуйста, подождите перед следующей попыткой."
    override val reportFailed = "Не удалось отправить жалобу"
    override val actionFailed = "Действие не выполнено"
/**
 * Server-side failure, kept apart from serverResponseError, which refers to a response that could
 * not be understood.
 */
override val serverError = "Ошибка сервера"
    override val serverResponseError = "Неверный ответ от сервера"
    override val supportComplaintsSuggestions = "Поддержка, жалобы, предложения"
    override val helpTheProject = "Поддержать проект"
    override val supportTitle = "Поддержка и жалобы"
    override val newTicket = "Новое обращение"
    override val noReports = "Обращения не найдены."
    override val retry = "Повторить"
    override val tabTechSupport = "Техподдержка"
    override val tabSuggestion = "Предложение/Баг"

    override val reasonLabel = "Причина:"
    override val descriptionLabel = "Описание"
    override val submitTicket = "Отправить обращение"

    override val syncSuccess = "Синхронизация успешна"
    override val reportTypeBug = "Сообщить об ошибке/баге"
    /**
     * reportTypeBug is the wording for choosing a type in the form, while this shorter form is the
     * label used in the list of existing reports.
     */
    override val reportListTypeBug = "Ошибка/Баг"
    override val reportTypeSupport = "Тех поддержка"
    /**
     * Both support labels carry the same text. reportTypeIdea has no list-label counterpart among
     * these members.
     */
    override val reportListTypeSupport = "Тех поддержка"
    override val reportTypeIdea = "Новая идея"
    override val reportDetailsTitle = "Детали обращения"

    override val noAttachments = "Нет вложений"

    override val retryUpload = "Повторить загрузку"
    /**
     * The four delivery states are statusSending, statusFailed, statusSent and statusRead;
     * statusFailed shares the text of error.
     */
    override val statusSending = "Отправка..."
    override val statusFailed = "Ошибка"
    override val statusRead = "Прочитано"
    override val statusSent = "Отправлено"
    override val refresh = "Обновить"

    /**
     * Asks for consent before a crash report is sent, and states that the report contains only
     * technical data; sendReport and dontSend are the two answers.
     */
    override val crashMessage = "В работе приложения произошла ошибка. Отправить отчёт разработчику, чтобы он смог её исправить? Отчёт содержит только техническую информацию о системе, связанную с причиной ошибки, и не включает личные данные."
    override val sendReport = "Отправить"
    override val dontSend = "Не отправлять"

    override val createGroup = "Создать группу"
    override val createChannel = "Создать канал"
    override val placeholderGroupName = "Название группы"
    override val placeholderChannelName = "Название канала"
    /**
     * States the default for new groups: private and invite-only, changeable later to public or
     * converted into a channel.
     */
    override val noteCreateGroup = "Примечание: будет создана закрытая группа — это означает, что никто не сможет увидеть или найти её без приглашения. Вы можете изменить статус группы на публичный (контент группы будет виден всем) или преобразовать группу в канал в настройках группы."
    /**
     * The opposite default from groups: a new channel starts public and can be made private in its
     * settings.
     */
    override val noteCreateChannel = "Примечание: будет создан публичный канал — это означает, что он будет виден всем. Вы можете сделать канал закрытым в настройках канала."
    override val btnCreate = "Создать"
    override val errorNameRequired = "Необходимо указать название"
    override val noContacts = "Нет контактов"

    override val updateRoom = "Редактировать группу/канал"
    override val roomUsername = "Ссылка на группу/канал"
    override val roomAbout = "Описание..."
    /**
     * The long status texts include a short explanation in parentheses; the four short names from
     * privateGroup onward omit it for compact display.
     */
    override val statusPrivateGroup = "Закрытая группа (Скрыта, только по приглашению)"
    override val statusPublicGroup = "Публичная группа (Видна всем)"
    override val statusPrivateChannel = "Закрытый канал (Скрыт, только по приглашению)"
    override val statusPublicChannel = "Публичный канал (Виден всем)"
    override val privateGroup = "Закрытая группа"
    override val publicGroup = "Публичная группа"
    override val privateChannel = "Закрытый канал"
    override val publicChannel = "Публичный канал"
    override val viewSocialProfile = "Посмотреть профиль в соц. сети"
    override val btnUpdate = "Обновить"
    override val searchUsersToInvite = "Поиск пользователей..."
    override val add = "Добавить"
    override val cancel = "Отмена"
    override val promoteToModOrAdmin = "Повысить до модератора или админа"
    override val silence = "Запретить писать"
    override val unsilence = "Разрешить писать"
    override val remove = "Удалить"
    override val demote = "Понизить"
    override val searchMembers = "Поиск участников..."
    /**
     * The "(а)" ending covers both genders, as in lastSeen.
     */
    override val invited = "Приглашен(а)"
    override val pendingApproval = "Ожидает одобрения"

    /**
     * Built with mapOf, which keeps insertion order when iterated, so any list produced from it
     * follows this listing order rather than the numeric order of the ids. For example,
     * countries[1] returns "Россия", while an id not listed returns null from get. If the same id
     * were listed twice, the later name would replace the earlier one.
     */
    override val countries = mapOf(
        22 to "Афганистан",
        8 to "Албания",
        9 to "Алжир",
        10 to "Американское Самоа",
        14 to "Андорра",
        13 to "Ангола",
        11 to "Ангилья",
        15 to "Антарктида",
        16 to "Антигуа и Барбуда",
        17 to "Антильские острова",
        19 to "Аргентина",
        20 to "Армения",
        21 to "Аруба",
        5 to "Австралия",
        6 to "Австрия",
        7 to "Азербайджан",
        23 to "Багамские Острова",
        26 to "Бахрейн",
        24 to "Бангладеш",
        25 to "Барбадос",
        27 to "Беларусь",
        29 to "Бельгия",
        28 to "Белиз",
        30 to "Бенин",
        31 to "Бермуды",
        41 to "Бутан",
        33 to "Боливия",
        34 to "Босния и Герцеговина",
        35 to "Ботсвана",
        157 to "Остров Буве",
        36 to "Бразилия",
        37 to "Британская территория в Индийском океане",
        47 to "Британские Виргинские острова",
        38 to "Бруней",
        32 to "Болгария",
        39 to "Буркина-Фасо",
        40 to "Бурунди",
        92 to "Камбоджа",
        93 to "Камерун",
        94 to "Канада",
        165 to "Кабо-Верде",
        91 to "Острова Кайман",
        234 to "Центральноафриканская Республика",
        235 to "Чад",
        154 to "Нормандские острова",
        237 to "Чили",
        161 to "Остров Рождества",
        100 to "Кокосовые острова",
        101 to "Колумбия",
        102 to "Коморы",
        103 to "Конго",
        166 to "Острова Кука",
        106 to "Коста-Рика",
        233 to "Хорватия",
        108 to "Куба",
        97 to "Кипр",
        236 to "Чехия",
        70 to "ДР Конго",
        69 to "Дания",
        71 to "Джибути",
        72 to "Доминика",
        73 to "Доминиканская Республика",
        49 to "Восточный Тимор",
        242 to "Эквадор",
        74 to "Египет",
        184 to "Сальвадор",
        12 to "Англия",
        243 to "Экваториальная Гвинея",
        244 to "Эритрея",
        245 to "Эстония",
        188 to "Эсватини",
        246 to "Эфиопия",
        75 to "Европейский Союз",
        228 to "Фолклендские острова",
        224 to "Фарерские острова",
        225 to "Фиджи",
        227 to "Финляндия",
        229 to "Франция",
        230 to "Французская Гвиана",
        231 to "Французская Полинезия",
        232 to "Французские Южные территории",
        51 to "Габон",
        54 to "Гамбия",
        67 to "Грузия",
        60 to "Германия",
        55 to "Гана",
        61 to "Гибралтар",
        66 to "Греция",
        65 to "Гренландия",
        64 to "Гренада",
        56 to "Гваделупа",
        68 to "Гуам",
        57 to "Гватемала",
        58 to "Гвинея",
        59 to "Гвинея-Бисау",
        52 to "Гайана",
        53 to "Гаити",
        164 to "Остров Херд и острова Макдональд",
        62 to "Гондурас",
        63 to "Гонконг",
        45 to "Венгрия",
        87 to "Исландия",
        81 to "Индия",
        82 to "Индонезия",
        85 to "Иран",
        84 to "Ирак",
        86 to "Ирландия",
        158 to "Остров Мэн",
        80 to "Израиль",
        89 to "Италия",
        107 to "Кот-д'Ивуар",
        250 to "Ямайка",
        251 to "Япония",
        83 to "Иордания",
        90 to "Казахстан",
        96 to "Кения",
        98 to "Кирибати",
        109 to "Кувейт",
        110 to "Кыргызстан",
        111 to "Лаос",
        112 to "Латвия",
        115 to "Ливан",
        113 to "Лесото",
        114 to "Либерия",
        116 to "Ливия",
        118 to "Лихтенштейн",
        117 to "Литва",
        119 to "Люксембург",
        124 to "Макао",
        122 to "Мадагаскар",
        126 to "Малави",
        127 to "Малайзия",
        129 to "Мальдивы",
        128 to "Мали",
        130 to "Мальта",
        134 to "Маршалловы Острова",
        133 to "Мартиника",
        121 to "Мавритания",
        120 to "Маврикий",
        123 to "Майотта",
        135 to "Мексика",
        136 to "Микронезия",
        138 to "Молдова",
        139 to "Монако",
        140 to "Монголия",
        141 to "Монтсеррат",
        132 to "Марокко",
        137 to "Мозамбик",
        142 to "Мьянма",
        143 to "Намибия",
        144 to "Науру",
        145 to "Непал",
        148 to "Нидерланды",
        152 to "Новая Каледония",
        151 to "Новая Зеландия",
        149 to "Никарагуа",
        146 to "Нигер",
        147 to "Нигерия",
        150 to "Ниуэ",
        159 to "Остров Норфолк",
        104 to "КНДР",
        125 to "Северная Македония",
        189 to "Северная Ирландия",
        131 to "Северные Марианские Острова",
        153 to "Норвегия",
        155 to "Оман",
        2 to "КНР",
        171 to "Пакистан",
        172 to "Палау",
        173 to "Палестина",
        174 to "Панама",
        175 to "Папуа — Новая Гвинея",
        176 to "Парагвай",
        177 to "Перу",
        226 to "Филиппины",
        160 to "Острова Питкэрн",
        178 to "Польша",
        179 to "Португалия",
        180 to "Пуэрто-Рико",
        95 to "Катар",
        183 to "Румыния",
        1 to "Россия",
        182 to "Руанда",
        181 to "Реюньон",
        162 to "Остров Святой Елены",
        194 to "Сент-Китс и Невис",
        195 to "Сент-Люсия",
        192 to "Сен-Пьер и Микелон",
        193 to "Сент-Винсент и Гренадины",
        167 to "Самоа",
        185 to "Сан-Марино",
        187 to "Саудовская Аравия",
        240 to "Шотландия",
        191 to "Сенегал",
        190 to "Сейшельские Острова",
        205 to "Сьерра-Леоне",
        196 to "Сингапур",
        198 to "Словакия",
        199 to "Словения",
        201 to "Соломоновы Острова",
        202 to "Сомали",
        247 to "ЮАР",
        249 to "Южная Георгия и Южные Сандвичевы Острова",
        105 to "Южная Корея",
        88 to "Испания",
        241 to "Шри-Ланка",
        203 to "Судан",
        204 to "Суринам",
        168 to "Шпицберген и Ян-Майен",
        239 to "Швеция",
        238 to "Швейцария",
        197 to "Сирия",
        186 to "Сан-Томе и Принсипи",
        207 to "Тайвань",
        206 to "Таджикистан",
        209 to "Танзания",
        208 to "Таиланд",
        210 to "Того",
        211 to "Токелау",
        212 to "Тонга",
        213 to "Тринидад и Тобаго",
        215 to "Тунис",
        217 to "Турция",
        216 to "Туркменистан",
        169 to "Острова Теркс и Кайкос",
        214 to "Тувалу",
        48 to "Виргинские Острова (США)",
        218 to "Уганда",
        220 to "Украина",
        18 to "ОАЭ",
        44 to "Великобритания",
        170 to "Внешние малые острова США",
        200 to "США",
        221 to "Уругвай",
        219 to "Узбекистан",
        42 to "Вануату",
        43 to "Ватикан",
        46 to "Венесуэла",
        50 to "Вьетнам",
        222 to "Уэльс",
        163 to "Уоллис и Футуна",
        77 to "Западная Сахара",
        79 to "Йемен",
        76 to "Замбия",
        78 to "Зимбабве"
    )
    /**
     * Sign-up screen texts follow through signUpError.
     */
    override val signUpTitle = "Регистрация"
    /**
     * Starts with an asterisk so it reads as a footnote on the form.
     */
    override val signUpPleaseFillAll = "* Пожалуйста, заполните все поля"
    override val signUpFirstName = "Имя"
    override val signUpEmailPlaceholder = "myemail@emailprovider.com"
    override val signUpSelectCountry = "Выберите страну"
    override val signUpPhone = "Ваш телефон"
    override val signUpPhoneHint = "(Не забудьте указать код страны, начинающийся с \"+\", и код города (если применимо))"
    /**
     * Placeholder text only, showing the "+", country code and digit grouping that signUpPhoneHint
     * asks for; the format is not checked here.
     */
    override val signUpPhonePlaceholder = "+7 999 999 9999"
    override val signUpCreatePassword = "Придумайте пароль"
    override val signUpRepeatPassword = "Повторите пароль"
    override val signUpRegisterBtn = "Зарегистрироваться"
    override val signUpBackToLogin = "Назад ко входу"
    /**
     * The consent line is built from four pieces in this order: intro, privacy policy, " и ", user
     * agreement. The two document names are in the instrumental case required by the "с" that ends
     * the intro, and the spacing between pieces lives inside the strings, so reordering or
     * trimming them breaks the sentence.
     */
    override val signUpAgreementIntro = "Я согласен/на с "
    override val signUpPrivacyPolicy = "Политикой конфиденциальности"
    override val signUpAnd = " и "
    override val signUpUserAgreement = "Пользовательским соглашением"
    /**
     * The error text from sign-up is passed unchanged to signUpErrorLambda0, which builds the
     * shown message.
     */
    override val signUpError = { msg: String -> signUpErrorLambda0(msg) }

    override val profileEditTitle = "Редактировать профиль"
    override val profileChangePhoto = "Изменить фото"
    override val profileDeletePhoto = "Удалить это фото?"
    override val profileFirstName = "Ваше имя"
    override val profileLastName = "Ваша фамилия"
    override val profilePatronymic = "Ваше отчество"
    override val profileAbout = "Обо мне"
    override val profileEmail = "Ваш email"
    override val profileEmail2 = "Резервный / дополнительный email"
    override val profilePhone = "Ваш номер телефона"
    override val profileCountry = "Ваша страна"
    override val profileLanguage = "Выберите ваш основной язык"
    override val profileSocial = "Социальная сеть PriroVik"
    override val profileSocialVisible = "Ваш профиль будет виден"
    override val profileSocialHidden = "Ваш профиль будет скрыт"
    override val profileGender = "Пол"
    override val profileGenderMale = "Мужской"
    override val profileGenderFemale = "Женский"
    override val profileBirthdate = "Дата рождения"
    override val profileCity = "Ваш город"
    override val profileRelationship = "Семейное положение"
    override val profileSingle = "Без пары"
    override val profileMarried = "В браке / В отношениях"
    /**
     * States the username format only as text; nothing in this object checks a username against
     * it.
     */
    override val profileUsername = "Ваше имя пользователя (только строчные латинские буквы, цифры и -)"
    override val profileBio = "Биография"

    override val profilePrivacyTitle = "Настройки приватности"
    override val profilePrivacyPhone = "Кто может видеть мой номер телефона"
    override val profilePrivacyEmail = "Кто может видеть мой email"
    /**
     * Single quotes are used around the status name so the Kotlin string needs no escaped double
     * quotes.
     */
    override val profilePrivacyOnline = "Кто может видеть мой статус 'В сети'"
    override val profilePrivacyCalls = "Кто может мне звонить"
    override val profilePrivacyRooms = "Кто может приглашать меня в группы/каналы"
    /**
     * Same text as tabAll, kept separate because it belongs to the privacy choices with
     * privacyContacts and privacyNobody.
     */
    override val privacyEveryone = "Все"
    override val privacyContacts = "Только мои контакты"
    override val privacyNobody = "Никто"

    override val profileNewPassword = "Новый пароль (для изменения)"
    override val profileRepeatPassword = "Повторите пароль (для изменения)"
    /**
     * The trailing asterisk points to the footnote text in profileSplitCodeDesc and
     * splitCodeDescIntro, both of which start with "*".
     */
    override val profileSplitCode = "Разделенный код *"
    override val profileSplitCodeEnable = "Включить"
    override val profileSplitCodeDisable = "Отключить"
    /**
     * The embedded \n splits the footnote into two lines, one for each option.
     */
    override val profileSplitCodeDesc = "* Включить: Код делится пополам (требуются оба email).\nОтключить: Полный код отправляется на один email."
    override val profileSave = "Сохранить профиль"
    /**
     * A code string is passed unchanged to langCodesLambda0, whose return value is the language
     * name shown for that code.
     */
    override val langCodes = { code: String -> langCodesLambda0(code) }

    /**
     * The split-code explanation is assembled from parts. Each Text value starts with a space
     * because it is meant to follow its Title value directly; for example, "Включить:" followed by
     * " Код делится пополам…".
     */
    override val splitCodeDescIntro = "* Если вы забыли пароль и запрашиваете одноразовый код для входа:"
    override val splitCodeDescEnableTitle = "Включить:"
    override val splitCodeDescEnableText = " Код делится пополам — каждая половина отправляется на подтвержденный email. Вы должны объединить обе половины, чтобы получить полный код."
    override val splitCodeDescDisableTitle = "Отключить:"
    override val splitCodeDescDisableText = " Полный код отправляется на один выбранный вами email — так быстрее и проще, но в случае взлома будет достаточно доступа к одному email."
    override val splitCodeDescExtra = "Включите для дополнительной безопасности, требующей доступа к обоим email."
    override val splitCodeDescSmall = "Для проверки доставки email вы можете попробовать выйти из системы и отправить код в разделе \"Забыли пароль\""

    /**
     * Receives the names of the failing fields as a single String, so the caller must join several
     * fields before calling; the lambda passes it to settingsErrorsLambda0.
     */
    override val settingsErrors = { fields: String -> settingsErrorsLambda0(fields) }
    /**
     * Warns that profile changes made without a connection will not be saved.
     */
    override val cantBeSavedOffline = "Изменения не сохраняться без интернета."
    override val noConnection = "Нет соединения с сервером"
    override val btnDeleteProfile = "Удалить профиль"
    override val deleteProfileTitle = "Удаление профиля"
    override val deleteProfileConfirm = "Вы уверены, что хотите удалить свой профиль?"

    override val typeMessagePlaceholder = "Введите сообщение..."
    /**
     * The sender's name is passed unchanged to forwardedFromLambda0, which builds the "forwarded
     * from" caption.
     */
    override val forwardedFrom = { sender: String -> forwardedFromLambda0(sender) }
    override val attachmentSingular = "Вложение"
    override val changed = "Изменено"
    override val react = "Отреагировать"
    override val reply = "Ответить"
    /**
     * Same text as reply, but a separate member.
     */
    override val replyTo = "Ответить"
    override val forward = "Переслать"
    override val delete = "Удалить"
    override val copy = "Копировать"
    override val select = "Выбрать"
    override val send = "Отправить"
    override val forwardMessage = "Переслать сообщение"
    override val addAComment = "Добавить комментарий..."
    /**
     * The question shown before choosing between deleteForEveryone and deleteForMe.
     */
    override val deleteForAllQuestion = "Удалить также для получателя/остальных?"
    override val deleteForEveryone = "Удалить для всех"
    override val deleteForMe = "Удалить только для меня"
    override val copiedToClipboard = "Скопировано в буфер обмена"
    override val editMessageTitle = "Редактировать сообщение"
    override val saveFile = "Сохранить файл"
    override val fileSavedSuccess = "Файл/изображение успешно сохранено."
    override val fileSaveFailed = "Не удалось сохранить файл/изображение"
    override val waitHighResDownload = "Пожалуйста, дождитесь окончания загрузки изображения в высоком разрешении/большого файла"
    override val failedDownloadCheckConn = "Не удалось скачать вложение. Пожалуйста, проверьте подключение к сети."
    override val videoThumbnail = "Миниатюра видео"
    override val playVideo = "Воспроизвести видео"
    override val downloadVideo = "Скачать видео"
    override val noThumbnail = "Нет миниатюры"
    override val noVideoPlayer = "Не найдено приложение для воспроизведения видео."

    override val recent = "Недавние"
    /**
     * A category name is passed to emojiCategoryLambda0 to obtain its display title; recent is the
     * fixed title for recently used emoji.
     */
    override val emojiCategory = { name: String -> emojiCategoryLambda0(name) }

    override val allowedReactions = "Разрешённые реакции"
    /**
     * The limit of 20 reactions is written into this text and into maximumReactionsReached; no
     * constant is read here, so if the limit changes, both strings must be edited by hand.
     */
    override val reactionsAdminInfo = "Добавляйте по одной реакции. Если кликнуть на те, что есть, — они удалятся. Разрешено до 20 реакций на группу/канал."
    override val ifEmptyEmojiList = "Реакции по умолчанию будут доступны если не задать свои."
    override val maximumReactionsReached = "Достигнут лимит в 20 реакций"

    override val recording = "Запись..."
    override val newMessage = "Новое сообщение"
    override val pasteImageOrFile = "Вставить изображение / файл"
    /**
     * Tells the user that audio records only while the microphone button is held.
     */
    override val holdMicButton = "Удерживайте кнопку с микрофном для записи аудио"

    override val storageUsage = "Использование хранилища"
    override val storageImages = "Изображения"
    override val storageVideos = "Видео"
    override val storageAudio = "Голосовые и аудио"
    override val storageDocuments = "Файлы и документы"
    override val storageArchives = "Архивы"
    override val storageMessages = "Текстовые сообщения"
    override val calculating = "Вычисление..."
    override val sharedMediaTitle = "Медиа файлы"
    override val optimizeDatabase = "Оптимизировать базу данных"
    override val clearAllData = "Очистить все локальные данные"
    override val clearMediaData = "Очистить"
    override val manageStorage = "Управление облачным хранилищем"
    override val myUploads = "Мои загрузки"
    override val sortBy = "Сортировать"
    override val sortNewest = "Сначала новые"
    override val sortOldest = "Сначала старые"
    override val sortLargest = "Сначала большие"
    override val sortSmallest = "Сначала маленькие"
    override val quotaExceededTitle = "Хранилище заполнено"
    /**
     * Explains that the upload limit is reached and that space is freed by deleting old
     * attachments through the storage management screen.
     */
    override val quotaExceededMessage = "Вы достигли максимального лимита загруженных файлов. Чтобы освободить место, удалите старые вложения в Управлении хранилищем. Это временное ограничение в альфа версии."
    override val totalQuotaUsed = "Использовано места"
    override val deleteSelected = "Удалить выбранные"
    override val confirmDeleteUploads = "Вы уверены, что хотите навсегда удалить эти файлы с сервера?"
    override val uploadDeletedSuccess = "Файлы успешно удалены."

    override val backgroundDeliveryStrategy = "Способ доставки уведомлений"
    override val callNotifications = "Доп. разрешения для полно-экранных уведомлений"
    /**
     * These three texts label the alternative notification delivery methods shown under
     * backgroundDeliveryStrategy.
     */
    override val deliveryFcm = "Firebase Cloud Messaging от Google"
    override val deliveryForegroundService = "Мгновенно и приватно (Фоновый сервис)"
    /**
     * The 20-minute polling interval appears here only as text and is not tied to any value in
     * this object.
     */
    override val deliveryPolling = "Сбалансировано (Опрос каждые 20 мин)"
    override val notificationPermissionDenied = "Доступ запрещен. Пожалуйста, включите Уведомления в настройках ОС."
    override val categories = "Категории"
    /**
     * Shown when push notifications cannot be set up; it suggests trying again later or installing
     * an alternative build from the project's website.
     */
    override val fcmPlayStoreError = "Не удается настроить push-уведомления от Google. Попробуйте войти позже или скачайте альтернативную версию с нашего сайта messenger.example."
    override val fcmUnavailableBackgroundSync = "FCM недоступен. Для надежной доставки сообщений включена фоновая синхронизация."
    /**
     * Tells the user that when push is unsupported, the background service has been switched on
     * automatically instead.
     */
    override val pushNotSupportedForeground = "Push-уведомления не поддерживаются на этом устройстве. Для надежной доставки сообщений автоматически включен фоновый сервис."

    override val recoveryTitle = "Восстановление доступа к профилю"
    override val recoveryEmail1 = "Email"
    /**
     * Matches profileSplitCode: when split codes are enabled, the second email receives the other
     * half of the code.
     */
    override val recoveryEmail2Text = "Если в настройках включен \"Разделенный код\" — введите второй email, чтобы получить вторую половину кода доступа"
    /**
     * Warns that the address must be typed exactly as registered, including dots, so the user does
     * not enter a differently written form.
     */
    override val recoveryEmailSpecification = "* Введите email точно так же, как вы указывали при регистрации или в настройках — т.е. если email содержит точку (например, info.dot@messenger.example), вы должны включить эту точку"
    override val recoverySend = "Отправить"
    /**
     * Completes the recovery flow: the emailed code goes into the password field described by
     * passwordOrCode, and a new password is then set in profile settings.
     */
    override val recoverySuccess = "Email отправлен. Как только вы получите код доступа, введите его в поле для пароля. После входа в профиль вы сможете установить новый пароль в настройках."
    /**
     * The failure text is passed to recoveryErrorLambda0, whose result is the displayed message.
     */
    override val recoveryError = { text: String -> recoveryErrorLambda0(text) }

    // Закрепленные сообщения
    override val pinMessage = "Закрепить"
    override val unpinMessage = "Открепить"
    /**
     * Takes the other person's name and passes it to pinForBothLambda0 to build the "pin for both"
     * option; pinGlobal is the wording for rooms with more members.
     */
    override val pinForBoth = { name: String -> pinForBothLambda0(name) }
    override val pinGlobal = "Также закрепить для остальных"
    override val pinnedMessage = "Закреплённое сообщение"
    /**
     * Shown when a pinned or quoted message is not stored on the device; scrolling up loads
     * earlier messages.
     */
    override val notLoadedLocally = "Сообщение не загружено на устройство. Прокрутите вверх чтобы загрузить сообщения."
    override val originalMessageDeleted = "Сообщение удалено"

    override val updateAvailableSnackbar = "Есть новая версия! Нажмите меню для обновления"
    override val updateButton = "Обновить приложение"
    override val downloadingUpdate = "Скачивается..."
    override val newDataSaved = "Новые данные сохранены"
    /**
     * The version string is passed unchanged to updateAppToVersionLambda0 to build the update
     * prompt.
     */
    override val updateAppToVersion = { version: String -> updateAppToVersionLambda0(version) }
    override val proceedWithoutUpdate = "Продолжить без обновления"
    override val clearAll = "Очистить все"
    /**
     * Calls need both camera and microphone permission; the text names both together.
     */
    override val cameraAndMicRequired = "Необходимо разрешение на камеру и микрофон чтобы совершать звонки!"
    override val youAreSharingScreen = "Вы демонстрируйте свой экран"
    override val waitingVideo = "Ожидание видео..."
    override val startingCamera = "Включение камеры..."
    override val toggleVideo = "Включить видео"
    override val endCall = "Завершить звонок"
    override val callStateConnecting = "Соединение..."
    override val callStateRinging = "Вызов"
    override val callStateConnected = "В разговоре"
    override val callStateEnded = "Завершён"
    override val callStateFailed = "Не удалось"
    /**
     * The telephone emoji is part of each call-history string, so anywhere these texts are shown,
     * the icon appears without being added separately.
     */
    override val callOutgoing = "📞 Исходящий"
    override val callIncoming = "📞 Входящий"
    override val callBusy = "Собеседник занят"
    override val returnToCall = "Вернуться к звонку"
    override val unknown = "Неизвестный"
    /**
     * Shares the leading emoji with callOutgoing and callIncoming so missed calls line up with
     * them in the history.
     */
    override val callMissed = "📞 Пропущен звонок"
    override val ongoingCall = "Идёт звонок"
    /**
     * Describes the ongoing-call notification channel, which keeps active audio and video calls
     * connected.
     */
    override val callChannelDesc = "Поддерживает аппаратное соединение для активных аудио и видеозвонков"
    override val shareTo = "Поделится с..."
    override val search = "Поиск"
    /**
     * Prompt shown when a pinned message must be unpinned before it can be deleted.
     */
    override val unpinBeforeDeleting = "Открепить перед удалением"
}
