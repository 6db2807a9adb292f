package pw.prirovik.chat.ui

/**
 * index → key(items[index]). Used as the lazy list key
 * lambda.
 */
private class ItemKeyAt(
    private val key: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
