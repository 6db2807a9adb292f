/*
 * Holds shared text, which may be null, together with URI strings.
 */
package pw.prirovik.core.utils

data class SharedContent (
    val text: String?,
    val uris: List<String>
)
