/*
 * Pairs a list of attachments with an index to start from.
 */
package pw.prirovik.chat.ui

import pw.prirovik.chat.model.Attachment

data class GalleryState(
  val images: List<Attachment>,
  val initialIndex: Int,
)
