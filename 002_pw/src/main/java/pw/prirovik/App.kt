/*
 * Builds the app's root UI and the session-wide side effects around it. On first composition it
 * initialises libsodium and notifications and asks for notification permission. It ties the
 * WebSocket connection to the lifecycle: it connects on start when a positive user id is stored
 * and disconnects on stop unless a call, the platform or the delivery mode keeps it alive.
 * Navigation is one observable back stack of Screen routes. It starts as Startup, the startup,
 * call and incoming-call collectors push onto it, and every screen callback edits it directly.
 */
package pw.prirovik

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import com.ionspin.kotlin.crypto.LibsodiumInitializer
import kotlinx.coroutines.launch
import pw.prirovik.appSettings.ui.AppSettingsScreen
import pw.prirovik.appSettings.ui.StorageManagerScreen
import pw.prirovik.auth.ui.ForgotPasswordScreen
import pw.prirovik.auth.ui.LoginScreen
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.calls.CallScreen
import pw.prirovik.chat.calls.CallState
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.ui.ChatScreen
import pw.prirovik.core.navigation.ActiveCall
import pw.prirovik.core.navigation.AppSettings
import pw.prirovik.core.navigation.Chat
import pw.prirovik.core.navigation.CreateReport
import pw.prirovik.core.navigation.DeleteProfile
import pw.prirovik.core.navigation.ForgotPassword
import pw.prirovik.core.navigation.Login
import pw.prirovik.core.navigation.ProfileSettings
import pw.prirovik.core.navigation.ReportDetail
import pw.prirovik.core.navigation.ReportsList
import pw.prirovik.core.navigation.Screen
import pw.prirovik.core.navigation.SignUp
import pw.prirovik.core.navigation.Startup
import pw.prirovik.core.navigation.StorageManager
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.notifications.rememberNotificationPermissionManager
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.ui.StorageGuard
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.Platform
import pw.prirovik.localization.LocalizationWrapper
import pw.prirovik.profileSettings.ui.DeleteProfileScreen
import pw.prirovik.profileSettings.ui.ProfileSettingsScreen
import pw.prirovik.reports.ui.CreateReportScreen
import pw.prirovik.reports.ui.ReportDetailScreen
import pw.prirovik.reports.ui.ReportsListScreen
import pw.prirovik.signup.ui.SignUpScreen
import pw.prirovik.startup.StartupScreen
import pw.prirovik.startup.observeStartupSession

