package pw.prirovik.core.utils

import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

object DevLogger {
    const val ENABLED = true
    const val MAX_LOG_LINES = 4000
    
    // Common spammers to exclude from exports
    val SPAM_FILTERS = listOf(
        "ViewRootImplStubImpl", 
        "onAnimationUpdate", 
        "Choreographer", 
        "OpenGLRenderer", 
        "Recreate new EGLImage since dataspace changed"
    )
    
    /**
     * Logs a development message prefixed with the current date and time.
     * @param message The message to log.
     */
    fun log(prefix: String, message: String = "") {
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // Month and day are padded to two digits; for example, month 3 and day 7 become "03" and
        // "07".
        val date = "${now.year}-${now.month.number.toString().padStart(2, '0')}-${now.day.toString().padStart(2, '0')}"
        val time = "${now.hour.toString().padStart(2, '0')}:${now.minute.toString().padStart(2, '0')}:${now.second.toString().padStart(2, '0')}"
        
        // A blank message, including whitespace only, drops the trailing ": " so only the prefix
        // follows the timestamp.
        val fullMessage = when {
            message.isNotBlank() -> "$date $time: $prefix: $message"
            else -> "$date $time: $prefix"
        }
        writeLog(fullMessage)
    }
}
