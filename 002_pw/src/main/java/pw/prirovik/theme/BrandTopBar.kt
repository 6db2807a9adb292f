/*
 * Wraps Material 3's experimental TopAppBar in the brand colours with a back button, and passes
 * any extra action icons through unchanged.
 */
package pw.prirovik.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.colors.brandColor
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.back

/** The top bar of the settings and account screens: [title] in white on the brand colour, a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrandTopBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // Only the title and the navigation icon are set to white, so action icons keep the default
    // action colour unless the caller tints them. The back icon's content description comes from
    // the current localized strings.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(ChatImages.back, localStrings.current.back) }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = brandColor,
            titleContentColor = Color.White,
            navigationIconContentColor = Color.White
        )
    )
}
