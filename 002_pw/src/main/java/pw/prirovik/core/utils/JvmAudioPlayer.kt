/*
 * Plays local audio files through JavaFX media and publishes whether it is playing and its
 * position as state flows. play either resumes the player already loaded for the same path, or
 * releases it and builds a new one that starts in its ready callback. While playing, a coroutine
 * on the given scope polls the position; pause, stop, end of media, errors and release cancel it.
 * The playWhenReady flag, shared by play, pause, stop and the ready callback, decides whether a
 * freshly loaded player starts.
 */
package pw.prirovik.core.utils

import java.io.File

import javafx.scene.media.Media
import javafx.scene.media.MediaPlayer
import javafx.util.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class JvmAudioPlayer(private val scope: CoroutineScope) : AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var currentLoadedPath: String? = null
    /**
     * Cleared by pause and stop so a player still loading does not start by itself when its ready
     * callback fires later.
     */
    private var playWhenReady = false

    private val _isPlaying = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _currentPositionMs = MutableStateFlow(0L)
    override val currentPositionMs: StateFlow<Long> = _currentPositionMs.asStateFlow()

    private var trackingJob: Job? = null

    init {
        // Start the JavaFX toolkit; it may already be running
        try {
            // Keeps the toolkit alive with no windows open; startup throws if the toolkit is
            // already running, which the catch ignores.
            javafx.application.Platform.setImplicitExit(false)
            javafx.application.Platform.startup { }
        } catch (e: Exception) { }
    }

    override fun play(filePath: String) {
        if (mediaPlayer != null && currentLoadedPath == filePath) {
            // A track that played to its end is rewound first so resuming restarts it from the
            // beginning.
            if (mediaPlayer?.currentTime == mediaPlayer?.media?.duration) {
                mediaPlayer?.seek(Duration.ZERO)
            }
            playWhenReady = true
            mediaPlayer?.play()
            _isPlaying.value = true
            startTracking()
            return
        }

        if (mediaPlayer != null) {
            // Disposes the old player and clears the loaded path before the new file is set up.
            release()
        }

        try {
            currentLoadedPath = filePath
            playWhenReady = true
            val file = File(filePath)

            val uri = file.toURI().toString()
            val media = Media(uri)

            // The player loads asynchronously, so playback and position tracking begin in the
            // ready callback, not here.
            mediaPlayer = MediaPlayer(media).apply {
                setOnReady {
                    if (!playWhenReady) return@setOnReady
                    play()
                    _isPlaying.value = true
                    startTracking()
                }
                // Rewinds and pauses instead of stopping, so the same player can be resumed from
                // the start.
                setOnEndOfMedia {
                    seek(Duration.ZERO)
                    pause()
                    _isPlaying.value = false
                    _currentPositionMs.value = 0L
                    stopTracking()
                }
                setOnError {
                    println("JavaFX Media Error: ${error.message}")
                    _isPlaying.value = false
                    stopTracking()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pause() {
        playWhenReady = false
        mediaPlayer?.pause()
        _isPlaying.value = false
        stopTracking()
    }

    /**
     * Unlike pause, this also rewinds and resets the published position to zero.
     */
    override fun stop() {
        playWhenReady = false
        mediaPlayer?.stop()
        mediaPlayer?.seek(Duration.ZERO)
        _isPlaying.value = false
        _currentPositionMs.value = 0L
        stopTracking()
    }

    /**
     * Takes milliseconds, e.g. 1500 becomes a 1.5 second Duration; the flow is updated at once
     * instead of waiting for the next poll.
     */
    override fun seekTo(positionMs: Long) {
        mediaPlayer?.seek(Duration(positionMs.toDouble()))
        _currentPositionMs.value = positionMs
    }

    override fun release() {
        stopTracking()
        mediaPlayer?.stop()
        mediaPlayer?.dispose()
        mediaPlayer = null
        currentLoadedPath = null
        _isPlaying.value = false
        _currentPositionMs.value = 0L
    }

    /**
     * Polls the position every 100 ms and ends by itself once isPlaying turns false; any earlier
     * job is cancelled first so only one poller runs.
     */
    private fun startTracking() {
        trackingJob?.cancel()
        trackingJob = scope.launch {
            while (isActive && _isPlaying.value) {
                mediaPlayer?.let {
                    _currentPositionMs.value = it.currentTime.toMillis().toLong()
                }
                delay(100)
            }
        }
    }

    private fun stopTracking() {
        trackingJob?.cancel()
        trackingJob = null
    }
}
