package pw.prirovik.core.utils

import kotlinx.coroutines.flow.StateFlow

/**
 * Platform player contract: positions are in milliseconds, and playback state and position are
 * exposed as observable flows.
 */
interface AudioPlayer {
    /**
     * Starts playing the audio at the specified [filePath].
     */
    fun play(filePath: String)

    /**
     * Pauses any currently running playback.
     */
    fun pause()

    /**
     * Stops playback.
     */
    fun stop()

    /**
     * Jumps to the millisecond offset in the currently loaded recording.
     */
    fun seekTo(positionMs: Long)

    /**
     * Whether the audio file is currently playing.
     */
    val isPlaying: StateFlow<Boolean>

    /**
     * Tracks the player position.
     */
    val currentPositionMs: StateFlow<Long>

    fun release()
}
