/*
 * Draws a chat screen's top bar on the brand color, with a menu icon, a rounded white search field
 * and a bell that toggles mute. The bar keeps no state of its own. The search text and the mute
 * flag come from the caller, and every change goes back out through the callbacks. The caller must
 * therefore store each new query and pass it back as searchQuery, or typed text will not appear.
 * Whether the query is empty decides both the placeholder and the clear icon.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.bellDefault
import pw.prirovik.theme.images.chat.bellMute
import pw.prirovik.theme.images.chat.close
import pw.prirovik.theme.images.chat.menu

/**
 * onMenuClick is the only parameter without a default, so every caller must pass it. If the search
 * and mute callbacks are left out, they do nothing, so the field and the bell do not respond.
 */
@Composable
fun ChatTopBar(
    searchQuery: String = "",
    onSearchQueryChange: (String) -> Unit = {},
    onMenuClick: () -> Unit,
    isMuted: Boolean = false,
    onToggleMute: () -> Unit = {}
) {
    // Only the search placeholder comes from the localized strings; the icons' content
    // descriptions are fixed English text.
    val strings = localStrings.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(brandColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ☰ Icon menyu
            Icon(
                imageVector = ChatImages.menu,
                contentDescription = "Menu",
                modifier = Modifier
                    .size(26.dp)
                    .clickable { onMenuClick() },
                tint = Color.White
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Axtarış sahəsi
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = Color.White,
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The box takes all the width left over after the clear icon, so the field
                    // gives up 24dp only while the query has text.
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder is drawn under the text field in the same box, not as a
                        // built-in hint. For example, a query of "" shows the placeholder, while
                        // "a" hides it and shows the clear icon.
                        if (searchQuery.isEmpty()) {
                            Text(
                                text = strings.searchPlaceholder,
                                color = Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                        // singleLine stops Enter from adding newlines. The cursor uses the brand
                        // color so it stands out on the white field.
                        BasicTextField(
                            value = searchQuery,
                            onValueChange = onSearchQueryChange,
                            singleLine = true,
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp
                            ),
                            cursorBrush = SolidColor(brandColor),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // Clearing sends an empty string through onSearchQueryChange, the same path
                    // typing uses, so the caller's normal update empties the field.
                    if (searchQuery.isNotEmpty()) {
                        Icon(
                            imageVector = ChatImages.close,
                            contentDescription = "Clear",
                            tint = Color.Gray,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { onSearchQueryChange("") }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Zərəngli bildirişlər
            Icon(
                imageVector = if (isMuted) ChatImages.bellMute else ChatImages.bellDefault,
                contentDescription = "Toggle Mute",
                modifier = Modifier
                    .size(26.dp)
                    .clickable { onToggleMute() },
                tint = Color.White
            )
        }
    }
}
