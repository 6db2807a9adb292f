/*
 * Another singleton function object that passes every call to navigation3's defaultContentKey.
 */
package pw.prirovik

import androidx.navigation3.runtime.defaultContentKey

@Suppress("FunctionName")
object DefaultEntryContentKeyAlt : (Any) -> Any by { defaultContentKey(it) }
