package pw.prirovik.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pw.prirovik.localization.localStrings
import pw.prirovik.theme.images.chat.ChatImages
import pw.prirovik.theme.images.chat.reset

/**
 * Each lambda is held once in this object, so every use shares the same instance.
 */
object ComposableSingletonsChatScreenKt {
  
  /**
   * Row content: an 18dp white reset icon, an 8dp gap, then the refresh label. Both strings are
   * read from localStrings during composition, so they follow the current strings.
   */
  internal val lambda: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = ChatImages.reset,
      contentDescription = localStrings.current.refresh,
      modifier = Modifier
        .size(18.dp),
      tint = Color.White
    )
    
    Spacer(modifier = Modifier.width(8.dp))
    
    Text(
      text = localStrings.current.refresh,
      color = Color.White
    )
  }
  
}
