/*
 * Supplies the Simplified Chinese interface text for the app as one shared object that implements
 * AppStrings. Most members are fixed strings read directly by the UI. A handful are function-typed
 * values that either fill arguments into a sentence or turn server and validation keys into
 * Chinese messages. When a key is not recognised, each of these falls back in its own way: to a
 * generic word, to the raw key, to a prefixed key or to "???". The object holds no mutable state
 * and needs no call order, and all values are built once on first access.
 */
package pw.prirovik.localization

/**
 * Because this is a Kotlin object implementing AppStrings, there is exactly one instance, and
 * every member carries override. A new abstract member added to AppStrings will not compile until
 * it also gets a value here.
 */
object ZhStrings : AppStrings {

    /**
     * Label for the language picker itself, not the name of any particular language; language
     * names come from langCodes.
     */
    override val language: String                 = "语言"
    override val loginTitle: String               = "登录"
    /**
     * Hint for the login field naming three kinds of identifier; the text only describes what is
     * accepted and nothing in this object checks the input.
     */
    override val loginVariants: String            = "邮箱、用户名或手机号"
    override val passwordOrCode: String           = "密码或一次性访问码"
    override val connecting: String               = "连接中..."
    override val waitingForNetwork: String        = "等待网络"
    override val loggingInLoad: String            = "登录中..."
    /**
     * Question and sign-up prompt are one string, so a caller cannot style or link the "注册" part
     * separately without splitting the text.
     */
    override val noAccount: String                = "没有账号？注册"
    override val forgotPassword: String           = "忘记密码？"
    /**
     * The same text also appears in the "fill-all-fields" branch of authFail and the "fill_all"
     * branch of signUpError. The three copies are independent, so change them together to keep the
     * wording consistent. The two keys differ in separator, hyphen versus underscore.
     */
    override val fillAllFields: String            = "请填写所有字段"
    /**
     * The argument is inserted verbatim between full-width punctuation; for example, "user42"
     * gives "欢迎，user42！".
     */
    override val authSuccess: (String) -> String  = { welcomeStr -> "欢迎，$welcomeStr！" }
    // Error strings have the form "key::details"; the key is translated, the details are appended as-is
    override val authFail: (String) -> String     = { errStr ->
        val parts = errStr.split("::", limit = 2)
        val key = parts.getOrElse(0) { "" }.trim()
        val details = parts.getOrElse(1) { "" }.trim()

        val translatedPrefix = when (key) {
            "network-error" -> "网络错误"
            "invalid-credentials" -> "登录名或密码错误"
            "bad-request" -> "请求错误"
            "server-error" -> "服务器错误"
            "fill-all-fields" -> "请填写所有字段"
            else -> "错误"
        }

        if (details.isNotBlank()) {
            "$translatedPrefix: $details"
        } else {
            // With no "::" in the input, split returns a single part, details becomes empty and
            // only the prefix is returned. For example, "network-error" gives "网络错误", and an empty
            // input gives key "" and so "错误". Because of limit = 2, "server-error::a::b" keeps
            // "a::b" as details and gives "服务器错误: a::b". The joiner is an ASCII colon and space,
            // not the full-width colon used elsewhere in this object.
            translatedPrefix
        }
    }

    /**
     * today and yesterday are bare day words; any time of day shown beside them is added by the
     * caller.
     */
    override val today: String               = "今天"
    override val yesterday: String           = "昨天"
    override val searchPlaceholder: String   = "搜索（联系人、群组...）"
    override val logOut: String              = "退出登录"
    override val logOutAll: String           = "从所有设备退出"
    override val tabAll: String              = "全部"
    override val tabContacts: String         = "联系人"
    override val tabGroups: String           = "群组"
    override val tabChannels: String         = "频道"
    override val tabOthers: String           = "其他"
    override val attachments: String         = "附件"
    override val edit: String                = "编辑"
    override val status: String              = "状态"
    override val selectChatPlaceholder: String = "选择联系人开始聊天"
    override val idle: String                = "空闲"
    override val online: String              = "在线"
    override val offline: String             = "离线"
    /**
     * Only the label is given here, and the caller must append the timestamp; there is no lambda
     * taking a time.
     */
    override val lastSeen: String            = "最后上线"
    override val back: String                = "返回"
    override val backToChat: String          = "返回聊天"
    override val profileSettings: String     = "个人资料设置"
    /**
     * Same text as the else branch of authFail, so an unknown auth key and a generic error look
     * identical to the user.
     */
    override val error: String               = "错误"
    /**
     * Both arguments are interpolated in place: with fName "a.mp4" and maxMb 50 the result
     * contains "最大大小 50 MB（a.mp4 过大）". The limit number comes from the caller, and this text only
     * reports it.
     */
    override val attachmentMaxSize: (String, Int) -> String = { fName, maxMb ->
        "PriroVik 处于 Alpha 阶段，临时限制最大大小 $maxMb MB（$fName 过大）"
    }
    override val errorFetchingContacts: String = "获取联系人失败"
    override val errorFetchingMessages: String = "获取消息失败"
    /**
     * The decryption messages from here to errorUserDekMissing are plain labels with no details
     * slot; any underlying cause is not shown in them.
     */
    override val errorDecryptingKey: String    = "无法解密会话密钥"
    override val errorDecryptingContent: String = "解密错误"
    override val errorBadKey: String           = "错误：无效密钥"
    override val errorBadContent: String       = "错误：无效内容"
    override val errorNoAuthToken: String      = "会话已过期或令牌无效"
    override val errorUserDekMissing: String   = "加密密钥缺失，无法解密联系人"

