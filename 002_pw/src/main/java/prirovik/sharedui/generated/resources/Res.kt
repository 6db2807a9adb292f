/*
 * Res is the root of resource lookup. Its empty nested objects exist only as receivers for
 * per-resource extension properties. Both functions add this package's composeResources directory
 * to the front of a relative path before reading bytes or resolving a URI.
 */
@file:OptIn(InternalResourceApi::class)

package prirovik.sharedui.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  public object drawable

  public object string

  public object array

  public object plurals

  public object font

  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/prirovik.sharedui.generated.resources/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/prirovik.sharedui.generated.resources/" + path)

}
