/*
 * Wraps one attachment download as a suspend call that hands the stored attachments, the
 * response's messages, the contact and the master key to the repository.
 */
package pw.prirovik.chat.data

import pw.prirovik.chat.model.Attachment
import pw.prirovik.chat.model.Contact

internal class AttachmentSaveAction(
	private val repository: ChatRepository,
	private val attachmentsToSave: List<Attachment>,
	private val response: MessagesResponse,
	private val contact: Contact,
	private val userMasterKey: String,
) {
	suspend operator fun invoke() {
		repository.downloadAttachments(attachmentsToSave, response.messages, contact, userMasterKey)
	}
}
