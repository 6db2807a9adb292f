package pw.prirovik.chat.ui

/** Key function for lazy list items that always yields a null key. */
private object NullItemKey : (Any?) -> Nothing? {
    /**
     * Every item gets the same null key, so none has its own identity.
     */
    override fun invoke(it: Any?): Nothing? = null
}
