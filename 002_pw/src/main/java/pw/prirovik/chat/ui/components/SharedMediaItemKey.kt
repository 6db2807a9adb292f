/*
 * Adapts a per-attachment key function to the index form, returning key(items[index]).
 */
package pw.prirovik.chat.ui.components

import pw.prirovik.chat.model.Attachment

internal class SharedMediaItemKey(
    private val key: (Attachment) -> Any,
    private val items: List<Attachment>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
