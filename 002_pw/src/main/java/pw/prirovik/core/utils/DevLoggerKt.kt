@file:JvmName("DevLoggerKt")

package pw.prirovik.core.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

/**
 * A simple profiling utility that logs the execution time of a block.
 * Usage: profileBlock("Message Decrypt") { ... }
 */
inline fun <T> profileBlock(tag: String, block: () -> T): T {
    val start = kotlin.time.Clock.System.now().toEpochMilliseconds()
    val result = block()
    val duration = kotlin.time.Clock.System.now().toEpochMilliseconds() - start
    // Only blocks taking more than 3 ms are logged. Timing uses wall-clock milliseconds.
    if (duration > 3) {
        DevLogger.log("PROFILER", "$tag took $duration ms")
    }
    return result
}

/**
 * Creates a composable that logs its recomposition count.
 * Usage: RecompositionLogger("MessageItem")
 */
@Composable
fun RecompositionLogger(tag: String) {
    // A remembered array survives recomposition, and changing it triggers no recomposition, unlike
    // state.
    val count = remember { IntArray(1) }
    // Runs after each applied composition, so the count tracks committed recompositions.
    SideEffect {
        count[0]++
        DevLogger.log("PROFILER", "$tag recomposed ${count[0]} times")
    }
}
