package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Attachment

/**
 * Gallery: reports the attachment currently displayed to the view model.
 */
internal class GalleryPageChanged(
    private val viewModel: ChatWallViewModel,
) : (Attachment) -> Unit {
    /**
     * Called with the attachment now shown; passes it unchanged to the view model.
     */
    override fun invoke(attachment: Attachment) {
        viewModel.onGalleryPageChanged(attachment)
    }
}
