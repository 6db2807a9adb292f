/*
 * Supplies the French wording for the app's labels, hints, dialogs and alerts as one object that
 * implements AppStrings, so it can be used anywhere that interface is expected. Most members are
 * fixed strings. A few are functions that build text from runtime values such as a name, a size
 * limit or a version, or that turn error keys into French sentences, each with its own fallback
 * for unknown keys. The country table maps integer ids to French names; its entries are sorted
 * neither by id nor by French name, and mapOf keeps the listed order when iterated. Every member
 * is a val fixed when the object is first initialized, and none holds mutable state.
 */
package pw.prirovik.localization

/**
 * As a Kotlin object this is a single instance created on first access. Every override must keep
 * the exact name and type declared in AppStrings, or compilation fails. This includes the
 * function-typed members, whose parameter and return types must match the interface.
 */
object FrStrings : AppStrings {
    override val language = "Langue"

    // Login
    override val loginTitle = "Connexion"
    override val loginVariants = "Email, nom d'utilisateur ou téléphone"
    override val passwordOrCode = "Mot de passe ou code d'accès à usage unique"
    /**
     * connecting, loggingInLoad and callStateConnecting hold identical text but are separate keys,
     * so editing one leaves the others unchanged.
     */
    override val connecting = "Connexion en cours..."
    override val waitingForNetwork = "En attente du réseau"
    override val loggingInLoad = "Connexion en cours..."
    override val noAccount = "Pas de compte ? Inscrivez-vous"
    override val forgotPassword = "Mot de passe oublié ?"
    override val fillAllFields = "Veuillez remplir tous les champs"
    /**
     * Inserts the name verbatim before the space and exclamation mark that French typography puts
     * before "!"; for "Alex" it yields "Bienvenue, Alex !", and an empty name leaves two spaces
     * between the comma and the mark.
     */
    override val authSuccess: (String) -> String = { name -> "Bienvenue, $name !" }
    /**
     * Splits the input at the first "::" only (limit 2) and trims both pieces, so
     * "server-error::a::b" keeps "a::b" as details. getOrElse gives an empty string for a missing
     * piece, so input without "::" is a bare key. Keys match exactly and case-sensitively;
     * anything else becomes "Erreur". Details follow " : " only when not blank:
     * "invalid-credentials:: wrong " gives "Identifiant et/ou mot de passe incorrects : wrong",
     * while "network-error" alone gives "Erreur réseau".
     */
    override val authFail: (String) -> String = { errMsg ->
        // Expected format: "<error-key>::<details>"
        val parts = errMsg.split("::", limit = 2).map { it.trim() }
        val errorKey = parts.getOrElse(0) { "" }
        val origMsg = parts.getOrElse(1) { "" }

        val translatedPrefix = when(errorKey) {
            "invalid-credentials" -> "Identifiant et/ou mot de passe incorrects"
            "fill-all-fields" -> "Remplissez tous les champs"
            "bad-request" -> "Requête invalide"
            "server-error" -> "Erreur serveur"
            "network-error" -> "Erreur réseau"
            else -> "Erreur"
        }
        if (origMsg.isNotBlank()) "$translatedPrefix : $origMsg" else translatedPrefix
    }

    // Home
    override val today = "Aujourd'hui"
    override val yesterday = "Hier"
    override val searchPlaceholder = "Rechercher (personnes, groupes...)"
    override val logOut = "Se déconnecter"
    override val logOutAll = "Se déconnecter de tous les appareils"

    /**
     * tabOthers is the same folder name that youRemovedUser, userRemovedYou and userRemovedYou2
     * quote in guillemets as « Autres ». Renaming the tab without those sentences would leave them
     * naming a folder that no longer matches.
     */
    override val tabAll = "Tout"
    override val tabContacts = "Contacts"
    override val tabGroups = "Groupes"
    override val tabChannels = "Canaux"
    override val tabOthers = "Autres"

    // Chat Window
    override val attachments = "Pièces jointes"
    /**
     * edit is the generic verb label, while profileEditTitle and editMessageTitle further down
     * carry their own full titles, so changing this one does not retitle those screens.
     */
    override val edit = "Modifier"
    override val status = "Statut"
    override val selectChatPlaceholder = "Sélectionnez un contact pour commencer à discuter"
    override val online = "En ligne"
    override val offline = "Hors ligne"
    /**
     * lastSeen is a bare label with no placeholder, so any time shown with it must be added
     * alongside the string rather than formatted into it.
     */
    override val lastSeen = "Dernière connexion"
    override val idle = "Inactif"
    override val back = "Retour"
    override val backToChat = "Retour au chat"
    override val profileSettings = "Paramètres du profil"

    // Alert
    override val error = "Erreur"
    /**
     * Builds the oversize alert from a file name and an Int that the text labels in megabytes
     * (Mo). The number is printed as given, with no conversion. Passing "clip.mp4" and 50 produces
     * "... taille maximale 50 Mo (clip.mp4 est trop volumineux)". The file name comes first and
     * the limit second, matching the lambda's parameter order.
     */
    override val attachmentMaxSize: (String, Int) -> String = { fileName, max ->
        "PriroVik est en phase alpha, restriction temporaire de taille maximale $max Mo ($fileName est trop volumineux)"
    }
    override val errorFetchingContacts = "Erreur lors de la récupération des contacts"

    override val errorFetchingMessages = "Erreur lors de la récupération des messages"

    /**
     * errorBadKey and errorBadContent already begin with "Erreur : ", whereas errorDecryptingKey
     * and errorDecryptingContent do not carry that prefix.
     */
    override val errorDecryptingKey = "Impossible de déchiffrer la clé de conversation"
    override val errorDecryptingContent = "Erreur de déchiffrement"
    override val errorBadKey = "Erreur : Clé invalide"
    override val errorBadContent = "Erreur : Contenu invalide"
    override val errorNoAuthToken = "Session expirée ou jeton invalide"

