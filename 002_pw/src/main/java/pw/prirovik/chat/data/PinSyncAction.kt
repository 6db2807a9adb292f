/*
 * Syncs the locally stored pins for one contact with the server's list. It fetches the pinned
 * messages, deletes local pins whose id the server no longer reports, then inserts every server
 * pin. Errors other than cancellation are logged and swallowed, so callers never see them.
 */
package pw.prirovik.chat.data

import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.PinnedMessage
import pw.prirovik.core.network.appJson
import pw.prirovik.core.utils.DevLogger

internal class PinSyncAction(
	private val repository: ChatRepository,
	private val contact: Contact,
) {
	suspend operator fun invoke() {
		try {
			val response = repository.client.prepareGet {
				url("/get-pinned-messages")
				// A positive roomId selects the room query, and any other value falls back to a
				// lookup by user_id.
				if (contact.roomId > 0) parameter("room_id", contact.roomId)
				else parameter("user_id", contact.userId)
			}.execute()

			if (response.status.isSuccess()) {
				val respText = response.bodyAsText().trim()
				// An empty body or the literal null both mean no pins, so neither reaches the JSON
				// decoder.
				val netPins: List<NetworkPinnedMessage> =
					if (respText == "null" || respText.isEmpty()) emptyList()
					else appJson.decodeFromString(respText)

				// 1. Разница: кто локально закрепился, но больше не значится на сервере
				val localPinsFlow = repository.messageDao.getPinnedMessagesForContact(contact.id).firstOrNull()
					?: emptyList()
				val serverPinIds = netPins.map { it.id }.toSet()

				// Pins are matched by pin id, but deletion is keyed on message id and contact id.
				localPinsFlow.forEach { localPin ->
					if (!serverPinIds.contains(localPin.pin.id)) {
						// Физически удаляем устаревшую строку закрепа из БД
						repository.messageDao.deletePinnedMessage(localPin.pin.messageId, contact.id)
					}
				}

				// 2. Список всех актуальных закрепов (глобальных и локальных) из сети — в базу
				netPins.forEach { netPin ->
					repository.messageDao.insertPinnedMessage(
						PinnedMessage(
							netPin.id,
							netPin.messageId,
							contact.id,
							netPin.global,
							netPin.pinnedAt,
						)
					)
				}
			} else {
				val status = response.status.value
				throw Exception("sendMessage server returned " + status + ":" + response.bodyAsText())
			}
		} catch (e: CancellationException) {
			// Rethrown so that coroutine cancellation is not swallowed by the generic catch below.
			throw e
		} catch (e: Exception) {
			DevLogger.log("PIN SYNC ERROR: Exception caught -> " + e::class.simpleName + ": " + e.message)
		}
	}
}
