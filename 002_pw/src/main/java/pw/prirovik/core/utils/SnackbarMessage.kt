/*
 * Carries one snackbar's text, optional action label and duration, defaulting to short.
 */
package pw.prirovik.core.utils

data class SnackbarMessage (
    val text: String,
    val actionLabel: String? = null,
    val duration: SnackbarDuration = SnackbarDuration.Short
)