    override val errorUserDekMissing = "Clés de chiffrement manquantes. Impossible de déchiffrer les contacts."
    override val criticalError = "Erreur critique"
    /**
     * dismiss and close both read "Fermer" as separate keys; they can be reworded independently.
     */
    override val dismiss = "Fermer"

    /**
     * appSettings and settingsTitle hold the same text under two keys, so both must be edited to
     * rename the settings screen everywhere.
     */
    override val appSettings = "Paramètres de l'application"
    override val menuShare = "Partager le lien vers mon chat"
    override val usernameCopiedToBuffer = "Nom d'utilisateur copié dans le presse-papiers"
    /**
     * Ends with a space, so placing it directly before updateBackupPartTwo keeps the words apart.
     * Removing the space would run the sentence into the second part's text.
     */
    override val updateBackupPartOne = "En cas d'échec de la mise à jour automatique, veuillez télécharger une nouvelle version depuis "
    override val updateBackupPartTwo = "notre site web"
    override val blacklist = "Bloqués"
    override val userAvatar = "Avatar de l'utilisateur"

    override val settingsTitle = "Paramètres de l'application"
    override val btnClearCache = "Effacer les fichiers en cache"
    override val success = "Succès"

    // Chat
    override val notFriend = "Vous n'êtes pas dans la liste de contacts l'un de l'autre. Vous pouvez envoyer un message à cet utilisateur et attendre une réponse."
    override val friendRequest = "Vous ou l'utilisateur avez déjà envoyé un message. Une fois une réponse reçue, vous deviendrez contacts."
    override val youBlockedUser = "Vous avez bloqué cet utilisateur"
    override val userBlockedYou = "L'utilisateur vous a bloqué"
    /**
     * This sentence and userRemovedYou each name the « Autres » folder, which is the label held by
     * tabOthers.
     */
    override val youRemovedUser = "Vous avez supprimé cet utilisateur. Il peut encore envoyer un message et attendre une réponse (dans le dossier « Autres »). Si vous lui envoyez un message, il sera ajouté à vos contacts."
    override val userRemovedYou = "L'utilisateur vous a supprimé. Vous pouvez lui envoyer un message et attendre une réponse (dans le dossier « Autres »). Ou le supprimer ainsi que toute la conversation."
    /**
     * Combines two situations in one message, a message already sent and removal by the other
     * user, each joined by an em dash as in the neighbouring strings.
     */
    override val userRemovedYou2 = "Vous avez déjà envoyé un message — attendez une réponse dans le dossier « Autres ». Cet utilisateur vous a supprimé — vous pouvez le supprimer ainsi que toute la conversation."
    override val notMember = "Vous n'êtes pas membre de ce groupe/canal"
    override val requestedToRoom = "Vous avez envoyé une demande pour rejoindre le groupe/canal"
    override val invitedToRoom = "Vous avez été invité dans le groupe/canal"
    override val userBannedRoom = "L'utilisateur a été banni du groupe/canal"
    override val roomBannedUser = "Le groupe/canal a banni cet utilisateur"
    /**
     * Describes the state that the silence and unsilence actions further down switch on and off,
     * worded from the room's side.
     */
    override val roomSilencedUser = "Le groupe/canal a réduit au silence cet utilisateur (bloqué les messages de cet utilisateur)"

    override val unblock = "Débloquer"
    override val requestToJoin = "Demander à rejoindre"
    override val cancelRequest = "Annuler la demande d'adhésion"
    override val accept = "Accepter"
    override val reject = "Refuser"

    /**
     * info, about and commonGroups are short section labels; note is the label for a contact's
     * custom name, not a free-text note.
     */
    override val info = "Infos"
    override val close = "Fermer"
    override val note = "Nom personnalisé du contact"
    override val save = "Enregistrer"
    override val notifications = "Notifications"
    override val blockUser = "Bloquer l'utilisateur"
    override val unblockUser = "Débloquer l'utilisateur"
    override val clearHistory = "Effacer l'historique"
    override val removeContact = "Supprimer le contact"
    override val leaveRoom = "Quitter le groupe/canal"

    override val phone = "Téléphone"
    override val email = "Email"
    override val username = "Nom d'utilisateur"

    override val chat = "Discuter"
    override val about = "À propos"
    override val commonGroups = "Groupes communs"

    /**
     * The three confirmation questions are answered with yes and no, defined a few lines below.
     */
    override val confirmRemoveContact = "Êtes-vous sûr de vouloir supprimer ce contact ?"
    override val confirmClearHistory = "Êtes-vous sûr de vouloir effacer l'historique des messages ?"
    override val confirmBlock = "Bloquer cet utilisateur ?"

    override val inviteNewMembers = "Inviter de nouveaux membres"
    override val members = "Membres"
    override val complain = "Signaler"
    override val deleteRoom = "Supprimer le groupe/canal"
    override val yes = "Oui"
    override val no = "Non"
    /**
     * areYouSure is the generic question; the specific confirmations above and below spell out the
     * action instead.
     */
    override val areYouSure = "Êtes-vous sûr ?"

