/*
 * Supplies one shared ChatRepository, built lazily on first access and reused afterwards.
 */
package pw.prirovik.chat.data

object ChatRepositoryProvider {
    val instance: ChatRepository by lazy {
        ChatRepository()
    }
}
