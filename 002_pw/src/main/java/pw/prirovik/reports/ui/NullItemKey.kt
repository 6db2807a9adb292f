/*
 * A shared function that returns null for any item it gets.
 */
package pw.prirovik.reports.ui

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(
        it: Any?,
    ) = null
}
