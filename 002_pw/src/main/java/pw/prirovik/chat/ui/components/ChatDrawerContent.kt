/*
 * Draws the chat app's side drawer: a header with the user's avatar, display name and handle, then
 * a column of menu rows, then a footer that shows either the installed version or an update offer.
 * ChatDrawerContent collects the "lang" preference and UpdateRepository.updateState as Compose
 * state, so the drawer redraws when either one changes. Each menu row is drawn by DrawerItem and
 * forwards its tap to a callback from the caller. Only the share and help rows do their own work
 * around that callback. The update footer appears only while updateInfo is non-null, and during a
 * download its button content becomes a progress bar.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import pw.prirovik.chat.ui.UserProfile
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.utils.DevLogger
import pw.prirovik.core.utils.SnackbarManager
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.colors.cornflowerBlue
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.answer
import pw.prirovik.theme.images.chat.blockedUser
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.exit
import pw.prirovik.theme.images.chat.heart
import pw.prirovik.theme.images.chat.settings
import pw.prirovik.theme.images.chat.share
import pw.prirovik.theme.images.chat.smileyWink
import pw.prirovik.updater.data.UpdateRepository

/**
 * Takes the profile to show and one callback per drawer action. The composable does no navigation
 * of its own, so closing the drawer after an action is up to each callback, except on the help
 * row, which calls onClose itself before opening its link.
 */