    override val criticalError: String         = "严重错误"
    /**
     * dismiss and close hold the same text but are separate properties, so either can be reworded
     * without touching the other.
     */
    override val dismiss: String               = "关闭"
    override val appSettings: String           = "应用设置"
    override val menuShare: String             = "分享我的聊天链接"
    override val usernameCopiedToBuffer: String = "用户名已复制到剪贴板"
    /**
     * The trailing space is part of the value; it separates this text from updateBackupPartTwo
     * when the caller joins the two pieces.
     */
    override val updateBackupPartOne: String   = "如果自动更新失败，请从 "
    override val updateBackupPartTwo: String   = "我们的网站"
    override val blacklist: String             = "已屏蔽"

    override val userAvatar: String            = "用户头像"
    /**
     * Identical to appSettings; they are distinct keys and may diverge.
     */
    override val settingsTitle: String         = "应用设置"
    override val btnClearCache: String         = "清除缓存文件"
    override val success: String               = "成功"
    /**
     * The relationship messages from here to userRemovedYou2 refer to the "其他" folder, which is
     * the text of tabOthers; renaming that tab means editing these sentences too.
     */
    override val notFriend: String             = "你们不是互相的联系人。您可以给此用户发送一条消息，等待回复。"
    override val friendRequest: String         = "您或对方已发送一条消息。收到回复后，你们将成为联系人。"
    override val youBlockedUser: String        = "您已屏蔽此用户"
    override val userBlockedYou: String        = "此用户已屏蔽您"
    override val youRemovedUser: String        = "您已移除此用户。他们仍可发送一条消息等待回复（在“其他”文件夹）。如果您发送消息，他们将加入您的联系人。"
    override val userRemovedYou: String        = "此用户已移除您。您可以发送一条消息等待回复（在“其他”文件夹），或删除他们及整个对话。"
    override val userRemovedYou2: String       = "您已发送一条消息 — 请在“其他”文件夹等待回复。此用户已移除您 — 您可以删除他们及整个对话。"
    override val notMember: String             = "您不是该群组/频道的成员"
    override val requestedToRoom: String       = "您已向群组/频道发送加入请求"
    override val invitedToRoom: String         = "您已被邀请加入群组/频道"
    override val userBannedRoom: String        = "用户已被群组/频道封禁"
    override val roomBannedUser: String        = "群组/频道已封禁该用户"
    /**
     * The parenthetical explains what silencing means, so this text is longer than the other
     * room-state labels around it.
     */
    override val roomSilencedUser: String      = "群组/频道已将该用户静音（阻止来自此用户的消息）"

    override val unblock: String               = "解除屏蔽"
    override val requestToJoin: String         = "申请加入"
    override val cancelRequest: String         = "取消加入请求"
    override val accept: String                = "接受"
    override val reject: String                = "拒绝"
    override val info: String                  = "信息"
    override val close: String                 = "关闭"
    override val note: String                  = "自定义联系人名称"
    override val save: String                  = "保存"
    override val notifications: String         = "通知"
    override val blockUser: String             = "屏蔽用户"
    /**
     * Same text as unblock; one key is a button label and the other a menu entry, kept apart so
     * they can differ.
     */
    override val unblockUser: String           = "解除屏蔽"
    override val clearHistory: String          = "清除历史记录"
    override val removeContact: String         = "移除联系人"
    override val leaveRoom: String             = "退出群组/频道"
    override val phone: String                 = "电话"
    override val email: String                 = "邮箱"
    override val username: String              = "用户名"
    override val chat: String                  = "聊天"
    override val about: String                 = "关于"
    override val commonGroups: String          = "共同群组"
    /**
     * Confirmation texts are questions answered with yes/no or the matching action buttons; they
     * carry no argument such as a contact name.
     */
    override val confirmRemoveContact: String  = "确定要移除此联系人吗？"
    override val confirmClearHistory: String   = "确定要清除消息历史记录吗？"
    override val confirmBlock: String          = "要屏蔽此用户吗？"
    override val inviteNewMembers: String      = "邀请新成员"
    override val members: String               = "成员"
    override val complain: String              = "举报"
    override val deleteRoom: String            = "删除群组/频道"
    override val yes: String                   = "是"
    override val no: String                    = "否"
    override val areYouSure: String            = "您确定吗？"

