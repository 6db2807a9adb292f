/*
 * Adapts a per-attachment content-type function to the index form, returning
 * contentType(items[index]).
 */
package pw.prirovik.chat.ui.components

import pw.prirovik.chat.model.Attachment

internal class SharedMediaItemContentType(
    private val contentType: (Attachment) -> Any,
    private val items: List<Attachment>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
