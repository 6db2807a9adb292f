/*
 * Exposes navigation3's defaultContentKey as a singleton function object for entries.
 */
package pw.prirovik

import androidx.navigation3.runtime.defaultContentKey

object DefaultEntryContentKey : (Any) -> Any by { defaultContentKey(it) }
