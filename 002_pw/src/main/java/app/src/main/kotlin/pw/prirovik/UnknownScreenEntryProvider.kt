/*
 * An entry provider that never returns; it throws IllegalStateException naming the given key.
 */
package pw.prirovik

object UnknownScreenEntryProvider : (Any) -> androidx.navigation3.runtime.NavEntry<Any> by { error("Unknown screen $it") }
