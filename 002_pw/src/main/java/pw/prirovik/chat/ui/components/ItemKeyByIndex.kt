package pw.prirovik.chat.ui.components

/** Key lookup by index: applies the key function to the item at that index. */
internal class ItemKeyByIndex(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when idx lies outside the items list.
     */
    override fun invoke(idx: Int): Any? = key(items[idx])
}