    // Report
    override val reportTitle = "Signaler du contenu"
    override val reportReasonSpam = "Spam ou arnaque"
    override val reportReasonViolence = "Violence ou discours de haine"
    override val reportReasonSexual = "Contenu sexuel"
    override val reportReasonHarassment = "Harcèlement ou intimidation"
    override val reportReasonImpersonation = "Usurpation d'identité"
    override val reportReasonPrivate = "Informations privées"
    override val reportReasonOther = "Autre"
    override val reportNext = "Suivant"
    /**
     * reportBack repeats the text of back but is its own key, so the report flow can be reworded
     * separately.
     */
    override val reportBack = "Retour"
    override val reportSend = "Envoyer le signalement"
    override val reportDescriptionHint = "Veuillez décrire le problème..."
    override val reportAddImage = "Ajouter une image"
    override val reportSuccess = "Signalement envoyé. Merci."
    /**
     * pleaseWait asks the user to wait before retrying; it carries no duration, so any remaining
     * time has to be shown separately.
     */
    override val pleaseWait = "Veuillez attendre pour une nouvelle tentative."
    override val reportFailed = "Échec de l'envoi du signalement"
    override val actionFailed = "L'action a échoué"
    /**
     * serverError matches the "server-error" branch of authFail, but the two are separate literals
     * and need to be changed together if they should stay the same.
     */
    override val serverError = "Erreur serveur"
    override val serverResponseError = "Réponse invalide du serveur"

    override val supportComplaintsSuggestions = "Support, plaintes, suggestions"
    override val helpTheProject = "Aider le projet"

    // Support
    override val supportTitle = "Support & Signalements"
    /**
     * newTicket and submitTicket frame the support form, while noReports is the empty-list text
     * for the same screen.
     */
    override val newTicket = "Nouveau ticket"
    override val noReports = "Aucun signalement trouvé."
    override val retry = "Réessayer"
    /**
     * tabTechSupport shares its text with reportTypeSupport; the tabs and the type names are still
     * separate keys.
     */
    override val tabTechSupport = "Support technique"
    override val tabSuggestion = "Suggestion/Bug"
    override val reasonLabel = "Raison :"
    override val descriptionLabel = "Description"
    override val submitTicket = "Envoyer le ticket"
    override val syncSuccess = "Synchronisation réussie"

    /**
     * Each reportType entry is the longer wording of a category, and the matching reportList entry
     * is the shorter form of that category. The pairs are kept next to each other so they can be
     * updated together.
     */
    override val reportTypeBug = "Signaler un bug/erreur"
    override val reportListTypeBug = "Bug/Erreur"
    override val reportTypeSupport = "Support technique"
    override val reportListTypeSupport = "Support"
    override val reportTypeIdea = "Nouvelle idée"
    override val reportDetailsTitle = "Détails du signalement"

    // Report Details Screen
    override val noAttachments = "Aucune pièce jointe"
    override val retryUpload = "Réessayer l'envoi"
    /**
     * The four status labels mark the stages of one upload: sending, failed (with retryUpload
     * offered), sent and read.
     */
    override val statusSending = "Envoi en cours..."
    override val statusFailed = "Échec"
    override val statusRead = "Lu"
    override val statusSent = "Envoyé"

    // Crash Handler
    override val refresh = "Actualiser"
    /**
     * Ends with a question that sendReport and dontSend answer. Keep the question form if those
     * two button labels stay as they are.
     */
    override val crashMessage = "L'application a rencontré une erreur. Envoyer un rapport au développeur pour qu'il puisse la corriger ? Le rapport ne contient que des informations techniques système liées à la cause de l'erreur et ne comprend aucune donnée personnelle."
    override val sendReport = "Envoyer"
    override val dontSend = "Ne pas envoyer"

    // Create group/channel
    override val createGroup = "Créer un groupe"
    override val createChannel = "Créer un canal"
    override val placeholderGroupName = "Nom du groupe"
    override val placeholderChannelName = "Nom du canal"
    /**
     * This note and noteCreateChannel give opposite default visibilities: a new group is private,
     * a new channel public. statusPrivateGroup through statusPublicChannel describe the same
     * choices, so their wording should agree with both notes.
     */
    override val noteCreateGroup = "Note : un groupe privé sera créé — cela signifie que personne ne pourra le voir ou le trouver sans invitation. Vous pouvez changer le statut du groupe en public (le contenu sera visible par tous) ou le convertir en canal dans les paramètres du groupe."
    override val noteCreateChannel = "Note : un canal public sera créé — cela signifie qu'il sera visible par tous. Vous pouvez le rendre privé dans les paramètres du canal."
    override val btnCreate = "Créer"
    /**
     * errorNameRequired is the only validation text in this block and applies to both
     * placeholderGroupName and placeholderChannelName.
     */
    override val errorNameRequired = "Le nom est obligatoire"

    override val noContacts = "aucun contact"

    // Edit Group/Channel
    override val updateRoom = "Mettre à jour la salle (groupe/canal)"
    /**
     * The "ex." example in parentheses is part of the visible hint text and is shown as written.
     */
    override val roomUsername = "Nom d'utilisateur de la salle (ex. unique_link)"
    override val roomAbout = "À propos de cette salle..."
    override val statusPrivateGroup = "Groupe privé (caché, sur invitation uniquement)"
    override val statusPublicGroup = "Groupe public (visible par tous)"
    override val statusPrivateChannel = "Canal privé (caché, sur invitation uniquement)"
    override val statusPublicChannel = "Canal public (visible par tous)"
    /**
     * These four short labels are the compact forms of the four status options just above, without
     * their explanations in parentheses.
     */
    override val privateGroup = "Groupe privé"
    override val publicGroup = "Groupe public"
    override val privateChannel = "Canal privé"
    override val publicChannel = "Canal public"
    override val viewSocialProfile = "Voir le profil sur le réseau social"
    override val btnUpdate = "Mettre à jour"

    // Add member
    override val searchUsersToInvite = "Rechercher des utilisateurs..."
    override val add = "Ajouter"

