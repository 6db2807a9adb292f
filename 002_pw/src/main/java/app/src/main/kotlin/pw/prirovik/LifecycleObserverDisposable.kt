/*
 * Dispose runs when the effect leaves composition or its keys change. It detaches the observer
 * from the lifecycle of the owner given at construction.
 */
package pw.prirovik

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Helper for DisposableEffect to remove observer.
 */
class LifecycleObserverDisposable(
  private val lifecycleOwner: LifecycleOwner,
  private val observer: LifecycleEventObserver
) : DisposableEffectResult {
  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
