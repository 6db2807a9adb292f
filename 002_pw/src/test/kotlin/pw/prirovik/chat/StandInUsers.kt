package pw.prirovik.chat

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertTrue
import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.ConnectionState
import pw.prirovik.chat.data.WebSocketManager
import pw.prirovik.chat.model.Contact
import pw.prirovik.chat.model.ShortContact
import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.database.createJvmDatabase
import pw.prirovik.standin.Profile
import pw.prirovik.standin.Sodium
import pw.prirovik.standin.StandInServer
import pw.prirovik.standin.State
import pw.prirovik.standin.User

/**
 * This process's one database, as the program has one, with its tables emptied. It is opened once: a
 * repository built by an earlier class (ReportsRepository) keeps the instance it found, and files
 * deleted under that instance left it writing to the old file while new connections read a new one.
 */
suspend fun emptyDatabase() {
    runCatching { AppDatabaseProvider.instance }.onFailure { AppDatabaseProvider.instance = createJvmDatabase() }
    with(AppDatabaseProvider.instance) {
        messageDao().run { clearAll(); removePendingDeletions(getAllPendingDeletions().map { it.messageId }) }
        contactDao().clearAll()
        reportDao().clearAll()
    }
}

/** The chat tests' start: an empty database and the stand-in, whose users log in with "secret-<name>". */
suspend fun startStandInWithEmptyDatabase(): State {
    emptyDatabase()
    AuthRepository.ensureSodiumInitialized()
    return StandInServer.start()
}

fun State.addUser(name: String, first: String = name): Int = newUserId().also {
    users[it] = User(it, Sodium.hashPassword("secret-$name"), Profile(firstName = first, email = "$name@mail.example", username = name))
}

suspend fun loginAs(name: String) {
    AuthRepository.logout()
    assertTrue(AuthRepository.login(name, "secret-$name").isSuccess)
}

suspend fun contactOf(userId: Int): Contact = requireNotNull(ChatRepositoryProvider.instance.findContact(ShortContact("u_$userId", userId)))

/** This device's socket, once connected. */
suspend fun connectSocket() {
    WebSocketManager.connect()
    withTimeout(10_000) { WebSocketManager.connectionState.first { it is ConnectionState.Connected } }
}
