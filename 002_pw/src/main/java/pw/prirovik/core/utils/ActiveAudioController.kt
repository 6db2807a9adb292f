package pw.prirovik.core.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton that tracks which audio file is currently playing across the application,
 * so that only one audio file plays at a time.
 */
object ActiveAudioController {
    private val _currentPlayingPath = MutableStateFlow<String?>(null)
    val currentPlayingPath = _currentPlayingPath.asStateFlow()

    /**
     * Called when playback of [path] starts.
     */
    fun notifyPlaying(path: String) {
        _currentPlayingPath.value = path
    }

    /**
     * Called when playback of [path] completes or is stopped; clears it only if it is still the current one.
     */
    fun notifyStopped(path: String) {
        // Clears only if this path is still current, so a late stop for an earlier file cannot
        // wipe out a newer file that has since started.
        if (_currentPlayingPath.value == path) {
            _currentPlayingPath.value = null
        }
    }
}
