package pw.prirovik.core.utils

/**
 * The width and height are the original's. thumbBytes may be null.
 */
actual class ImageMediaInfo(
    actual val thumbBytes: ByteArray?,
    actual val originalWidth: Int,
    actual val originalHeight: Int
)
