package pw.prirovik.core.utils

/**
 * Does nothing on desktop, so shared callers can invoke it unconditionally.
 */
object AutoStartHelper {
    fun promptAutoStart() {
        // Desktop JVM doesn't need an auto start prompt
    }
}
