/*
 * Turns an item-based content-type function into an index-based one by applying it to items[idx].
 */
package pw.prirovik.chat.ui.components

/** Content-type lookup by index. */
internal class ItemContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? = contentType(items[idx])
}
