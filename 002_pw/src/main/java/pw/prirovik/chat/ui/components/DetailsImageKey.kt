/*
 * Turns a key function of index and bytes into an index-only key lambda.
 */
package pw.prirovik.chat.ui.components

class DetailsImageKey(
    private val key: (Int, Any) -> Any,
    private val items: List<ByteArray>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
