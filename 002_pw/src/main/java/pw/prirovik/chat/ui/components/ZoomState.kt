package pw.prirovik.chat.ui.components

import androidx.compose.runtime.MutableState

// Reads and writes of the image viewer's zoom and pan state, as resetZoom and the double-tap
// handler call them.
internal fun zoomScale(scale: MutableState<Float>): Float = scale.value

internal fun setZoomScale(scale: MutableState<Float>, value: Float) { scale.value = value }

internal fun setZoomOffsetX(offsetX: MutableState<Float>, value: Float) { offsetX.value = value }

internal fun setZoomOffsetY(offsetY: MutableState<Float>, value: Float) { offsetY.value = value }
