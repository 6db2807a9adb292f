/*
 * Reads an image file on the IO dispatcher, scales it so its longer side equals maxDimension, and
 * returns JPEG bytes with the original size. Any failure gives null bytes and zero dimensions.
 */
package pw.prirovik.core.utils

import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun generateImageThumbnailAndDimensions(filePath: String, maxDimension: Int = 320): ImageMediaInfo = withContext(Dispatchers.IO) {
    try {
        val file = File(filePath)
        if (!file.exists()) return@withContext ImageMediaInfo(null, 0, 0)
        
        // ImageIO returns null when no reader fits the file.
        val originalImage = ImageIO.read(file) ?: return@withContext ImageMediaInfo(null, 0, 0)
        
        val originalWidth = originalImage.width
        val originalHeight = originalImage.height
        
        if (originalWidth <= 0 || originalHeight <= 0) return@withContext ImageMediaInfo(null, 0, 0)
        
        val ratio = originalWidth.toFloat() / originalHeight
        val thumbWidth: Int
        val thumbHeight: Int
        
        // Example: 1920x1080 has ratio 1.78 and gives 320x180, while 1080x1920 gives 180x320.
        // Squares take the else branch, and smaller images are scaled up.
        if (originalWidth > originalHeight) {
            thumbWidth = maxDimension
            thumbHeight = (maxDimension / ratio).toInt()
        } else {
            thumbHeight = maxDimension
            thumbWidth = (maxDimension * ratio).toInt()
        }
        
        // Has no alpha channel, matching the JPEG encoding below.
        val thumbImage = BufferedImage(thumbWidth, thumbHeight, BufferedImage.TYPE_INT_RGB)
        val g2d = thumbImage.createGraphics()
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
        g2d.drawImage(originalImage, 0, 0, thumbWidth, thumbHeight, null)
        g2d.dispose()
        
        val outputStream = ByteArrayOutputStream()
        ImageIO.write(thumbImage, "jpg", outputStream)
        val thumbBytes = outputStream.toByteArray()
        
        ImageMediaInfo(thumbBytes, originalWidth, originalHeight)
    } catch (e: Exception) {
        e.printStackTrace()
        ImageMediaInfo(null, 0, 0)
    }
}