    override val promoteToModOrAdmin = "Promouvoir en modérateur ou administrateur"
    /**
     * silence and unsilence form a pair, as do promoteToModOrAdmin and demote. Each label names
     * the action, not the resulting state.
     */
    override val silence = "Réduire au silence"
    override val unsilence = "Réactiver"
    override val remove = "Supprimer"
    override val demote = "Rétrograder"
    override val cancel = "Annuler"
    override val searchMembers = "Rechercher des membres..."
    /**
     * invited and pendingApproval are member states. They parallel invitedToRoom and
     * requestedToRoom, which describe the same states from the current user's side.
     */
    override val invited = "Invité"
    override val pendingApproval = "En attente d'approbation"

    // Register
    override val countries = mapOf(
        22 to "Afghanistan", 8 to "Albanie", 9 to "Algérie", 10 to "Samoa américaines", 14 to "Andorre",
        13 to "Angola", 11 to "Anguilla", 15 to "Antarctique", 16 to "Antigua-et-Barbuda", 17 to "Antilles",
        19 to "Argentine", 20 to "Arménie", 21 to "Aruba", 5 to "Australie", 6 to "Autriche", 7 to "Azerbaïdjan",
        23 to "Bahamas", 26 to "Bahreïn", 24 to "Bangladesh", 25 to "Barbade", 27 to "Biélorussie", 29 to "Belgique",
        28 to "Belize", 30 to "Bénin", 31 to "Bermudes", 41 to "Bhoutan", 33 to "Bolivie", 34 to "Bosnie-Herzégovine",
        35 to "Botswana", 157 to "Île Bouvet", 36 to "Brésil", 37 to "Territoire britannique de l'océan Indien",
        47 to "Îles Vierges britanniques", 38 to "Brunéi", 32 to "Bulgarie", 39 to "Burkina Faso", 40 to "Burundi",
        92 to "Cambodge", 93 to "Cameroun", 94 to "Canada", 165 to "Cap-Vert", 91 to "Îles Caïmans", 234 to "République centrafricaine",
        235 to "Tchad", 154 to "Îles Anglo-Normandes", 237 to "Chili", 161 to "Île Christmas", 100 to "Îles Cocos (Keeling)",
        101 to "Colombie", 102 to "Comores", 103 to "Congo", 166 to "Îles Cook", 106 to "Costa Rica",
        233 to "Croatie", 108 to "Cuba", 97 to "Chypre", 236 to "République tchèque", 70 to "République démocratique du Congo",
        69 to "Danemark", 71 to "Djibouti", 72 to "Dominique", 73 to "République dominicaine", 49 to "Timor oriental",
        242 to "Équateur", 74 to "Égypte", 184 to "Salvador", 12 to "Angleterre", 243 to "Guinée équatoriale",
        244 to "Érythrée", 245 to "Estonie", 188 to "Eswatini", 246 to "Éthiopie", 75 to "Union européenne",
        228 to "Îles Falkland", 224 to "Îles Féroé", 225 to "Fidji", 227 to "Finlande", 229 to "France",
        230 to "Guyane française", 231 to "Polynésie française", 232 to "Terres australes et antarctiques françaises",
        51 to "Gabon", 54 to "Gambie", 67 to "Géorgie", 60 to "Allemagne", 55 to "Ghana", 61 to "Gibraltar",
        66 to "Grèce", 65 to "Groenland", 64 to "Grenade", 56 to "Guadeloupe", 68 to "Guam", 57 to "Guatemala",
        58 to "Guinée", 59 to "Guinée-Bissau", 52 to "Guyana", 53 to "Haïti", 164 to "Îles Heard-et-MacDonald",
        62 to "Honduras", 63 to "Hong Kong (Chine)", 45 to "Hongrie", 87 to "Islande", 81 to "Inde", 82 to "Indonésie",
        85 to "Iran", 84 to "Irak", 86 to "Irlande", 158 to "Île de Man", 80 to "Israël", 89 to "Italie", 107 to "Côte d'Ivoire",
        250 to "Jamaïque", 251 to "Japon", 83 to "Jordanie", 90 to "Kazakhstan", 96 to "Kenya", 98 to "Kiribati",
        109 to "Koweït", 110 to "Kirghizistan", 111 to "Laos", 112 to "Lettonie", 115 to "Liban", 113 to "Lesotho",
        114 to "Libéria", 116 to "Libye", 118 to "Liechtenstein", 117 to "Lituanie", 119 to "Luxembourg",
        124 to "Macao (Chine)", 122 to "Madagascar", 126 to "Malawi", 127 to "Malaisie", 129 to "Maldives",
        128 to "Mali", 130 to "Malte", 134 to "Îles Marshall", 133 to "Martinique", 121 to "Mauritanie",
        120 to "Maurice", 123 to "Mayotte", 135 to "Mexique", 136 to "Micronésie", 138 to "Moldavie", 139 to "Monaco",
        140 to "Mongolie", 141 to "Montserrat", 132 to "Maroc", 137 to "Mozambique", 142 to "Myanmar", 143 to "Namibie",
        144 to "Nauru", 145 to "Népal", 148 to "Pays-Bas", 152 to "Nouvelle-Calédonie", 151 to "Nouvelle-Zélande",
        149 to "Nicaragua", 146 to "Niger", 147 to "Nigéria", 150 to "Niue", 159 to "Île Norfolk", 104 to "Corée du Nord",
        125 to "Macédoine du Nord", 189 to "Irlande du Nord", 131 to "Îles Mariannes du Nord", 153 to "Norvège",
        155 to "Oman", 2 to "RPC", 171 to "Pakistan", 172 to "Palaos", 173 to "Palestine", 174 to "Panama",
        175 to "Papouasie-Nouvelle-Guinée", 176 to "Paraguay", 177 to "Pérou", 226 to "Philippines", 160 to "Îles Pitcairn",
        178 to "Pologne", 179 to "Portugal", 180 to "Porto Rico", 95 to "Qatar", 183 to "Roumanie",
        1 to "Russie", 182 to "Rwanda", 181 to "Réunion", 162 to "Sainte-Hélène", 194 to "Saint-Christophe-et-Niévès",
        195 to "Sainte-Lucie", 192 to "Saint-Pierre-et-Miquelon", 193 to "Saint-Vincent-et-les-Grenadines",
        167 to "Samoa", 185 to "Saint-Marin", 187 to "Arabie saoudite", 240 to "Écosse", 191 to "Sénégal",
        190 to "Seychelles", 205 to "Sierra Leone", 196 to "Singapour", 198 to "Slovaquie", 199 to "Slovénie",
        201 to "Îles Salomon", 202 to "Somalie", 247 to "Afrique du Sud", 249 to "Géorgie du Sud et îles Sandwich du Sud",
        105 to "Corée du Sud", 88 to "Espagne", 241 to "Sri Lanka", 203 to "Soudan", 204 to "Suriname",
        168 to "Svalbard et Jan Mayen", 239 to "Suède", 238 to "Suisse", 197 to "Syrie", 186 to "São Tomé-et-Príncipe",
        207 to "Taïwan (République de Chine)", 206 to "Tadjikistan", 209 to "Tanzanie", 208 to "Thaïlande",
        210 to "Togo", 211 to "Tokelau", 212 to "Tonga", 213 to "Trinité-et-Tobago", 215 to "Tunisie",
        217 to "Turquie", 216 to "Turkménistan", 169 to "Îles Turques-et-Caïques", 214 to "Tuvalu", 48 to "Îles Vierges des États-Unis",
        218 to "Ouganda", 220 to "Ukraine", 18 to "Émirats arabes unis", 44 to "Royaume-Uni",
        170 to "Îles mineures éloignées des États-Unis", 200 to "États-Unis d'Amérique",
        221 to "Uruguay", 219 to "Ouzbékistan", 42 to "Vanuatu", 43 to "Vatican", 46 to "Venezuela",
        50 to "Viêt Nam", 222 to "Pays de Galles", 163 to "Wallis-et-Futuna", 77 to "Sahara occidental", 79 to "Yémen", 76 to "Zambie", 78 to "Zimbabwe"
    )
    override val signUpTitle = "Inscription"
    /**
     * Starts with "* " as a marker in front of the sentence, unlike the "fill_all" message of
     * signUpError, which is plain text.
     */
    override val signUpPleaseFillAll = "* Veuillez remplir tous les champs"
    override val signUpFirstName = "Prénom"
    override val signUpEmailPlaceholder = "monemail@fournisseur.com"
    override val signUpSelectCountry = "Sélectionnez un pays"
    override val signUpPhone = "Votre téléphone"
    /**
     * The escaped quotes put a literal "+" in quotation marks into the hint; they are part of the
     * displayed text.
     */
    override val signUpPhoneHint = "(N'oubliez pas d'inclure le code pays commençant par \"+\", et l'indicatif régional si applicable)"
    override val signUpPhonePlaceholder = "+33 6 12 34 56 78"
    override val signUpCreatePassword = "Créez votre mot de passe"
    override val signUpRepeatPassword = "Répétez le mot de passe"
    override val signUpRegisterBtn = "S'inscrire"
    override val signUpBackToLogin = "Retour à la connexion"
    /**
     * Concatenating signUpAgreementIntro, signUpPrivacyPolicy, signUpAnd and signUpUserAgreement
     * in that order forms one sentence. The trailing space of the intro and the spaces around " et
     * " separate the pieces, which lets the two document titles be rendered as separate pieces.
     */
    override val signUpAgreementIntro = "J'accepte la "
    override val signUpPrivacyPolicy = "Politique de confidentialité"
    override val signUpAnd = " et "
    override val signUpUserAgreement = "Conditions d'utilisation"
    /**
     * Maps sign-up error keys written with underscores to sentences by exact match. Any other
     * value, including free text, is returned unchanged: "reg_failed" gives "L'inscription a
     * échoué." while "timeout" stays "timeout". The hyphenated keys used by authFail and
     * settingsErrors, such as "fill-all-fields", are not recognized here and pass through raw.
     */
    override val signUpError: (String) -> String = { err ->
        when(err) {
            "fill_all" -> "Remplissez tous les champs"
            "email_taken" -> "Cet email est déjà enregistré."
            "invalid_email" -> "Veuillez entrer une adresse email valide."
            "phone_taken" -> "Ce numéro de téléphone est déjà enregistré."
            "short_password" -> "Le mot de passe doit contenir au moins 6 caractères."
            "password_mismatch" -> "Les mots de passe ne correspondent pas."
            "reg_failed" -> "L'inscription a échoué."
            else -> err
        }
    }