    override val reportTitle: String           = "举报内容"
    override val reportReasonSpam: String      = "垃圾信息或诈骗"
    override val reportReasonViolence: String  = "暴力或仇恨言论"
    override val reportReasonSexual: String    = "色情内容"
    override val reportReasonHarassment: String = "骚扰或欺凌"
    override val reportReasonImpersonation: String = "冒充他人"
    override val reportReasonPrivate: String   = "泄露隐私信息"
    /**
     * Same word as tabOthers; changing one does not change the other.
     */
    override val reportReasonOther: String     = "其他"
    override val reportNext: String            = "下一步"
    override val reportBack: String            = "返回"
    override val reportSend: String            = "发送举报"
    override val reportDescriptionHint: String = "请描述问题..."
    override val reportAddImage: String        = "添加图片"
    override val reportSuccess: String         = "举报已发送，感谢您。"
    /**
     * A bare waiting notice with no countdown; any retry delay is not expressed in this text.
     */
    override val pleaseWait: String            = "请等待下次尝试。"
    override val reportFailed: String          = "发送举报失败"
    override val actionFailed: String          = "操作失败"
    override val serverError: String           = "服务器错误"
    override val serverResponseError: String   = "服务器响应无效"
    override val supportComplaintsSuggestions: String = "支持、投诉、建议"
    override val helpTheProject: String        = "帮助本项目"
    override val supportTitle: String          = "支持与举报"
    override val newTicket: String             = "新建工单"
    override val noReports: String             = "未找到举报。"
    override val retry: String                 = "重试"
    override val tabTechSupport: String        = "技术支持"
    override val tabSuggestion: String         = "建议/错误"
    /**
     * Ends with a full-width colon, so the caller should not add another; descriptionLabel at the
     * next entry has no colon.
     */
    override val reasonLabel: String           = "原因："
    override val descriptionLabel: String      = "描述"
    override val submitTicket: String          = "提交工单"
    override val syncSuccess: String           = "同步成功"
    /**
     * Each report type has a longer form for choosing the type and a shorter form for the list:
     * Bug pairs with reportListTypeBug and Support with reportListTypeSupport. The idea type has
     * only one form.
     */
    override val reportTypeBug: String         = "报告错误"
    override val reportListTypeBug: String     = "错误"
    override val reportTypeSupport: String     = "技术支持"
    override val reportListTypeSupport: String = "支持"
    override val reportTypeIdea: String        = "新想法"
    override val reportDetailsTitle: String    = "举报详情"
    override val noAttachments: String         = "无附件"
    override val retryUpload: String           = "重试上传"

    /**
     * Message delivery status labels; sending and failed describe local states, sent and read
     * describe states reported back.
     */
    override val statusSending: String         = "发送中..."
    override val statusFailed: String          = "失败"
    override val statusRead: String            = "已读"
    override val statusSent: String            = "已发送"

    override val refresh: String               = "刷新"
    /**
     * One long prompt paired with sendReport and dontSend as its two button texts.
     */
    override val crashMessage: String          = "应用遇到错误。要发送报告给开发者以便修复吗？报告仅包含与错误原因相关的技术系统信息，不包含个人数据。"
    override val sendReport: String            = "发送"
    override val dontSend: String              = "不发送"

    override val createGroup: String           = "创建群组"
    override val createChannel: String         = "创建频道"
    override val placeholderGroupName: String  = "群组名称"
    override val placeholderChannelName: String = "频道名称"
    /**
     * The group note says a new group starts private, and the channel note says a new channel
     * starts public. These are only text, so they must be kept in line with how creation actually
     * behaves.
     */
    override val noteCreateGroup: String       = "注意：将创建私人群组 — 没有邀请他人无法看到或找到。您可以在群组设置中将其改为公开（内容对所有人可见）或转换为频道。"
    override val noteCreateChannel: String     = "注意：将创建公开频道 — 它对所有人可见。您可以在频道设置中将其改为私人。"
    override val btnCreate: String             = "创建"

    override val errorNameRequired: String     = "名称不能为空"
    override val noContacts: String            = "没有联系人"
    override val updateRoom: String            = "更新群组/频道"
    /**
     * The example handle inside the parentheses is display text only; no pattern check happens
     * here.
     */
    override val roomUsername: String          = "群组/频道用户名（例如 unique_link）"
    override val roomAbout: String             = "关于此群组/频道..."
    override val statusPrivateGroup: String    = "私人群组（隐藏，仅限邀请）"
    override val statusPublicGroup: String     = "公开群组（对所有人可见）"
    override val statusPrivateChannel: String  = "私人频道（隐藏，仅限邀请）"
    override val statusPublicChannel: String   = "公开频道（对所有人可见）"
    override val privateGroup: String          = "私人群组"
    override val publicGroup: String           = "公开群组"
    override val privateChannel: String        = "私人频道"
    override val publicChannel: String         = "公开频道"
    override val viewSocialProfile: String     = "在社交网络中查看资料"
    override val btnUpdate: String             = "更新"
    override val searchUsersToInvite: String   = "搜索用户..."
    override val add: String                   = "添加"
    override val cancel: String                = "取消"
    override val promoteToModOrAdmin: String   = "提升为管理员或版主"
    override val silence: String               = "静音"
    override val unsilence: String             = "取消静音"
    override val remove: String                = "移除"
    override val demote: String                = "降级"
    override val searchMembers: String         = "搜索成员..."
    override val invited: String               = "已邀请"
    override val pendingApproval: String       = "待批准"

