package pw.prirovik

/**
 * Build configuration constants.
 */
object BuildConfig {
    /**
     * Indicates if this is a Play Store build.
     */
    @JvmField val IS_PLAY_STORE_BUILD: Boolean = false

    /**
     * Compile-time constant, so its value is inlined wherever it is used.
     */
    const val APP_VERSION = "0.7.90"
}
