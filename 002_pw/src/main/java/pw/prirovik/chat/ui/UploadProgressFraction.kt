package pw.prirovik.chat.ui

import androidx.compose.runtime.State
import pw.prirovik.chat.data.MessageWithRelations

/** Upload progress fraction for the item's message; 0f when none is known. */
private class UploadProgressFraction(
    private val uploadProgressMapState: State<Map<String, Float>>,
    private val item: MessageWithRelations,
) : () -> Float {
    /**
     * Reading the state when called, not at construction, picks up later progress updates.
     */
    override fun invoke(): Float =
        uploadProgressMapState.value[item.message.id] ?: 0f
}