    /**
     * Keys are integer country ids, not phone prefixes or ISO codes. Entries are listed roughly by
     * name, not by key: 22 comes before 8. Kotlin's mapOf keeps insertion order, so iteration
     * follows this listing, and get with an id absent from the map returns null, leaving the
     * caller to choose a fallback.
     */
    override val countries: Map<Int, String> = mapOf(
        22 to "阿富汗", 8 to "阿尔巴尼亚", 9 to "阿尔及利亚", 10 to "美属萨摩亚",
        14 to "安道尔", 13 to "安哥拉", 11 to "安圭拉", 15 to "南极洲", 16 to "安提瓜和巴布达",
        17 to "安的列斯", 19 to "阿根廷", 20 to "亚美尼亚", 21 to "阿鲁巴", 5 to "澳大利亚",
        6 to "奥地利", 7 to "阿塞拜疆", 23 to "巴哈马", 26 to "巴林", 24 to "孟加拉国",
        25 to "巴巴多斯", 27 to "白俄罗斯", 29 to "比利时", 28 to "伯利兹", 30 to "贝宁",
        31 to "百慕大", 41 to "不丹", 33 to "玻利维亚", 34 to "波斯尼亚和黑塞哥维那",
        35 to "博茨瓦纳", 157 to "布维岛", 36 to "巴西", 37 to "英属印度洋领地",
        47 to "英属维尔京群岛", 38 to "文莱", 32 to "保加利亚", 39 to "布基纳法索",
        40 to "布隆迪", 92 to "柬埔寨", 93 to "喀麦隆", 94 to "加拿大", 165 to "佛得角",
        91 to "开曼群岛", 234 to "中非共和国", 235 to "乍得", 154 to "海峡群岛",
        237 to "智利", 161 to "圣诞岛", 100 to "科科斯（基林）群岛", 101 to "哥伦比亚",
        102 to "科摩罗", 103 to "刚果", 166 to "库克群岛", 106 to "哥斯达黎加",
        233 to "克罗地亚", 108 to "古巴", 97 to "塞浦路斯", 236 to "捷克共和国",
        70 to "刚果民主共和国", 69 to "丹麦", 71 to "吉布提", 72 to "多米尼克",
        73 to "多米尼加共和国", 49 to "东帝汶", 242 to "厄瓜多尔", 74 to "埃及",
        184 to "萨尔瓦多", 12 to "英格兰", 243 to "赤道几内亚", 244 to "厄立特里亚",
        245 to "爱沙尼亚", 188 to "斯威士兰", 246 to "埃塞俄比亚", 75 to "欧盟",
        228 to "福克兰群岛", 224 to "法罗群岛", 225 to "斐济", 227 to "芬兰", 229 to "法国",
        230 to "法属圭亚那", 231 to "法属波利尼西亚", 232 to "法属南部领地",
        51 to "加蓬", 54 to "冈比亚", 67 to "格鲁吉亚", 60 to "德国", 55 to "加纳",
        61 to "直布罗陀", 66 to "希腊", 65 to "格陵兰", 64 to "格林纳达", 56 to "瓜德罗普",
        68 to "关岛", 57 to "危地马拉", 58 to "几内亚", 59 to "几内亚比绍",
        52 to "圭亚那", 53 to "海地", 164 to "赫德岛和麦克唐纳群岛",
        62 to "洪都拉斯", 63 to "香港（中国）", 45 to "匈牙利", 87 to "冰岛",
        81 to "印度", 82 to "印度尼西亚", 85 to "伊朗", 84 to "伊拉克", 86 to "爱尔兰",
        158 to "马恩岛", 80 to "以色列", 89 to "意大利", 107 to "科特迪瓦", 250 to "牙买加",
        251 to "日本", 83 to "约旦", 90 to "哈萨克斯坦", 96 to "肯尼亚", 98 to "基里巴斯",
        109 to "科威特", 110 to "吉尔吉斯斯坦", 111 to "老挝", 112 to "拉脱维亚",
        115 to "黎巴嫩", 113 to "莱索托", 114 to "利比里亚", 116 to "利比亚",
        118 to "列支敦士登", 117 to "立陶宛", 119 to "卢森堡", 124 to "澳门（中国）",
        122 to "马达加斯加", 126 to "马拉维", 127 to "马来西亚", 129 to "马尔代夫",
        128 to "马里", 130 to "马耳他", 134 to "马绍尔群岛", 133 to "马提尼克",
        121 to "毛里塔尼亚", 120 to "毛里求斯", 123 to "马约特", 135 to "墨西哥",
        136 to "密克罗尼西亚", 138 to "摩尔多瓦", 139 to "摩纳哥", 140 to "蒙古",
        141 to "蒙特塞拉特", 132 to "摩洛哥", 137 to "莫桑比克", 142 to "缅甸",
        143 to "纳米比亚", 144 to "瑙鲁", 145 to "尼泊尔", 148 to "荷兰", 152 to "新喀里多尼亚",
        151 to "新西兰", 149 to "尼加拉瓜", 146 to "尼日尔", 147 to "尼日利亚",
        150 to "纽埃", 159 to "诺福克岛", 104 to "朝鲜", 125 to "北马其顿",
        189 to "北爱尔兰", 131 to "北马里亚纳群岛", 153 to "挪威", 155 to "阿曼",
        2 to "中国", 171 to "巴基斯坦", 172 to "帕劳", 173 to "巴勒斯坦", 174 to "巴拿马",
        175 to "巴布亚新几内亚", 176 to "巴拉圭", 177 to "秘鲁", 226 to "菲律宾",
        160 to "皮特凯恩群岛", 178 to "波兰", 179 to "葡萄牙", 180 to "波多黎各",
        95 to "卡塔尔", 183 to "罗马尼亚", 1 to "俄罗斯", 182 to "卢旺达", 181 to "留尼汪",
        162 to "圣赫勒拿", 194 to "圣基茨和尼维斯", 195 to "圣卢西亚", 192 to "圣皮埃尔和密克隆",
        193 to "圣文森特和格林纳丁斯", 167 to "萨摩亚", 185 to "圣马力诺", 187 to "沙特阿拉伯",
        240 to "苏格兰", 191 to "塞内加尔", 190 to "塞舌尔", 205 to "塞拉利昂", 196 to "新加坡",
        198 to "斯洛伐克", 199 to "斯洛文尼亚", 201 to "所罗门群岛", 202 to "索马里",
        247 to "南非", 249 to "南乔治亚和南桑威奇群岛", 105 to "韩国", 88 to "西班牙",
        241 to "斯里兰卡", 203 to "苏丹", 204 to "苏里南", 168 to "斯瓦尔巴和扬马延",
        239 to "瑞典", 238 to "瑞士", 197 to "叙利亚", 186 to "圣多美和普林西比",
        207 to "台湾（中国）", 206 to "塔吉克斯坦", 209 to "坦桑尼亚", 208 to "泰国",
        210 to "多哥", 211 to "托克劳", 212 to "汤加", 213 to "特立尼达和多巴哥",
        215 to "突尼斯", 217 to "土耳其", 216 to "土库曼斯坦", 169 to "特克斯和凯科斯群岛",
        214 to "图瓦卢", 48 to "美属维尔京群岛", 218 to "乌干达", 220 to "乌克兰",
        18 to "阿拉伯联合酋长国", 44 to "英国", 170 to "美国本土外小岛屿",
        200 to "美利坚合众国", 221 to "乌拉圭", 219 to "乌兹别克斯坦", 42 to "瓦努阿图",
        43 to "梵蒂冈", 46 to "委内瑞拉", 50 to "越南", 222 to "威尔士",
        163 to "瓦利斯和富图纳", 77 to "西撒哈拉", 79 to "也门", 76 to "赞比亚", 78 to "津巴布韦"
    )

