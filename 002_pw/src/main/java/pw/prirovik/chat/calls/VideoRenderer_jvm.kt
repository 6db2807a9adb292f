/*
 * Shows a WebRTC video track in Compose. A sink added to the track turns each frame's I420 planes
 * into ARGB pixels, rotates the image by the frame's rotation and writes it to Compose state. The
 * Box below draws that state, cropped, inside a rounded black frame. The sink is added when the
 * composable starts with a track and removed on dispose or when the track changes. Frames that
 * throw are dropped, and every frame is released in the finally block.
 */
package pw.prirovik.chat.calls

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import dev.onvoid.webrtc.media.video.I420Buffer
import dev.onvoid.webrtc.media.video.VideoTrackSink

import java.awt.image.BufferedImage

@Composable
fun VideoRenderer(
    videoTrack: NativeVideoTrack,
    modifier: Modifier,
    cornerRadius: Int
) {
    // Holds the latest converted frame and stays null until the first one arrives, so until then
    // only the black background shows; each write replaces the previous frame.
    var imageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }

    // Keyed on videoTrack, so passing a different track removes the old sink before a new one is
    // added.
    DisposableEffect(videoTrack) {
        val sink = VideoTrackSink { frame ->
            var i420Copy: I420Buffer? = null
            try {
                val buffer = frame.buffer
                val i420 = buffer.toI420()
                if (i420 != null) {
                    // When toI420 returns the same buffer, it is released with the frame below;
                    // only a separately made copy is released, in the finally block.
                    if (i420 != buffer) i420Copy = i420
                    val width = i420.width
                    val height = i420.height
                    val yData = i420.dataY
                    val uData = i420.dataU
                    val vData = i420.dataV
                    val yStride = i420.strideY
                    val uStride = i420.strideU
                    val vStride = i420.strideV

                    // Convert the I420 (YUV 4:2:0) planes to packed ARGB pixels
                    val argb = IntArray(width * height)
                    // Each U and V sample covers a 2x2 block of Y pixels, hence r / 2 and c / 2;
                    // rows are indexed by stride, not width, because planes may be padded.
                    // Example: pixel (r=3, c=5) reads chroma at row 1, column 2.
                    for (r in 0 until height) {
                        for (c in 0 until width) {
                            val yIdx = r * yStride + c
                            val uIdx = (r / 2) * uStride + (c / 2)
                            val vIdx = (r / 2) * vStride + (c / 2)

                            val y = (yData.get(yIdx).toInt() and 0xFF)
                            val u = (uData.get(uIdx).toInt() and 0xFF) - 128
                            val v = (vData.get(vIdx).toInt() and 0xFF) - 128

                            // Full-range YCbCr to RGB with BT.601 weights; for example y=100, v=50
                            // gives red = 100 + 70.1, truncated to 170.
                            var red = (y + 1.402 * v).toInt()
                            var green = (y - 0.344 * u - 0.714 * v).toInt()
                            var blue = (y + 1.772 * u).toInt()

                            // Results can leave 0..255, e.g. y=250, v=100 gives red 390, which is
                            // clamped to 255.
                            red = red.coerceIn(0, 255)
                            green = green.coerceIn(0, 255)
                            blue = blue.coerceIn(0, 255)

                            argb[r * width + c] = (0xFF shl 24) or (red shl 16) or (green shl 8) or blue
                        }
                    }

                    val bufferedImage = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
                    bufferedImage.setRGB(0, 0, width, height, argb, 0, width)

                    // For 90 and 270 the output swaps dimensions, so 640x480 becomes 480x640. The
                    // drawing moves the origin to the new center, rotates, then shifts back by
                    // half the source size so the image stays centered.
                    val finalImage = if (frame.rotation != 0) {
                        val newW = if (frame.rotation == 90 || frame.rotation == 270) height else width
                        val newH = if (frame.rotation == 90 || frame.rotation == 270) width else height
                        val rotated = BufferedImage(newW, newH, BufferedImage.TYPE_INT_ARGB)
                        val g2d = rotated.createGraphics()
                        g2d.translate(newW / 2.0, newH / 2.0)
                        g2d.rotate(Math.toRadians(frame.rotation.toDouble()))
                        g2d.translate(-width / 2.0, -height / 2.0)
                        g2d.drawImage(bufferedImage, 0, 0, null)
                        g2d.dispose()
                        rotated
                    } else {
                        bufferedImage
                    }

                    imageBitmap = finalImage.toComposeImageBitmap()
                }
            } catch (t: Throwable) {
                // The frame is skipped and the last shown bitmap stays on screen.
                println("Dropped corrupted video frame: ${t.message}")
            } finally {
                try { i420Copy?.release() } catch (_: Exception) {}
                // Each release has its own try, so a failure in one cannot skip the other.
                try { frame.release() } catch (_: Exception) {}
            }
        }

        videoTrack.track.addSink(sink)

        onDispose {
            // Stops frames being delivered into the state of a composition that has left.
            videoTrack.track.removeSink(sink)
        }
    }

    Box(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)).background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Crop fills the whole box and cuts off the edges when the frame's aspect ratio differs
        // from the box's.
        imageBitmap?.let {
            Image(
                bitmap = it,
                contentDescription = "Video Stream",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
