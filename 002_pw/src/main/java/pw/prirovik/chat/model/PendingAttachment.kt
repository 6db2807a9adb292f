package pw.prirovik.chat.model

import pw.prirovik.core.utils.generateUUID

// ════════════════════════════════════════════════════════════════════════════
// Pending вложения — клиентская модель pending state.
// ════════════════════════════════════════════════════════════════════════════

/**
 * Локально выбранный файл до отправки: путь, имя, MIME-тип, категория и
 * необязательное превью. Равенство определяется только по id.
 */
data class PendingAttachment(
    val id: String = generateUUID(),
    val localPath: String,
    val mimeType: String,
    val name: String,
    val category: AttachmentCategory,
    val thumbBytes: ByteArray? = null,
    val width: Int = 0,
    val height: Int = 0,
    val duration: Int = 0,
) {
    /**
     * Identity is id alone: same-id instances are equal even if path or thumbnail differ. A
     * generated equals would compare thumbBytes by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingAttachment) return false
        return id == other.id
    }

    /**
     * Hashes only id to stay consistent with equals; copy() keeps the id unless given one.
     */
    override fun hashCode(): Int = id.hashCode()
}
