package pw.prirovik.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.angle

object ComposableSingletonsChatWallScreenKt {
  
  /**
   * A 24dp arrow tinted white. Its content description is fixed text rather than coming from
   * localStrings, so it does not follow the current strings.
   */
  internal val lambda: @Composable () -> Unit = {
    Image(
      imageVector = ChatImages.angle,
      colorFilter = ColorFilter.tint(Color.White),
      contentDescription = "Scroll Down",
      modifier = Modifier.size(24.dp)
    )
  }
  
}