    override val signUpTitle: String = "注册"
    override val signUpPleaseFillAll: String = "* 请填写所有字段"
    override val signUpFirstName: String = "名字"
    override val signUpEmailPlaceholder: String = "myemail@emailprovider.com"
    override val signUpSelectCountry: String = "选择国家"
    override val signUpPhone: String = "您的电话"
    /**
     * A hint that sits under signUpPhone; the leading full-width parenthesis means it reads as a
     * continuation of that label.
     */
    override val signUpPhoneHint: String = "（别忘了包含以“+”开头的国家代码，以及区号（如适用））"
    /**
     * The phone placeholder shows the expected shape with a leading "+" and country code, matching
     * the hint above; it is not parsed.
     */
    override val signUpPhonePlaceholder: String = "+7 999 999 9999"
    override val signUpCreatePassword: String = "创建您的密码"
    override val signUpRepeatPassword: String = "重复密码"
    override val signUpRegisterBtn: String = "注册"
    override val signUpBackToLogin: String = "返回登录"
    /**
     * signUpAgreementIntro, signUpPrivacyPolicy, signUpAnd and signUpUserAgreement form one
     * sentence in that order. The spaces inside the intro and signUpAnd values keep the words
     * apart when they are joined.
     */
    override val signUpAgreementIntro: String = "我同意 "
    override val signUpPrivacyPolicy: String = "隐私政策"
    override val signUpAnd: String = " 和 "
    override val signUpUserAgreement: String = "用户协议"
    /**
     * Known validation keys, all with underscores, map to full sentences. Any other input is
     * returned unchanged, so a server message or an unknown key such as "x_y" shows up raw. The
     * 6-character minimum in "short_password" is only stated in text; the check itself is not
     * here.
     */
    override val signUpError: (String) -> String = { err ->
        when (err) {
            "email_taken" -> "此邮箱已被注册。"
            "invalid_email" -> "请输入有效的邮箱地址。"
            "fill_all" -> "请填写所有字段"
            "phone_taken" -> "此电话号码已被注册。"
            "short_password" -> "密码至少需要 6 个字符。"
            "password_mismatch" -> "两次输入的密码不一致。"
            "reg_failed" -> "注册失败。"
            else -> err
        }
    }