@Composable
fun App() {

    // Keyed on Unit, so this runs once while App stays in composition; notification setup comes
    // after the libsodium attempt whether or not that attempt failed.
    LaunchedEffect(Unit) {
        try {
            LibsodiumInitializer.initialize()
        } catch (e: Exception) {
            // A failed initialisation is only logged, so the failure never stops
            // NotificationController.init() below.
            DevLogger.log("Ignored Libsodium init exception: ${e.message}")
        }

        NotificationController.init()
    }

    val permissionManager = rememberNotificationPermissionManager()
    // Asks for permission only when it is missing, and the empty callback means the user's answer
    // is not acted on here.
    LaunchedEffect(Unit) {
        if (!permissionManager.hasPermission()) {
            permissionManager.requestPermission { }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Each preference flow shows its default until it emits, so userID reads 0 at first and the
    // socket stays closed until a stored positive id arrives.
    val myId by appPreferences.getInt("userID").collectAsState(0)
    val isGlobalMuted by appPreferences.getInt("global_mute").collectAsState(0)
    // Only the value "FOREGROUND_SERVICE" changes stop behaviour; the default "FCM" and any other
    // value count as no foreground service.
    val deliveryMethod by appPreferences.getString("android_delivery_method").collectAsState("FCM")
    val scope = rememberCoroutineScope()

    // When myId or isGlobalMuted changes, the effect is disposed and run again, which also repeats
    // the already-started check below; for example, after login myId goes from 0 to 42 and the
    // socket connects without waiting for a new ON_START.
    DisposableEffect(lifecycleOwner, myId, isGlobalMuted) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                if (myId != null && myId!! > 0) {
                    WebSocketManager.connect()
                }
                // The update check is launched on every start, even when no user is logged in.
                scope.launch {
                    foregroundUpdateCheck()
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                // Any call state other than ENDED counts as an active call.
                val isCallActive = CallManager.callState.value != CallState.ENDED
                val isDesktop = Platform.isDesktop
                val isAndroidWithForegroundService = Platform.isAndroid && (deliveryMethod == "FOREGROUND_SERVICE")
                // Worked cases: desktop, unmuted, no call keeps the socket; desktop, global_mute
                // 1, no call disconnects; Android on FCM with no call disconnects; any active call
                // keeps it whatever the mute setting.
                val shouldKeepSocketAlive = isCallActive || isDesktop || isAndroidWithForegroundService

                if (shouldKeepSocketAlive) {
                    // Global mute can close an otherwise kept-alive socket, but an active call
                    // always wins over the mute.
                    if (isGlobalMuted != 1 || isCallActive) return@LifecycleEventObserver
                }
                WebSocketManager.disconnect()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        
        // Handle case where we are already started when this runs
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (myId != null && myId!! > 0) {
                WebSocketManager.connect()
            }
        }

        // DisposableEffect must end with a DisposableEffectResult; this one gets the owner and
        // observer and runs when the keys change or App leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // The back stack, snackbar host and collectors are created inside these wrappers, so they live
    // only while the wrapped content is composed.
    LocalizationWrapper {
        StorageGuard {
            MaterialTheme {
                val snackbarHostState = remember { SnackbarHostState() }

                // The collector runs for as long as this content stays composed and shows messages
                // through the remembered host state.
                LaunchedEffect(Unit) {
                    collectSnackbarMessages(snackbarHostState)
                }

                // The last element is the visible screen. Startup is the only entry at first, and
                // observeStartupSession, collectCallStates and collectIncomingCalls all receive
                // this same list and may change it.
                val backStack = remember { mutableStateListOf<Screen>(Startup) }

                LaunchedEffect(Unit) {
                    observeStartupSession(backStack)
                }

                LaunchedEffect(Unit) {
                    collectCallStates(backStack)
                }

                LaunchedEffect(Unit) {
                    collectIncomingCalls(backStack)
                }

                // Pointer interactions are recorded only for a logged-in user; when myId drops to
                // 0 or below, the pointerInput modifier is left out of the chain.
                val pointerHandler = if (myId != null && myId!! > 0) PointerInputScope::recordPointerInteractions else null

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .then(if (pointerHandler != null) Modifier.pointerInput(Unit, pointerHandler) else Modifier),
                    contentAlignment = Alignment.TopStart
                ) {
                    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
                        val handleBack = {
                            if (backStack.isNotEmpty()) {
                                // The guard stops a back event from removing an entry from an
                                // empty list.
                                backStack.removeAt(backStack.lastIndex)
                            }
                        }

                        NavDisplay(
                            backStack = backStack,
                            onBack = handleBack,
                            entryProvider = entryProvider {
                                entry<Startup> {
                                    // Both callbacks swap Startup in place so that entries pushed
                                    // above it stay put; for example, [Startup, ActiveCall]
                                    // becomes [Login, ActiveCall]. If Startup is already gone, the
                                    // new root goes to index 0 only if it is not already present.
                                    StartupScreen(
                                        onNavigateToLogin = {
                                            val startupIndex = backStack.indexOf(Startup)
                                            if (startupIndex != -1) {
                                                backStack.removeAt(startupIndex)
                                                backStack.add(startupIndex, Login())
                                            } else if (!backStack.any { it is Login }) {
                                                backStack.add(0, Login())
                                            }
                                        },
                                        onNavigateToChat = {
                                            val startupIndex = backStack.indexOf(Startup)
                                            if (startupIndex != -1) {
                                                backStack.removeAt(startupIndex)
                                                backStack.add(startupIndex, Chat)
                                            } else if (!backStack.contains(Chat)) {
                                                backStack.add(0, Chat)
                                            }
                                        }
                                    )
                                }

                                // Login success pops the top entry, which is expected to be this
                                // Login, and pushes Chat, so back from Chat does not return to the
                                // login form.
                                entry<Login> { loginRoute ->
                                    LoginScreen(
                                        initialUsername = loginRoute.prefillUsername,
                                        initialPassword = loginRoute.prefillPassword,
                                        onSignUpClicked = { backStack.add(SignUp) },
                                        onForgotPasswordClicked = { backStack.add(ForgotPassword) },
                                        onLoginSuccess = {
                                            backStack.removeAt(backStack.lastIndex)
                                            backStack.add(Chat)
                                        }
                                    )
                                }

                                // Back pops whatever entry is on top, which is this screen when it
                                // is shown.
                                entry<ForgotPassword> {
                                    ForgotPasswordScreen(
                                        onBackClicked = { backStack.removeAt(backStack.lastIndex) }
                                    )
                                }

                                // Sign-up success replaces SignUp with a prefilled Login; from
                                // [Login, SignUp] the stack becomes [Login, Login(prefill)], and
                                // the earlier Login stays underneath.
                                entry<SignUp> {
                                    SignUpScreen(
                                        onBackClicked = { backStack.removeAt(backStack.lastIndex) },
                                        onSignUpSuccess = { username, password ->
                                            backStack.removeAt(backStack.lastIndex)
                                            backStack.add(Login(prefillUsername = username, prefillPassword = password))
                                        }
                                    )
                                }

                                // Logout clears every entry, including any call or settings
                                // screens, so that back cannot reach a logged-in screen; Login is
                                // then the only entry.
                                entry<Chat> {
                                    ChatScreen(
                                        onLogout = {
                                            backStack.clear()
                                            backStack.add(Login())
                                        },
                                        onProfileSettings = { backStack.add(ProfileSettings) },
                                        onAppSettings = { backStack.add(AppSettings) },
                                        onReports = { backStack.add(ReportsList) },
                                        onInitiateCall = { backStack.add(ActiveCall) },
                                        onManageStorageClick = { backStack.add(StorageManager) }
                                    )
                                }

                                // ActiveCall can be pushed by the chat's call button or by the
                                // call collectors, and finishing pops the top entry only.
                                entry<ActiveCall> {
                                    CallScreen(
                                        onFinish = { backStack.removeAt(backStack.lastIndex) }
                                    )
                                }

                                // Delete-account is pushed above profile settings, so back from it
                                // returns here.
                                entry<ProfileSettings> {
                                    ProfileSettingsScreen(
                                        onBackClicked = { backStack.removeAt(backStack.lastIndex) },
                                        onNavigateToDeleteAccount = { backStack.add(DeleteProfile) }
                                    )
                                }

                                // Deleting the account resets the stack to a single Login in the
                                // same way as logout; back only pops one level.
                                entry<DeleteProfile> {
                                    DeleteProfileScreen(
                                        onBackClicked = { backStack.removeAt(backStack.lastIndex) },
                                        onAccountDeleted = {
                                            backStack.clear()
                                            backStack.add(Login())
                                        }
                                    )
                                }

                                // StorageManager can be reached both from here and from Chat, and
                                // in both cases a single pop returns to the caller.
                                entry<AppSettings> {
                                    AppSettingsScreen(
                                        onBackClicked = { backStack.removeAt(backStack.lastIndex) },
                                        onNavigateToStorage = { backStack.add(StorageManager) }
                                    )
                                }

                                entry<StorageManager> {
                                    StorageManagerScreen(onBackClicked = { backStack.removeAt(backStack.lastIndex) })
                                }

                                // Each report tap pushes a new ReportDetail that carries its own
                                // id, so several details can stack up and unwind one at a time.
                                entry<ReportsList> {
                                    ReportsListScreen(
                                        onBack = { backStack.removeAt(backStack.lastIndex) },
                                        onNewTicket = { backStack.add(CreateReport) },
                                        onReportClick = { reportId -> backStack.add(ReportDetail(reportId)) }
                                    )
                                }

                                // The id is read from the route object itself, so each stacked
                                // detail screen shows the report it was opened with.
                                entry<ReportDetail> { detailRoute ->
                                    ReportDetailScreen(
                                        reportId = detailRoute.reportId,
                                        onBack = { backStack.removeAt(backStack.lastIndex) }
                                    )
                                }

                                // Creating a report leaves ReportsList below, so back returns to
                                // the list.
                                entry<CreateReport> {
                                    CreateReportScreen(
                                        onBack = { backStack.removeAt(backStack.lastIndex) }
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