    override val profileEditTitle = "Modifier le profil"
    override val profileChangePhoto = "Changer votre photo"
    /**
     * Worded as a question, so it serves as the confirmation prompt rather than a button label.
     */
    override val profileDeletePhoto = "Supprimer cette photo ?"
    override val profileFirstName = "Votre prénom"
    override val profileLastName = "Votre nom de famille"
    override val profilePatronymic = "Votre patronyme / deuxième prénom"
    override val profileAbout = "À propos de moi"
    override val profileEmail = "Votre email"
    /**
     * profileEmail and profileEmail2 correspond to the "(1)" and "(2)" numbering used by
     * settingsErrors and to the two emails of the split-code option.
     */
    override val profileEmail2 = "Email de secours / secondaire"
    override val profilePhone = "Votre numéro de téléphone"
    override val profileCountry = "Votre pays"
    override val profileLanguage = "Sélectionnez votre langue principale"
    override val profileSocial = "Réseau social PriroVik"
    override val profileSocialVisible = "Votre profil sera visible"
    override val profileSocialHidden = "Votre profil sera caché"
    override val profileGender = "Genre"
    override val profileGenderMale = "Homme"
    override val profileGenderFemale = "Femme"
    override val profileBirthdate = "Date de naissance"
    override val profileCity = "Votre ville"
    override val profileRelationship = "Statut relationnel"
    override val profileSingle = "Célibataire"
    override val profileMarried = "Marié(e) / En couple"
    /**
     * The allowed characters are stated only in this label; the text itself does not check
     * anything.
     */
    override val profileUsername = "Votre nom d'utilisateur (minuscules latines, chiffres et - uniquement)"
    override val profileBio = "Biographie"
    /**
     * privacyEveryone, privacyContacts and privacyNobody are the shared answers for all five
     * profilePrivacy questions, so rewording one answer changes it for every question.
     */
    override val profilePrivacyTitle = "Paramètres de confidentialité"
    override val profilePrivacyPhone = "Qui peut voir mon numéro de téléphone"
    override val profilePrivacyEmail = "Qui peut voir mon email"
    override val profilePrivacyOnline = "Qui peut voir mon statut en ligne"
    override val profilePrivacyCalls = "Qui peut m'appeler"
    override val profilePrivacyRooms = "Qui peut m'inviter dans des groupes/canaux"
    override val privacyEveryone = "Tout le monde"
    override val privacyContacts = "Seulement mes contacts"
    override val privacyNobody = "Personne"
    override val profileNewPassword = "Nouveau mot de passe (pour le changer)"
    override val profileRepeatPassword = "Répéter le mot de passe (pour le changer)"
    /**
     * The trailing asterisk points to profileSplitCodeDesc, which starts with "* " and explains
     * both options.
     */
    override val profileSplitCode = "Code fractionné *"
    override val profileSplitCodeEnable = "Activer"
    override val profileSplitCodeDisable = "Désactiver"
    /**
     * The embedded \n puts the Disable explanation on a second line wherever the string is
     * rendered with line breaks honoured.
     */
    override val profileSplitCodeDesc = "* Activer : Le code est divisé en deux (nécessite les deux emails).\nDésactiver : Code complet envoyé à un seul email."
    override val profileSave = "Enregistrer les paramètres"
    /**
     * Names a language from a short code by exact, case-sensitive match. Any other code, including
     * "FR" in upper case, comes back as "???". The Chinese entry answers only to "cn".
     */
    override val langCodes: (String) -> String = { code ->
        when(code) {
            "en" -> "Anglais"
            "fr" -> "Français"
            "ru" -> "Russe"
            "fa" -> "Persan"
            "cn" -> "Chinois"
            else -> "???"
        }
    }
    /**
     * splitCodeDescIntro through splitCodeDescSmall are pieces of one explanation. Each Title ends
     * with ":" and its Text begins with a space, so Title followed by Text reads "Activer : Le
     * code…".
     */
    override val splitCodeDescIntro = "* Lorsque vous oubliez votre mot de passe et demandez un code de connexion à usage unique :"
    override val splitCodeDescEnableTitle = "Activer :"
    override val splitCodeDescEnableText = " Le code est divisé en deux — une moitié envoyée à chaque email vérifié. Vous devez combiner les deux moitiés pour obtenir le code complet."
    override val splitCodeDescDisableTitle = "Désactiver :"
    override val splitCodeDescDisableText = " Le code complet est envoyé à l'email unique que vous choisissez — plus rapide et plus simple, mais un seul email doit être compromis."
    override val splitCodeDescExtra = "Activez pour une sécurité supplémentaire nécessitant l'accès aux deux emails."
    override val splitCodeDescSmall = "Pour vérifier la livraison des emails, vous pouvez vous déconnecter et envoyer le code dans \"Mot de passe oublié\""