    override val profileEditTitle: String = "编辑个人资料"
    override val profileChangePhoto: String = "更换您的照片"
    override val profileDeletePhoto: String = "删除此照片？"
    override val profileFirstName: String = "您的名字"
    override val profileLastName: String = "您的姓氏"
    override val profilePatronymic: String = "您的父名 / 中间名"
    override val profileAbout: String = "关于我"
    override val profileEmail: String = "您的邮箱"
    override val profileEmail2: String = "备用 / 辅助邮箱"
    override val profilePhone: String = "您的电话号码"
    override val profileCountry: String = "您的国家"
    override val profileLanguage: String = "选择您的主要语言"
    override val profileSocial: String = "PriroVik 社交网络"
    override val profileSocialVisible: String = "您的个人资料将可见"
    override val profileSocialHidden: String = "您的个人资料将隐藏"
    override val profileGender: String = "性别"
    override val profileGenderMale: String = "男"
    override val profileGenderFemale: String = "女"
    override val profileBirthdate: String = "出生日期"
    override val profileCity: String = "您的城市"
    override val profileRelationship: String = "感情状态"
    override val profileSingle: String = "单身"
    override val profileMarried: String = "已婚 / 恋爱中"
    /**
     * The allowed character set is described in the label itself, so changing the username rule
     * means updating this text as well.
     */
    override val profileUsername: String = "您的用户名（仅小写拉丁字母、数字和 -）"
    override val profileBio: String = "个人简介"
    override val profilePrivacyTitle: String = "隐私设置"
    override val profilePrivacyPhone: String = "谁可以查看我的电话号码"
    override val profilePrivacyEmail: String = "谁可以查看我的邮箱"
    override val profilePrivacyOnline: String = "谁可以查看我的在线状态"
    override val profilePrivacyCalls: String = "谁可以给我打电话"
    override val profilePrivacyRooms: String = "谁可以邀请我加入群组/频道"

    /**
     * These three options are shared by every "who can" setting from profilePrivacyPhone to
     * profilePrivacyRooms.
     */
    override val privacyEveryone: String = "所有人"
    override val privacyContacts: String = "仅我的联系人"
    override val privacyNobody: String = "没有人"

    override val profileNewPassword: String = "新密码（用于修改）"
    override val profileRepeatPassword: String = "重复密码（用于修改）"
    /**
     * The asterisk points to profileSplitCodeDesc, which starts with the matching "*".
     */
    override val profileSplitCode: String = "拆分代码 *"
    override val profileSplitCodeEnable: String = "启用"
    override val profileSplitCodeDisable: String = "禁用"
    /**
     * The embedded \n puts the disable explanation on its own line; a single-line container would
     * show it as a break or cut it off.
     */
    override val profileSplitCodeDesc: String = "* 启用：代码分成两半（需要两个邮箱）。\n禁用：完整代码发送到一个邮箱。"
    override val profileSave: String = "保存设置"

    /**
     * Takes a short language code and returns its Chinese name; any code not listed, including an
     * empty string, yields "???". The key for Chinese is "cn".
     */
    override val langCodes: (String) -> String = { code ->
        when (code) {
            "cn" -> "中文"
            "ru" -> "俄语"
            "en" -> "英语"
            "fr" -> "法语"
            "fa" -> "波斯语"
            else -> "???"
        }
    }

    /**
     * The split-code explanation is assembled from these pieces. Each title ends with a full-width
     * colon, and each following text starts with a space so that title and text can be joined
     * directly.
     */
    override val splitCodeDescIntro: String = "* 当您忘记密码并请求一次性登录码时："
    override val splitCodeDescEnableTitle: String = "启用："
    override val splitCodeDescEnableText: String = " 代码分成两半 — 每个验证过的邮箱发送一半。您必须合并两半才能获得完整代码。"
    override val splitCodeDescDisableTitle: String = "禁用："
    override val splitCodeDescDisableText: String = " 完整代码发送到您选择的单个邮箱 — 更快更简单，但只需攻破一个邮箱即可。"
    override val splitCodeDescExtra: String = "启用可提供更高的安全性，需要访问两个邮箱。"
    override val splitCodeDescSmall: String = "如需检查邮箱投递，您可以注销并在“忘记密码”中发送代码"

    /**
     * Settings conflict keys map to sentences about a field already taken by another user, with
     * email (1) and email (2) told apart. Any other key is returned as-is, the same fallback style
     * as signUpError and unlike recoveryError.
     */
    override val settingsErrors: (String) -> String = { errKey ->
        when (errKey) {
            "email-exists" -> "邮箱 (1) 已被其他用户占用"
            "username-exists" -> "用户名已被其他用户占用"
            "email2-exists" -> "邮箱 (2) 已被其他用户占用"
            "phone-exists" -> "此电话号码已被其他用户占用"
            else -> errKey
        }
    }

    override val cantBeSavedOffline: String = "离线时无法保存更改。"
    override val noConnection: String = "无法连接到服务器"
    override val btnDeleteProfile: String = "删除个人资料"
    override val deleteProfileTitle: String = "删除个人资料"
    override val deleteProfileConfirm: String = "确定要删除您的个人资料吗？"

