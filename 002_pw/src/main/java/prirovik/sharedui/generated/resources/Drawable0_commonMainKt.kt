@file:OptIn(InternalResourceApi::class)

package prirovik.sharedui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * The shared resources hold no drawables, so the collector that ActualResourceCollectorsKt calls adds
 * nothing.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
}