    /**
     * The type is inferred from the lambda's typed parameter as (String) -> String and must match
     * the interface. Unknown keys pass through unchanged. "email-exists" and "email2-exists" refer
     * to the first and second email, numbered (1) and (2) in the sentences.
     */
    override val settingsErrors = { err: String ->
        when (err) {
            "username-exists" -> "Le nom d'utilisateur est déjà utilisé par un autre utilisateur"
            "email-exists" -> "L'email (1) est déjà utilisé par un autre utilisateur"
            "email2-exists" -> "L'email (2) est déjà utilisé par un autre utilisateur"
            "phone-exists" -> "Ce numéro de téléphone est déjà utilisé par un autre utilisateur"
            else -> err
        }
    }
    /**
     * cantBeSavedOffline and noConnection are separate messages: one explains why a save was
     * refused, the other only reports that the server cannot be reached.
     */
    override val cantBeSavedOffline = "Les modifications ne peuvent pas être enregistrées hors ligne."
    override val noConnection = "Aucune connexion au serveur"
    /**
     * btnDeleteProfile and deleteProfileTitle carry the same text but are distinct keys for the
     * button and the dialog title.
     */
    override val btnDeleteProfile = "Supprimer le profil"
    override val deleteProfileTitle = "Supprimer le profil"
    override val deleteProfileConfirm = "Êtes-vous sûr de vouloir supprimer votre profil ?"

    // Messages
    override val typeMessagePlaceholder = "Tapez un message..."
    /**
     * Appends the name to "Transmis de " with no other processing; for "Alex" it yields "Transmis
     * de Alex".
     */
    override val forwardedFrom = { name: String -> "Transmis de $name" }
    override val attachmentSingular = "Pièce jointe"
    override val changed = "Modifié"
    override val react = "Réagir"
    override val reply = "Répondre"
    override val replyTo = "Répondre à"
    override val forward = "Transmettre"
    override val delete = "Supprimer"
    override val copy = "Copier"
    override val select = "Sélectionner"
    override val send = "Envoyer"
    override val forwardMessage = "Transmettre le message"
    override val addAComment = "Ajouter un commentaire..."