    override val typeMessagePlaceholder: String = "输入消息..."
    /**
     * The name is inserted after "转发自 " with no quoting; "user42" gives "转发自 user42".
     */
    override val forwardedFrom: (String) -> String = { name -> "转发自 $name" }
    override val attachmentSingular: String = "附件"
    override val changed: String = "已修改"
    override val react: String = "反应"
    override val reply: String = "回复"
    override val replyTo: String = "回复给"
    override val forward: String = "转发"
    override val delete: String = "删除"
    override val copy: String = "复制"
    override val select: String = "选择"
    override val send: String = "发送"
    override val forwardMessage: String = "转发消息"
    override val addAComment: String = "添加评论..."
    /**
     * This question is followed by the two choices deleteForEveryone and deleteForMe.
     */
    override val deleteForAllQuestion: String = "是否也为接收者/其他人删除？"
    override val deleteForEveryone: String = "为所有人删除"
    override val deleteForMe: String = "仅为我删除"
    override val copiedToClipboard: String = "已复制到剪贴板"
    override val editMessageTitle: String = "编辑消息"

    override val saveFile: String = "保存文件"
    override val fileSavedSuccess: String = "文件/图片保存成功。"
    override val fileSaveFailed: String = "文件/图片保存失败"
    override val waitHighResDownload: String = "请等待大文件/高分辨率图片下载完成。"
    override val failedDownloadCheckConn: String = "下载附件失败。请检查您的网络连接。"
    override val videoThumbnail: String         = "视频缩略图"
    override val playVideo: String               = "播放视频"
    override val downloadVideo: String = "下载视频"
    override val noThumbnail: String            = "无缩略图"
    override val noVideoPlayer: String          = "未找到可播放视频的应用程序。"

