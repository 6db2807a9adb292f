/*
 * Lists how long a snackbar stays shown: short, long or indefinitely.
 */
package pw.prirovik.core.utils

enum class SnackbarDuration {
    Short,
    Long,
    Indefinite
}
