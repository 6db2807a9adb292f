/*
 * Holds optional thumbnail bytes with an image's original pixel dimensions.
 */
package pw.prirovik.core.utils

class ImageMediaInfo(
    val thumbBytes: ByteArray?,
    val originalWidth: Int,
    val originalHeight: Int
)
