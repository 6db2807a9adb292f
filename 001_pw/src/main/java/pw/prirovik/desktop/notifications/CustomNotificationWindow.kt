/*
 * Shows desktop chat notifications as separate undecorated, always-on-top, non-focusable windows
 * stacked upward from the bottom-right of the primary screen, plus a small button window placed
 * above the stack. CustomNotificationWindow looks up the sender's contact by chat id in the local
 * database and uses it to choose an avatar. Clicking a card reports its chat id, and the close
 * icon or a close request calls onDismiss. Both composables compute their positions from the AWT
 * screen size and move their windows again when the caller changes index or notificationCount, so
 * the caller owns the list and its order.
 */
package pw.prirovik.desktop.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberWindowState
import coil3.compose.AsyncImage
import java.awt.Toolkit
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.ui.components.CuteAvatarHelper
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.close

@Composable
fun CustomNotificationWindow(
    notification: DesktopNotification,
    index: Int,
    onDismiss: () -> Unit,
    onClick: (String?) -> Unit
) {
    // Starts as null, so the first frames show the title-letter badge until the lookup assigns a
    // contact; it stays null when chatId is null.
    var contact by remember { mutableStateOf<Contact?>(null) }

    // Keyed on chatId, so the lookup runs in the effect's coroutine once per chat rather than on
    // every recomposition.
    LaunchedEffect(notification.chatId) {
        notification.chatId?.let {
            contact = AppDatabaseProvider.instance.contactDao().getContactById(it)
        }
    }

    // 1. Define Window Size
    val width = 340.dp
    val height = 80.dp
    val taskbarHeight = 50

    // 2. Get Screen Dimensions
    val screenSize = Toolkit.getDefaultToolkit().screenSize
    val screenWidth = screenSize.width
    val screenHeight = screenSize.height

    // 3. Calculate Position
    // Start from the bottom-right and stack upwards
    val xPos = screenWidth - 340 - 24
    // Each slot is an 80 card plus a 16 gap, 96 in all; on a 1080-high screen index 0 gives 1080 -
    // 50 - 96 = 934 and index 1 gives 838.
    val yPos = screenHeight - taskbarHeight - (index + 1) * 80 - (index + 1) * 16

    // rememberWindowState uses the position only on first composition, so the effect below is what
    // moves the window later.
    val windowState = rememberWindowState(
        position = WindowPosition(xPos.dp, yPos.dp),
        size = DpSize(width, height)
    )

    // When a card below this one is removed and index drops from 2 to 1, yPos grows by 96 and this
    // window moves down into the freed slot.
    LaunchedEffect(xPos, yPos) {
        windowState.position = WindowPosition(xPos.dp, yPos.dp)
    }

    // Non-focusable, so a popup does not take keyboard focus from the app; a close request from
    // the window system counts as a dismiss.
    Window(
        onCloseRequest = onDismiss,
        state = windowState,
        undecorated = true,
        transparent = false,
        resizable = false,
        alwaysOnTop = true,
        focusable = false
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF282E33).copy(alpha = 0.95f))
                .border(1.dp, Color(0xFF3E444A), RoundedCornerShape(12.dp))
                .clickable { 
                    // chatId may be null here; the caller decides what a click without a chat
                    // does.
                    onClick(notification.chatId)
                }
                .padding(12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(brandColor),
                    contentAlignment = Alignment.Center
                ) {
                    // Avatar order: the remote image when the contact has a non-blank image name,
                    // else a generated vector, else the first letter of the title.
                    val image = contact?.image
                    if (!image.isNullOrBlank()) {
                        AsyncImage(
                            model = "https://chat.example/static/uploads//profiles/small/$image",
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else if (contact != null) {
                        // A positive userId wins, otherwise roomId is used; userId 0 with roomId 7
                        // picks avatar 7. Tint Unspecified keeps the vector's own colours.
                        val avatarId = if (contact!!.userId > 0) contact!!.userId else contact!!.roomId
                        Icon(
                            imageVector = CuteAvatarHelper.getAvatarVector(avatarId),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = androidx.compose.ui.graphics.Color.Unspecified
                        )
                    } else {
                        // take(1) on an empty title yields an empty string, so the badge is blank
                        // rather than failing.
                        Text(
                            text = notification.title.take(1).uppercase(),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // With the weighted text column after it, long text shrinks to the space that is
                // left and does not push the close icon off the card.
                Spacer(modifier = Modifier.width(12.dp))

                // Texts
                Column(modifier = Modifier.weight(1f)) {
                    // Title and body are each held to one ellipsized line so they fit the fixed
                    // 80-high card.
                    Text(
                        text = notification.title,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = notification.body,
                        color = Color.LightGray,
                        fontSize = 13.sp,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                // The icon's own clickable handles the tap, so closing does not also fire the
                // card's onClick.
                Icon(
                    imageVector = ChatImages.close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(18.dp)
                        .clickable { onDismiss() },
                    tint = Color.Gray
                )
            }
        }
    }
}

@Composable
fun ClearAllNotificationButton(
    text: String,
    notificationCount: Int,
    onClick: () -> Unit
) {
    val width = 100.dp
    val height = 36.dp
    val taskbarHeight = 50

    val screenSize = Toolkit.getDefaultToolkit().screenSize
    val screenWidth = screenSize.width
    val screenHeight = screenSize.height

    // 124 = 100 width + 24 margin, so on a 1920 screen xPos is 1796 and the button's right edge,
    // 1896, lines up with the cards' right edge.
    val xPos = screenWidth - 100 - 24
    // Place it just above the topmost notification
    val yPos = screenHeight - taskbarHeight - notificationCount * 96 - 44

    val windowState = rememberWindowState(
        position = WindowPosition(xPos.dp, yPos.dp),
        size = DpSize(width, height)
    )

    // Moves the button when notificationCount changes, for the same reason as the card windows.
    LaunchedEffect(xPos, yPos) {
        windowState.position = WindowPosition(xPos.dp, yPos.dp)
    }

    // A close request is routed to onClick, so closing this window acts like pressing the button.
    Window(
        onCloseRequest = onClick,
        state = windowState,
        undecorated = true,
        transparent = false,
        resizable = false,
        alwaysOnTop = true,
        focusable = false
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF282E33))
                .border(1.dp, Color(0xFF3E444A))
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
