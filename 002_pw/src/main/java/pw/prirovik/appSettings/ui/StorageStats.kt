package pw.prirovik.appSettings.ui

internal data class StorageStats(
    val images: Long = 0,
    val videos: Long = 0,
    val audio: Long = 0,
    val documents: Long = 0,
    val messages: Long = 0,
    val isCalculating: Boolean = true
) {
    /**
     * Recomputed on each read and excludes isCalculating, e.g. 1+2+3+0+4 = 10.
     */
    val total: Long get() = images + videos + audio + documents + messages
}
