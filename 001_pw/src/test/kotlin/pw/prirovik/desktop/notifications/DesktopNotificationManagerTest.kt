/*
 * Unit tests for the list kept by the DesktopNotificationManager singleton. They cover one entry
 * per chat that keeps its id, moves to the end and takes the newest body; a cap of ten that drops
 * the oldest; null chats never merging; dismissal by id; and clearing. Because the manager is a
 * shared object, clearAll after each test keeps the tests independent.
 */
package pw.prirovik.desktop.notifications

import com.ionspin.kotlin.crypto.LibsodiumInitializer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DesktopNotificationManagerTest {
    private val manager = DesktopNotificationManager

    init {
        // Libsodium is initialized when the test instance is created, before any test calls
        // showNotification.
        runBlocking { LibsodiumInitializer.initialize() }
    }

    @AfterEach
    fun clear() = manager.clearAll()

    @Test
    fun oneEntryPerChatKeepsItsIdAndMovesLast() {
        manager.showNotification("Ann", "hi", "chat-1")
        manager.showNotification("Bob", "yo", "chat-2")
        val firstId = manager.activeNotifications.value.first().id
        manager.showNotification("Ann", "again", "chat-1")

        val list = manager.activeNotifications.value
        assertEquals(listOf("chat-2", "chat-1"), list.map { it.chatId })
        assertEquals(firstId, list.last().id)
        assertEquals("again", list.last().body)
    }

    @Test
    fun keepsTheTenNewestAndNullChatsNeverMerge() {
        // Twelve entries, t0 to t11, all with a null chat, stay separate, and the cap keeps the
        // last ten: t2 to t11.
        repeat(12) { manager.showNotification("t$it", "b", null) }
        val list = manager.activeNotifications.value
        assertEquals(10, list.size)
        assertEquals("t2", list.first().title)
        assertEquals("t11", list.last().title)
    }

    @Test
    fun dismissRemovesOneAndClearRemovesAll() {
        manager.showNotification("a", "b", "c1")
        manager.showNotification("a", "b", "c2")
        manager.dismissNotification(manager.activeNotifications.value.first().id)
        // An unknown id leaves the list unchanged.
        manager.dismissNotification("unknown")
        assertEquals(listOf("c2"), manager.activeNotifications.value.map { it.chatId })
        manager.clearAll()
        assertEquals(emptyList<DesktopNotification>(), manager.activeNotifications.value)
    }
}