    /**
     * deleteForAllQuestion is the prompt, and deleteForEveryone and deleteForMe are its two
     * answers.
     */
    override val deleteForAllQuestion = "Supprimer également pour le destinataire/autres ?"
    override val deleteForEveryone = "Supprimer pour tout le monde"
    override val deleteForMe = "Supprimer uniquement pour moi"
    override val copiedToClipboard = "Copié dans le presse-papiers"
    override val editMessageTitle = "Modifier le message"
    override val saveFile = "Enregistrer le fichier"
    override val fileSavedSuccess = "Fichier/image enregistré avec succès."
    override val fileSaveFailed = "Échec de l'enregistrement du fichier/image"
    /**
     * waitHighResDownload is informational and failedDownloadCheckConn is its failure counterpart
     * for the same attachment download.
     */
    override val waitHighResDownload = "Veuillez patienter pendant le téléchargement du gros fichier/image en haute résolution."
    override val failedDownloadCheckConn = "Échec du téléchargement de la pièce jointe. Veuillez vérifier votre connexion."
    override val videoThumbnail = "Miniature de la vidéo"
    override val playVideo = "Lire la vidéo"
    override val downloadVideo = "Télécharger la vidéo"
    override val noThumbnail = "Aucune miniature"
    override val noVideoPlayer = "Aucune application trouvée pour lire la vidéo."