    override val recent: String = "最近"
    /**
     * Known category keys get fixed Chinese names. For any other key only the first character is
     * title-cased, so "sports" becomes "Sports" and stays English. A key starting with a
     * non-lowercase character, such as "123", is returned unchanged, and an empty key stays empty
     * because replaceFirstChar has nothing to replace.
     */
    override val emojiCategory: (String) -> String = { cat ->
        when (cat) {
            "smileys" -> "笑脸与情感"
            "people" -> "人物"
            "animals" -> "动物"
            "food" -> "食物与饮品"
            "activities" -> "活动与运动"
            "travel" -> "旅行与地点"
            "objects" -> "物品"
            "symbols" -> "符号"
            "flags" -> "旗帜"
            "nature" -> "自然与天气"
            "gestures" -> "手势与身体"
            else -> cat.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
    }

    override val allowedReactions: String = "允许的反应"
    /**
     * The limit of 20 is written into both this text and maximumReactionsReached; nothing in this
     * object enforces it, so both strings need editing if the limit changes.
     */
    override val reactionsAdminInfo: String = "点击 +1 添加一个新反应。您可以点击旧反应将其删除。最多允许 20 个。"
    override val ifEmptyEmojiList: String = "如果为空，则使用默认反应"
    override val maximumReactionsReached: String = "已达到 20 个反应上限"

    override val recording: String = "正在录音..."
    override val newMessage: String = "新消息"
    override val pasteImageOrFile: String = "粘贴图片 / 文件"
    override val holdMicButton: String = "按住按钮录音"

    override val storageUsage: String = "存储使用情况"
    override val storageImages: String = "图片"
    override val storageVideos: String = "视频"
    override val storageAudio: String = "语音与音频"
    override val storageDocuments: String = "文件与文档"
    override val storageArchives: String = "压缩文件"
    override val storageMessages: String = "文本消息"
    override val calculating: String = "计算中..."
    override val sharedMediaTitle: String = "共享媒体"
    override val optimizeDatabase: String = "优化数据库"
    override val clearAllData: String = "清除所有本地数据"
    override val clearMediaData: String = "清除"

    override val manageStorage: String = "管理远程存储"
    override val myUploads: String = "我的上传"
    override val sortBy: String = "排序方式"
    override val sortNewest: String = "最新优先"
    override val sortOldest: String = "最早优先"
    override val sortLargest: String = "最大优先"
    override val sortSmallest: String = "最小优先"
    override val quotaExceededTitle: String = "存储已满"
    /**
     * A single long message paired with quotaExceededTitle; the quota figure itself is shown
     * elsewhere, through totalQuotaUsed.
     */
    override val quotaExceededMessage: String = "您已达到上传文件的最大配额。如需清理，请在存储管理器中删除旧附件。这是 Alpha 版本测试期间的临时措施。"
    override val totalQuotaUsed: String = "已用总配额"
    override val deleteSelected: String = "删除所选"
    override val confirmDeleteUploads: String = "确定要从服务器永久删除这些文件吗？"
    override val uploadDeletedSuccess: String = "文件删除成功。"

    override val backgroundDeliveryStrategy: String = "后台投递策略"
    override val callNotifications: String = "通话唤醒手机的额外权限"
    /**
     * The three delivery options are labels only; the 20-minute interval in deliveryPolling is
     * text and is not read from any setting in this object.
     */
    override val deliveryFcm: String = "电池优化（Firebase Cloud Messaging (Google)）"
    override val deliveryForegroundService: String = "即时 & 私密（前台服务）"
    override val deliveryPolling: String = "均衡（20 分钟轮询）"
    override val notificationPermissionDenied: String = "权限被拒绝。请在系统设置中启用通知。"
    override val categories: String = "类别"

    /**
     * The three push-related notices describe automatic fallbacks to other delivery modes; they
     * take no arguments.
     */
    override val fcmPlayStoreError: String = "无法解析来自 Google 的推送通知。您可以稍后尝试重新登录，或从我们的网站 messenger.example 尝试替代方案。"
    override val fcmUnavailableBackgroundSync: String = "FCM 不可用。已切换到后台同步服务以确保消息可靠送达。"
    override val pushNotSupportedForeground: String = "此设备不支持推送通知。已自动切换到前台服务以确保消息可靠送达。"

    override val recoveryTitle: String = "个人资料访问恢复"
    override val recoveryEmail1: String = "邮箱"
    override val recoveryEmail2Text: String = "如果您在设置中启用了“拆分代码” — 请输入第二个邮箱以接收访问码的后半部分"
    /**
     * The leading asterisk marks this as a footnote to the recovery email fields above.
     */
    override val recoveryEmailSpecification: String = "* 请严格按照注册或设置时填写的邮箱输入 — 即如果邮箱包含点（例如 info.dot@messenger.example），必须包含该点"
    override val recoverySend: String = "发送"
    override val recoverySuccess: String = "邮件已发送。收到访问码后，请将其输入密码字段。登录后，您可以在设置中设置新密码。"
    /**
     * Known recovery keys map to full sentences. Any other key is shown after the prefix "错误：",
     * which uses a full-width colon, so "timeout" gives "错误：timeout". Unlike authFail, there is no
     * "::" splitting.
     */
    override val recoveryError: (String) -> String = { err ->
        when(err) {
            "user-not-found" -> "未找到使用此邮箱的用户"
            "one-of-two-emails-is-wrong" -> "其中一个邮箱地址不正确"
            "no-email-provided" -> "未提供邮箱"
            "need-to-write-both-emails" -> "您必须指定设置中填写的两个邮箱地址才能接收访问码的两半"
            else -> "错误：$err"
        }
    }

    override val pinMessage: String = "置顶"
    override val unpinMessage: String = "取消置顶"
    /**
     * Fills the other person's name into the pin option; "user42" gives "同时为 user42 置顶". pinGlobal
     * is the variant without a name.
     */
    override val pinForBoth: (String) -> String = { name -> "同时为 $name 置顶" }
    override val pinGlobal: String = "同时为其他人置顶"
    override val pinnedMessage: String = "已置顶消息"
    override val notLoadedLocally: String = "消息未在本地加载。向上滚动以获取更多历史记录。"
    override val originalMessageDeleted: String = "消息已删除"
    override val updateAvailableSnackbar: String = "有新版本可用！打开菜单进行更新"
    override val updateButton: String = "点击此处更新！"
    override val downloadingUpdate: String = "下载中..."
    override val newDataSaved: String = "新数据已保存"
    /**
     * The version string is inserted after "更新至版本 " unchanged, with no prefix or formatting added.
     */
    override val updateAppToVersion: (String) -> String = { v -> "更新至版本 $v" }
    override val proceedWithoutUpdate: String = "继续而不更新"
    override val clearAll: String = "清除全部"

    override val cameraAndMicRequired: String = "通话需要相机和麦克风权限。"
    override val youAreSharingScreen: String = "您正在共享屏幕"
    override val waitingVideo: String = "等待视频..."
    override val startingCamera: String = "启动相机..."
    override val toggleVideo: String = "切换视频"
    override val endCall: String = "结束通话"
    /**
     * Same text as connecting; one is for the call screen and the other for the app connection,
     * and they can be changed independently.
     */
    override val callStateConnecting: String = "连接中..."
    override val callStateRinging: String = "正在响铃..."
    override val callStateConnected: String = "已连接"
    override val callStateEnded: String = "通话结束"
    override val callStateFailed: String = "通话失败"
    /**
     * The call log texts for outgoing, incoming and missed calls start with the same phone emoji,
     * so they line up as a set when shown in a chat.
     */
    override val callOutgoing: String = "📞 拨出通话"
    override val callIncoming: String = "📞 来电"
    override val callBusy: String = "用户正在接听另一个通话"
    override val returnToCall: String = "点击返回通话"
    override val unknown: String = "未知"

    override val callMissed: String = "📞 未接来电"

    override val ongoingCall: String = "正在进行的通话"
    /**
     * Text for the ongoing-call notification channel, paired with ongoingCall as its name.
     */
    override val callChannelDesc: String = "为活跃的音频和视频通话保持硬件连接"

    override val shareTo: String = "分享到..."
    override val search: String = "搜索"

    override val unpinBeforeDeleting: String = "解钉前删除"
}
