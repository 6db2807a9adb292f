/*
 * Declares one lazily created font resource and a collector that adds it to a map under its bare
 * name. The font map's lazy delegate calls that collector on first read.
 */
@file:OptIn(InternalResourceApi::class)

package prirovik.sharedui.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/prirovik.sharedui.generated.resources/"

@ResourceContentHash(hash = -200505136)
@OptIn(ExperimentalResourceApi::class)
internal val Res.font.IndieFlower_Regular: FontResource by lazy {
      FontResource("font:IndieFlower_Regular", setOf(
        ResourceItem(setOf(), "${MD}font/IndieFlower-Regular.ttf", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("IndieFlower_Regular", Res.font.IndieFlower_Regular)
}