@Composable
fun ChatDrawerContent(
    userProfile: UserProfile,
    onClose: () -> Unit,
    onProfileSettings: () -> Unit,
    onAppSettings: () -> Unit,
    onShare: () -> Unit,
    onBlacklist: () -> Unit,
    onLogout: () -> Unit,
    onReports: () -> Unit
) {
    val strings = localStrings.current
    val clipboardManager = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current

    // Until the preference flow emits, the value is "ru". A tap on the help row before that
    // emission therefore opens the /ru/support page.
    val currentLanguageCode by appPreferences.getString("lang").collectAsState("ru")

    ModalDrawerSheet(
        drawerContainerColor = Color.White,
        drawerContentColor = Color.Black
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(300.dp)
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(20))
                        .background(Color.LightGray),
                    contentAlignment = Alignment.Center
                ) {
                    // A non-blank image name is added to the small-profile uploads path and loaded
                    // with Coil, cropped to fill the 64dp rounded box. A blank or whitespace-only
                    // name falls through to the generated vector avatar instead.
                    if (userProfile.image.isNotBlank()) {
                        AsyncImage(
                            model = "https://chatapp.example/static/uploads//profiles/small/${userProfile.image}",
                            contentDescription = strings.userAvatar,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // remember is keyed on userProfile.id, so the helper runs once per user id
                        // and runs again only when a profile with a different id is passed in.
                        val avatarVector = remember(userProfile.id) { CuteAvatarHelper.getAvatarVector(userProfile.id) }
                        // A tint of Color.Unspecified applies no tint, so the vector keeps its own
                        // colours rather than taking the drawer content colour.
                        Icon(
                            imageVector = avatarVector,
                            contentDescription = strings.userAvatar,
                            modifier = Modifier.fillMaxSize(),
                            tint = Color.Unspecified
                        )
                    }
                }

                Icon(
                    imageVector = ChatImages.close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onClose() },
                    tint = Color.Red
                )
            }

            Spacer(Modifier.height(12.dp))

            // An empty or whitespace-only first name shows as "User". The explicit fontSize and
            // fontWeight take precedence over the values in the titleLarge style.
            Text(
                text = userProfile.firstName.ifBlank { "User" },
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleLarge
            )

            // The handle line uses the same blank check as the share row, so a user with no
            // username sees no handle and gets no link copied.
            if (userProfile.username.isNotBlank()) {
                Text(
                    text = "@${userProfile.username}",
                    color = brandColor,
                    fontSize = 16.sp
                )
            }

            Spacer(Modifier.height(16.dp))
            HorizontalDivider(thickness = 1.dp, color = Color.Black)
            Spacer(Modifier.height(16.dp))

            DrawerItem(ChatImages.smileyWink, strings.profileSettings, onProfileSettings)
            DrawerItem(ChatImages.settings, strings.appSettings, onAppSettings)
            // The profile link is copied, and the snackbar shown, only when a username exists.
            // onShare runs in both cases, so a callback can't assume the clipboard now holds a
            // link.
            DrawerItem(ChatImages.share, strings.menuShare) {
                if (userProfile.username.isNotBlank()) {
                    val userLink = "https://chatapp.example/chat/${userProfile.username}"
                    clipboardManager.setText(AnnotatedString(userLink))
                    SnackbarManager.show(strings.usernameCopiedToBuffer)
                }
                onShare()
            }
            DrawerItem(ChatImages.blockedUser, strings.blacklist, onBlacklist)
            DrawerItem(ChatImages.answer, strings.supportComplaintsSuggestions, onReports)
            // The drawer is closed before the browser is asked to open the page. If openUri
            // throws, for example when no app can handle the URL, the exception is only logged.
            // The drawer stays closed and the user gets no message.
            DrawerItem(ChatImages.heart, strings.helpTheProject) {
                onClose()
                try {
                    uriHandler.openUri("https://chatapp.example/$currentLanguageCode/support")
                } catch (e: Exception) {
                    DevLogger.log("DRAWER", "Failed to open support link: ${e.message}")
                }
            }
            DrawerItem(ChatImages.exit, strings.logOut, onLogout)

            // The weighted spacer takes up all remaining column height, which pins the version or
            // update footer to the bottom of the sheet.
            Spacer(Modifier.weight(1f))

            // The state is collected where it is read, so a change in update status or download
            // progress redraws the footer.
            val updateState by UpdateRepository.updateState.collectAsState()

            if (updateState.updateInfo != null) {
                val updateInfo = updateState.updateInfo!!
                // The installed version is a fixed string, followed by the version the repository
                // reports. For example, a latestVersion of "0.8.0" shows "v0.7.90 -> v0.8.0".
                Text(
                    text = "v0.7.90 -> v${updateInfo.latestVersion}",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.DarkGray,
                    style = MaterialTheme.typography.bodyMedium
                )

                // The outer button is disabled for as long as isDownloading is true, so a tap
                // can't start a second download during a running one. Its content switches between
                // a progress bar and the update label.
                Button(
                    onClick = { UpdateRepository.downloadAndInstall() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                        containerColor = brandColor
                    ),
                    enabled = !updateState.isDownloading
                ) {
                    if (updateState.isDownloading) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .height(40.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color.LightGray),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(updateState.downloadProgress.coerceIn(0.01f, 1f))
                                    .fillMaxHeight()
                                    .background(brandColor)
                                    .align(Alignment.CenterStart)
                            )
                            Text(
                                text = "${strings.downloadingUpdate} ${(updateState.downloadProgress * 100).toInt()}%",
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    } else {
                        // When idle, the update label sits in an inner brand-coloured button that
                        // starts the same downloadAndInstall call as the outer one.
                        Button(
                            onClick = { UpdateRepository.downloadAndInstall() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = brandColor
                            )
                        ) {
                            Text(
                                text = strings.updateButton,
                                color = Color.White,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                // The backup note is grey text (part one) followed by an underlined
                // cornflower-blue span (part two). Because the span is wrapped in a
                // LinkAnnotation.Url, the text itself opens the site through the platform URI
                // handler when tapped, with no click handler in this code.
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color.Gray, fontSize = 12.sp)) {
                            append(strings.updateBackupPartOne)
                        }
                        withLink(LinkAnnotation.Url("https://chatapp.example")) {
                            withStyle(style = SpanStyle(color = cornflowerBlue, fontSize = 12.sp, textDecoration = TextDecoration.Underline)) {
                                append(strings.updateBackupPartTwo)
                            }
                        }
                    },
                    modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth()
                )
            } else {
                // With no update info available, the footer shows only the fixed app name and
                // version in small grey text.
                Text(
                    text = "PriroVik v0.7.90",
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Draws one menu row across the full width: a 24dp black icon, a 16dp gap, then the label.
 * clickable comes before padding in the modifier chain, so the 12dp vertical padding counts as
 * part of the touch area. The label is also used as the icon's content description.
 */
@Composable
private fun DrawerItem(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            tint = Color.Black
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = text,
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
