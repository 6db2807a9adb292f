/*
 * Runs the desktop shell around the shared App: a tray icon, a main window that hides instead of
 * closing, and a stack of custom notification popups. DesktopApp collects call, notification,
 * single-instance and preference flows and passes the results to FrameWindowContent, which owns
 * the AWT window and decides when to raise it. Incoming rings, wake-up events and popup clicks all
 * set isWindowVisible to true, so each of them can bring back a window the user closed. A
 * non-empty crash log found at start replaces App with a report screen until it is sent or
 * dismissed.
 */
package pw.prirovik.desktop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Tray
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.rememberTrayState
import androidx.compose.ui.window.rememberWindowState
import java.awt.Dimension
import java.awt.Toolkit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pw.prirovik.App
import pw.prirovik.chat.calls.CallManager
import pw.prirovik.chat.calls.CallState
import pw.prirovik.core.notifications.NotificationController
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.ActiveChatTracker
import pw.prirovik.core.utils.DeepLinkManager
import pw.prirovik.core.utils.getMasterDataDir
import pw.prirovik.desktop.notifications.CustomNotificationWindow
import pw.prirovik.desktop.notifications.ClearAllNotificationButton
import pw.prirovik.desktop.notifications.DesktopNotificationManager
import pw.prirovik.localization.getLocalizedStrings
import pw.prirovik.reports.data.ReportsRepositoryProvider
import pw.prirovik.reports.ui.CrashReportScreen
import pw.prirovik.theme.images.main.PrirovikLogoOrange
import pw.prirovik.theme.images.main.MainImages

/**
 * The tray's Exit item calls exitApplication, which is why this runs in an ApplicationScope.
 * Closing the window only hides it, so the process keeps running in the tray.
 */
@Composable
fun ApplicationScope.DesktopApp() {

    // The language falls back to "ru" both as the flow's initial value and when the stored value
    // is null. The strings are rebuilt only when the code changes.
    val langCode by appPreferences.getString("lang").collectAsState("ru")
    val strings = remember(langCode) { getLocalizedStrings(langCode ?: "ru") }

    // Setting this to false removes the Window from composition. Setting it back to true creates a
    // new window that reuses the remembered windowState.
    var isWindowVisible by remember { mutableStateOf(true) }
    val trayState = rememberTrayState()
    val trayIconPainter = rememberVectorPainter(MainImages.PrirovikLogoOrange)
    val scope = rememberCoroutineScope()

    val callState by CallManager.callState.collectAsState()
    val isInitiator by CallManager.isInitiator.collectAsState()

    // Only an incoming ring matches: RINGING with isInitiator false. A null isInitiator does not
    // match. The beep runs on an IO scope so the toolkit call stays off the composition coroutine.
    LaunchedEffect(callState, isInitiator) {
        if (callState == CallState.RINGING && isInitiator == false) {
            isWindowVisible = true
            CoroutineScope(Dispatchers.IO).launch {
                Toolkit.getDefaultToolkit().beep()
            }
        }
    }

    LaunchedEffect(Unit) {
        // Each tray notification beeps and adds a popup through DesktopNotificationManager. That
        // popup then appears in activeNotifications below.
        NotificationController.setupTrayCallback { title, body, chatId ->
            scope.launch {
                CoroutineScope(Dispatchers.IO).launch {
                    Toolkit.getDefaultToolkit().beep()
                }
                DesktopNotificationManager.showNotification(title, body, chatId)
            }
        }
    }

    Tray(
        icon = trayIconPainter,
        state = trayState,
        tooltip = "PriroVik",
        onAction = { isWindowVisible = true }
    ) {
        Item("Open PriroVik", onClick = { isWindowVisible = true })
        Separator()
        Item("Exit", onClick = { exitApplication() })
    }

    val activeNotifications by DesktopNotificationManager.activeNotifications.collectAsState()

    // Each popup is keyed by notification id so it keeps its window when earlier popups are
    // dismissed and the indexes shift. For example, dismissing index 0 moves the next popup to
    // index 0 without recreating it.
    activeNotifications.forEachIndexed { index, notification ->
        key(notification.id) {
            CustomNotificationWindow(
                notification = notification,
                index = index,
                onDismiss = { DesktopNotificationManager.dismissNotification(notification.id) },
                onClick = { chatId ->
                    DesktopNotificationManager.dismissNotification(notification.id)
                    chatId?.let { DeepLinkManager.consumeChatId(it) }
                    isWindowVisible = true
                }
            )
        }
    }

    // The clear-all button appears only when there are three or more popups.
    if (activeNotifications.size > 2) {
        key("clear_all_btn") {
            ClearAllNotificationButton(
                text = strings.clearAll,
                notificationCount = activeNotifications.size,
                onClick = { DesktopNotificationManager.clearAll() }
            )
        }
    }

    val windowState = rememberWindowState(
        width = 1024.dp,
        height = 728.dp,
    )

    // This is a one-shot flag. A wake-up event sets it, and FrameWindowContent resets it after
    // raising the window, so the next event can set it again.
    var forceBringToFront by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        SingleInstanceManager.wakeUpEvents.collect {
            isWindowVisible = true
            forceBringToFront = true
            CoroutineScope(Dispatchers.IO).launch {
                Toolkit.getDefaultToolkit().beep()
            }
        }
    }

    var hasCrashLog by remember { mutableStateOf(false) }
    var crashLogBytes by remember { mutableStateOf<ByteArray?>(null) }

    val desktopLogDir = java.io.File(getMasterDataDir(), "logs")
    val desktopLogFile = java.io.File(desktopLogDir, "crash.log")

    LaunchedEffect(Unit) {
        // A missing or empty file means there is no report. If reading fails, the file is deleted
        // so it is not retried on the next start, and hasCrashLog stays false.
        if (desktopLogFile.exists() && desktopLogFile.length() > 0) {
            try {
                crashLogBytes = desktopLogFile.readBytes()
                hasCrashLog = true
            } catch (e: Exception) {
                desktopLogFile.delete()
            }
        }
    }

    if (isWindowVisible) {
        Window(
            onCloseRequest = { isWindowVisible = false },
            state = windowState,
            title = "PriroVik",
        ) {
            FrameWindowContent(
                notificationCount = activeNotifications.size,
                windowState = windowState,
                forceBringToFront = forceBringToFront,
                hasCrashLog = hasCrashLog,
                crashLogBytes = crashLogBytes,
                desktopLogFile = desktopLogFile,
                strings = strings,
                onForceBringToFrontChange = { forceBringToFront = it },
                onHasCrashLogChange = { hasCrashLog = it },
                isInitiatorValue = isInitiator,
                callStateValue = callState
            )
        }
    }
}

