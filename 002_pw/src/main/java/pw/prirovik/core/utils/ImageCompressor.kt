/*
 * Shrinks an image so its longer side fits maxDimension, flattens it onto a white RGB canvas and
 * writes it as a JPEG at the given quality into the cache directory under a random name. It runs
 * on the IO dispatcher and returns the new file's absolute path, or null when the input cannot be
 * decoded, no JPEG writer exists, or any exception is thrown.
 */
package pw.prirovik.core.utils

import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageWriteParam
import javax.imageio.stream.FileImageOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageCompressor {

    suspend fun compressImage(filePath: String, maxDimension: Int = 1920, quality: Int = 75): String? = withContext(Dispatchers.IO) {
        try {
            val originalFile = File(filePath)
            val originalImage = ImageIO.read(originalFile) ?: return@withContext null

            val originalWidth = originalImage.width
            val originalHeight = originalImage.height
            val ratio = originalWidth.toFloat() / originalHeight.toFloat()

            val newWidth: Int
            val newHeight: Int

            // Example: 4000x3000 with a limit of 1920 gives ratio 1.333 and a result of 1920x1440;
            // square images take the else branch and stay square, and images within the limit keep
            // their size.
            if (originalWidth > maxDimension || originalHeight > maxDimension) {
                if (originalWidth > originalHeight) {
                    newWidth = maxDimension
                    newHeight = (maxDimension / ratio).toInt()
                } else {
                    newHeight = maxDimension
                    newWidth = (maxDimension * ratio).toInt()
                }
            } else {
                newWidth = originalWidth
                newHeight = originalHeight
            }

            // TYPE_INT_RGB has no alpha channel, so the white fill first makes transparent source
            // pixels come out white instead of black.
            val cleanImage = BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB)
            val g2d = cleanImage.createGraphics()

            g2d.color = Color.WHITE
            g2d.fillRect(0, 0, newWidth, newHeight)

            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            g2d.drawImage(originalImage, 0, 0, newWidth, newHeight, null)
            g2d.dispose()

            val outFile = File(getCacheDir(), "opt_comp_${UUID.randomUUID()}.jpg")

            val writers = ImageIO.getImageWritersByFormatName("jpg")
            if (!writers.hasNext()) {
                return@withContext null
            }

            val writer = writers.next()
            val writeParam = writer.defaultWriteParam
            writeParam.compressionMode = ImageWriteParam.MODE_EXPLICIT
            // A quality of 75 becomes 0.75 on the 0 to 1 scale the writer takes.
            writeParam.compressionQuality = quality / 100f

            FileImageOutputStream(outFile).use { fileOutput ->
                writer.output = fileOutput
                writer.write(null, IIOImage(cleanImage, null, null), writeParam)
            }

            writer.dispose()
            outFile.absolutePath

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
