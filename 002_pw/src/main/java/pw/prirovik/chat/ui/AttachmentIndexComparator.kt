package pw.prirovik.chat.ui

import androidx.compose.runtime.State
import pw.prirovik.chat.model.Attachment

// Reading value registers a snapshot read, as readBubbleColor does for the bubble colour.
private fun readGalleryState(galleryState: State<GalleryState?>): GalleryState? = galleryState.value

// Orders attachments by their position in the gallery's image list
class AttachmentIndexComparator(
    private val currentMap: Map<String, Attachment>,
    private val galleryState: State<GalleryState?>
) : Comparator<Attachment> {
    /**
     * Attachments missing from currentMap rank as 0, and indexOf gives -1 for ones absent from
     * images, so those sort first. The gallery state must be non-null when a match exists.
     */
    override fun compare(a: Attachment, b: Attachment): Int {
        val aMatch: Attachment? = currentMap[a.id]
        val aIndex = if (aMatch != null) readGalleryState(galleryState)!!.images.indexOf(
            aMatch
        ) else 0
        val bMatch: Attachment? = currentMap[b.id]
        val bIndex = if (bMatch != null) readGalleryState(galleryState)!!.images.indexOf(
            bMatch
        ) else 0
        return aIndex.compareTo(bIndex)
    }
}
