package pw.prirovik.appSettings.ui

data class StorageStats(
    val images: Long = 0,
    val videos: Long = 0,
    val audios: Long = 0,
    val docs: Long = 0,
    val messages: Long = 0,
    val loading: Boolean = true
) {
    /**
     * Recomputed on each read and excludes loading, e.g. 1+2+3+0+4 = 10.
     */
    val total: Long get() = images + videos + audios + docs + messages
}
