/*
 * Wraps AWT's east-resize cursor as a Compose pointer icon.
 */
package pw.prirovik.core.utils

import androidx.compose.ui.input.pointer.PointerIcon
import java.awt.Cursor

fun resizeHorizontalCursor(): PointerIcon {
    return PointerIcon(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))
}