    // Emoji Picker
    override val recent = "Récent"
    /**
     * Known slugs map to French headings by exact match. Any other slug has only its first
     * character title-cased: "weather" becomes "Weather", and an empty slug stays empty because
     * replaceFirstChar leaves an empty string unchanged. Char.titlecase() returns a String, which
     * is why the branch for an already upper-case character converts the Char with toString().
     */
    override val emojiCategory = { slug: String ->
        when (slug) {
            "smileys" -> "Émoticônes & Émotions"
            "gestures" -> "Gestes des mains & Corps"
            "nature" -> "Nature & Météo"
            "food" -> "Nourriture & Boissons"
            "activities" -> "Activités & Sports"
            "travel" -> "Voyages & Lieux"
            "objects" -> "Objets"
            "symbols" -> "Symboles"
            "flags" -> "Drapeaux"
            "people" -> "Personnes"
            "animals" -> "Animaux"
            else -> slug.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
    }

    // Emoji reactions
    override val allowedReactions = "Réactions autorisées"
    /**
     * This text and maximumReactionsReached both state a limit of 20; change them together so the
     * help text and the warning agree.
     */
    override val reactionsAdminInfo = "Cliquez sur +1 et ajoutez une nouvelle réaction. Vous pouvez supprimer les anciennes réactions en cliquant dessus. Maximum 20 autorisées."
    /**
     * Describes the behaviour when the allowed list is empty; the string carries no condition of
     * its own.
     */
    override val ifEmptyEmojiList = "Si vide, les réactions par défaut sont utilisées"
    override val maximumReactionsReached = "Limite de 20 réactions atteinte"

    // ChatWindow and Attachments
    override val recording = "Enregistrement..."
    override val newMessage = "Nouveau message"
    override val pasteImageOrFile = "Coller une image / un fichier"
    /**
     * holdMicButton is the instruction shown alongside the recording state named by recording.
     */
    override val holdMicButton = "Maintenez le bouton pour enregistrer l'audio"

    // Storage settings
    override val storageUsage = "Utilisation du stockage"
    override val calculating = "Calcul en cours..."
    override val storageImages = "Images"
    override val storageVideos = "Vidéos"
    override val storageAudio = "Messages vocaux & Audio"
    override val storageDocuments = "Fichiers & Documents"
    override val storageArchives = "Archives"
    override val storageMessages = "Messages texte"
    override val sharedMediaTitle = "Médias partagés"
    override val optimizeDatabase = "Optimiser la base de données"
    override val clearAllData = "Effacer toutes les données locales"
    override val clearMediaData = "Effacer"
    override val manageStorage = "Gérer le stockage distant"
    override val myUploads = "Mes envois"
    /**
     * sortBy is the heading, and the four sort labels below it pair up as newest/oldest and
     * largest/smallest.
     */
    override val sortBy = "Trier par"
    override val sortNewest = "Plus récent d'abord"
    override val sortOldest = "Plus ancien d'abord"
    override val sortLargest = "Plus grand d'abord"
    override val sortSmallest = "Plus petit d'abord"
    override val quotaExceededTitle = "Stockage plein"
    override val quotaExceededMessage = "Vous avez atteint votre quota maximum de fichiers envoyés. Pour le libérer, veuillez supprimer les anciennes pièces jointes dans le gestionnaire de stockage. C'est une mesure temporaire pendant les tests de la version Alpha."
    override val totalQuotaUsed = "Quota total utilisé"
    override val deleteSelected = "Supprimer la sélection"
    /**
     * Worded to confirm permanent removal from the server, in contrast with clearMediaData and
     * clearAllData, which refer to local data.
     */
    override val confirmDeleteUploads = "Êtes-vous sûr de vouloir supprimer définitivement ces fichiers du serveur ?"
    override val uploadDeletedSuccess = "Fichiers supprimés avec succès."

    // Notification
    override val backgroundDeliveryStrategy = "Stratégie de livraison en arrière-plan"
    override val callNotifications = "Permissions supplémentaires pour réveiller le téléphone lors des appels"
    override val deliveryFcm = "Optimisé batterie (Firebase Cloud Messaging (Google))"
    override val deliveryForegroundService = "Instantané & Privé (Service de premier plan)"
    override val deliveryPolling = "Équilibré (Interrogation toutes les 20 min)"
    override val notificationPermissionDenied = "Permission refusée. Veuillez activer les notifications dans les paramètres du système."
    override val categories = "Catégories"
    override val fcmPlayStoreError = "Les notifications push de Google ne parviennent pas à se résoudre. Vous pouvez essayer de vous reconnecter plus tard ou essayer une solution alternative depuis notre site Web messenger.example."
    override val fcmUnavailableBackgroundSync = "FCM indisponible. Basculé vers le service de synchronisation en arrière-plan pour une livraison fiable."
    override val pushNotSupportedForeground = "Les notifications push ne sont pas prises en charge sur cet appareil. Basculé automatiquement vers le service de premier plan pour une livraison fiable."

    // Recovery
    override val recoveryTitle = "Récupération d'accès au profil"
    override val recoveryEmail1 = "Email"
    /**
     * Refers to the option labelled by profileSplitCode, quoting it without the trailing asterisk.
     */
    override val recoveryEmail2Text = "Si vous avez activé le \"Code fractionné\" dans les paramètres — entrez le deuxième email pour recevoir la deuxième moitié du code d'accès"
    override val recoveryEmailSpecification = "* Entrez l'email exactement tel que vous l'avez indiqué lors de l'inscription ou dans les paramètres — c'est-à-dire si l'email contient un point (ex. info.dot@messenger.example) vous devez inclure ce point"
    override val recoverySend = "Envoyer"
    /**
     * Tells the user to enter the received code in the password field, which is the field whose
     * label passwordOrCode mentions a one-time access code.
     */
    override val recoverySuccess = "Email envoyé. Une fois que vous recevez le code d'accès, entrez-le dans le champ mot de passe. Après connexion à votre profil, vous pourrez définir un nouveau mot de passe dans les paramètres."
    /**
     * Unknown keys are prefixed with "Erreur : " rather than returned bare, unlike signUpError and
     * settingsErrors: "timeout" becomes "Erreur : timeout". The four known keys match exactly.
     */
    override val recoveryError = { err: String ->
        when (err) {
            "user-not-found" -> "Utilisateur avec cet email introuvable"
            "no-email-provided" -> "Aucun email fourni"
            "one-of-two-emails-is-wrong" -> "L'une des adresses email est incorrecte"
            "need-to-write-both-emails" -> "Vous devez spécifier les deux adresses email que vous avez indiquées dans les paramètres pour recevoir les deux moitiés du code d'accès"
            else -> "Erreur : $err"
        }
    }

    // Pin
    override val pinMessage = "Épingler"
    override val unpinMessage = "Désépingler"
    /**
     * Inserts the name after "pour "; "Alex" gives "Épingler aussi pour Alex". pinGlobal is the
     * nameless variant of the same choice.
     */
    override val pinForBoth = { name: String -> "Épingler aussi pour $name" }
    override val pinnedMessage = "Message épinglé"
    /**
     * notLoadedLocally and originalMessageDeleted cover the two cases where a pinned or quoted
     * message cannot be shown.
     */
    override val notLoadedLocally = "Message non chargé localement. Faites défiler vers le haut pour charger plus d'historique."
    override val originalMessageDeleted = "Message supprimé"
    override val pinGlobal = "Épingler aussi pour les autres"

    // Updater
    override val updateAvailableSnackbar = "Nouvelle version disponible ! Ouvrez le menu pour mettre à jour"
    override val updateButton = "Cliquez ici pour mettre à jour !"
    override val downloadingUpdate = "Téléchargement en cours..."
    override val newDataSaved = "Nouvelles données enregistrées"
    /**
     * Inserts the version text exactly as passed, with no prefix added, so a value v yields
     * "Mettre à jour vers la version v".
     */
    override val updateAppToVersion = { version: String -> "Mettre à jour vers la version $version" }
    override val proceedWithoutUpdate = "Continuer sans mettre à jour"

    override val clearAll = "Tout effacer"

    // Call
    override val cameraAndMicRequired = "Les permissions caméra et microphone sont requises pour les appels."
    override val youAreSharingScreen = "Vous partagez votre écran"
    override val waitingVideo = "En attente de la vidéo..."
    override val startingCamera = "Démarrage de la caméra..."
    override val toggleVideo = "Activer/désactiver la vidéo"
    override val endCall = "Terminer l'appel"
    /**
     * The five call-state labels cover connecting, ringing, connected, ended and failed;
     * callStateConnecting repeats the text of connecting.
     */
    override val callStateConnecting = "Connexion en cours..."
    override val callStateRinging = "Sonnerie..."
    override val callStateConnected = "Connecté"
    override val callStateEnded = "Appel terminé"
    override val callStateFailed = "Appel échoué"

    /**
     * callOutgoing, callIncoming and callMissed begin with a telephone emoji that is part of the
     * string, so it appears wherever the text is displayed.
     */
    override val callOutgoing = "📞 Appel sortant"
    override val callIncoming = "📞 Appel entrant"
    override val callBusy = "L'utilisateur est occupé sur un autre appel"
    override val returnToCall = "Appuyez pour revenir à l'appel"
    override val unknown = "Inconnu"

    override val callMissed = "📞 Appel manqué"

    // CallService
    override val ongoingCall = "Appel en cours"
    /**
     * Describes an ongoing call as a whole, under the title ongoingCall.
     */
    override val callChannelDesc = "Maintient la connexion matérielle pour les appels audio et vidéo actifs"

    // Share
    override val shareTo = "Partager vers..."
    // Search
    override val search = "Rechercher"

    /**
     * The explicit String type matches what would be inferred. The message belongs to the pin and
     * delete actions defined above.
     */
    override val unpinBeforeDeleting: String = "Détachez avant de supprimer"
}
