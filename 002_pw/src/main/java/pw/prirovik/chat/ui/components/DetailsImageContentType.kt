package pw.prirovik.chat.ui.components

class DetailsImageContentType(
    private val items: List<ByteArray>
) : (Int) -> Any? {
    // All attached images share the same (unspecified) content type.
    override fun invoke(index: Int): Any? {
        val item = items[index]
        // Null for every index lets the lazy list reuse any thumbnail's composition.
        return null
    }
}