/**
 * Reports state changes back only through the two callbacks.
 */
@Composable
private fun FrameWindowScope.FrameWindowContent(
    notificationCount: Int,
    windowState: androidx.compose.ui.window.WindowState,
    forceBringToFront: Boolean,
    hasCrashLog: Boolean,
    crashLogBytes: ByteArray?,
    desktopLogFile: java.io.File,
    strings: pw.prirovik.localization.AppStrings,
    onForceBringToFrontChange: (Boolean) -> Unit,
    onHasCrashLogChange: (Boolean) -> Unit,
    isInitiatorValue: Boolean?,
    callStateValue: CallState?
) {
    window.minimumSize = Dimension(350, 600)
    val awtWindow = this.window

    // The effect restarts whenever the popup count changes. For a nonzero count it waits 150 ms,
    // then requests focus if the window lacks it.
    LaunchedEffect(notificationCount) {
        if (notificationCount > 0) {
            delay(150)
            if (!awtWindow.isFocused) {
                awtWindow.requestFocus()
            }
        }
    }

    LaunchedEffect(callStateValue, isInitiatorValue) {
        // This is the same incoming-call test as in DesktopApp. Un-minimizing goes through both
        // the Compose state and the AWT extended state before the window is raised.
        if (callStateValue == CallState.RINGING && isInitiatorValue == false) {
            windowState.isMinimized = false
            awtWindow.extendedState = java.awt.Frame.NORMAL
            // Briefly pin on top so the window is raised above other applications
            awtWindow.isAlwaysOnTop = true
            awtWindow.toFront()
            awtWindow.requestFocus()
            awtWindow.isAlwaysOnTop = false
        }
    }

    LaunchedEffect(forceBringToFront) {
        if (forceBringToFront) {
            windowState.isMinimized = false
            awtWindow.extendedState = java.awt.Frame.NORMAL
            awtWindow.isAlwaysOnTop = true
            awtWindow.toFront()
            awtWindow.requestFocus()
            awtWindow.isAlwaysOnTop = false
            // Resetting the flag restarts this effect with false, which then does nothing.
            onForceBringToFrontChange(false)
        }
    }

    // Clears the active chat when the window leaves composition, for example when it is hidden to
    // the tray.
    DisposableEffect(Unit) { onDispose { ActiveChatTracker.setActiveChat(null) } }

    // onSend submits a report only when bytes were read and are non-empty. Both handlers delete
    // the log and clear hasCrashLog, so App shows next.
    if (hasCrashLog) {
        CrashReportScreen(
            strings = strings,
            onSend = {
                crashLogBytes?.let { bytes ->
                    if (bytes.isNotEmpty()) {
                        ReportsRepositoryProvider.instance.createReport(
                            category = "WINDOWS_BUG",
                            description = "Crash report",
                            version = "0.7.90",
                            imageBytesList = emptyList(),
                            crashLogBytes = bytes
                        )
                    }
                }
                desktopLogFile.delete()
                onHasCrashLogChange(false)
            },
            onDismiss = {
                desktopLogFile.delete()
                onHasCrashLogChange(false)
            }
        )
    } else {
        App()
    }
}
