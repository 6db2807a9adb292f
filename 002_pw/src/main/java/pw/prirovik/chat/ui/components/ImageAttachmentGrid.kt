/*
 * Lays out a message's image attachments as a compact tile grid, choosing the arrangement from the
 * list size: one image at its own proportions, two side by side, three as a pair above a
 * full-width tile, and four or more as a 2x2 block. ImageAttachmentGrid decides where each tile
 * goes and how large it is, while ImageCell draws a single tile from the attachment's local file
 * and can dim it under a "+N" label. Each tile's click hands its own Attachment back through
 * onImageClick.
 */
package pw.prirovik.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pw.prirovik.chat.model.Attachment

/**
 * A grid for displaying image attachments.
 *
 * @param images List of image attachments to display. Should be filtered beforehand.
 * @param onImageClick Callback when an image is clicked, provides the clicked attachment.
 * @param modifier Modifier for the grid container.
 */
@Composable
fun ImageAttachmentGrid(
    images: List<Attachment>,
    onImageClick: (Attachment) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing at all, not even an empty Column, so callers need no separate
    // check.
    if (images.isEmpty()) return

    val spacing = 4.dp
    val cornerRadius = RoundedCornerShape(4.dp)

    // Clipping the Column rounds the outer corners of the whole group, and spacedBy puts 4dp
    // between rows; in the one and two image cases there is only one child, so the spacing has no
    // effect.
    Column(modifier = modifier.fillMaxWidth().clip(cornerRadius), verticalArrangement = Arrangement.spacedBy(spacing)) {
        when (images.size) {
            1 -> {
                val image = images[0]
                // A zero or negative dimension counts as unknown, which keeps the division below
                // and aspectRatio from receiving zero, infinite or NaN values; the 1f is never
                // applied because aspectRatio is only used when this is true.
                val useAspectRatio = image.width > 0 && image.height > 0
                // For example, a 1200x800 image gives 1.5, so the tile's height becomes its width
                // divided by 1.5.
                val aspectRatio = if (useAspectRatio) image.width.toFloat() / image.height.toFloat() else 1f

                ImageCell(
                    attachment = image,
                    onClick = { onImageClick(image) },
                    modifier =
                        if (useAspectRatio) {
                            // The pixel width is reused as a dp cap, so a 300-pixel-wide image is
                            // at most 300dp wide; aspectRatio then derives the height from
                            // whatever width results, and Fit shows the whole image without
                            // cropping.
                            Modifier.widthIn(max = image.width.dp).aspectRatio(aspectRatio)
                        } else {
                            // Fallback to fixed height if dimensions are missing
                            Modifier.fillMaxWidth().heightIn(max = 350.dp)
                        },
                    contentScale = if (useAspectRatio) ContentScale.Fit else ContentScale.Crop,
                )
            }

            // Weight 1f on both cells splits the row width equally after the 4dp gap, and the
            // fixed 150dp height with the default Crop makes the two tiles match regardless of
            // their source shapes.
            2 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageCell(
                        attachment = images[0],
                        onClick = { onImageClick(images[0]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                    )
                    ImageCell(
                        attachment = images[1],
                        onClick = { onImageClick(images[1]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                    )
                }
            }

            3 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageCell(
                        attachment = images[0],
                        onClick = { onImageClick(images[0]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                    )
                    ImageCell(
                        attachment = images[1],
                        onClick = { onImageClick(images[1]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                    )
                }
                // The third image sits outside the Row, directly in the Column, so it spans the
                // full width beneath the pair.
                ImageCell(
                    attachment = images[2],
                    onClick = { onImageClick(images[2]) },
                    modifier = Modifier.fillMaxWidth().height(150.dp),
                )
            }

            else -> {
                // 4+ images: 2x2 grid, optionally with +N overlay on the 4th
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageCell(
                        attachment = images[0],
                        onClick = { onImageClick(images[0]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                    )
                    ImageCell(
                        attachment = images[1],
                        onClick = { onImageClick(images[1]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageCell(
                        attachment = images[2],
                        onClick = { onImageClick(images[2]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                    )

                    // With 7 images this is 3, so the fourth tile reads "+3"; with exactly 4 it is
                    // 0, which takeIf turns into null so no overlay appears. Images past index 3
                    // get no tile of their own.
                    val remainingCount = images.size - 4
                    ImageCell(
                        attachment = images[3],
                        onClick = { onImageClick(images[3]) },
                        modifier = Modifier.weight(1f).height(150.dp),
                        overlayCount = remainingCount.takeIf { it > 0 },
                    )
                }
            }
        }
    }
}

/**
 * Draws one tile at the size the caller's modifier gives it; an overlayCount of null or zero or
 * less shows no label, and contentScale defaults to Crop.
 */
@Composable
private fun ImageCell(
    attachment: Attachment,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    overlayCount: Int? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // Clip comes before clickable so the press feedback stays inside the rounded shape, and the
    // light gray background shows while the image loads or when there is none.
    Box(
        modifier =
            modifier.clip(RoundedCornerShape(4.dp)).clickable(onClick = onClick).background(Color.LightGray) // Basic fallback background
    ) {
        // The full local file is preferred over the thumbnail; if both paths are null, no image is
        // drawn and only the gray background is visible.
        val imageModel = attachment.localPath ?: attachment.localThumbPath

        AsyncImage(
            model = imageModel,
            contentDescription = attachment.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
        )

        // Optional overlay for "+N" remaining items
        if (overlayCount != null && overlayCount > 0) {
            // Declared after AsyncImage, so it is drawn on top, and the half-transparent black
            // dims the image so the white count stays readable.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = "+$overlayCount", color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
