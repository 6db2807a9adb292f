package pw.prirovik.core.utils

/**
 * Platform-specific video opener. Call [rememberVideoOpener] in composable context
 * to get an instance. Each platform provides its own implementation.
 */
interface VideoOpener {
    /**
     * Each platform decides how a video at a local file path opens.
     */
    fun openVideo(localPath: String)
}
