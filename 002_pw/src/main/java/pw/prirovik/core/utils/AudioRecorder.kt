/*
 * startRecording opens a 16-bit mono capture line and hands it to a background thread that streams
 * it into a newly named file. stopRecording or cancelRecording then stop and close the line, which
 * ends that stream, and wait up to one second for the writer thread. The three fields carry this
 * state between calls, so startRecording must run first.
 */
package pw.prirovik.core.utils

import java.io.File
import java.util.UUID
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.DataLine
import javax.sound.sampled.TargetDataLine
import pw.prirovik.chat.model.AttachmentCategory
import pw.prirovik.chat.model.PendingAttachment

// Records microphone input into a WAV file in the cache directory and returns it as a PendingAttachment.
class AudioRecorder {
    private var targetLine: TargetDataLine? = null
    private var currentFile: File? = null
    private var recordingThread: Thread? = null

    fun startRecording() {
        val cacheDir = File(getCacheDir())
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // currentFile is set before the line is opened, so it is non-null even when opening fails
        // and no file gets written.
        currentFile = File(cacheDir, "record_${UUID.randomUUID()}.wav")

        try {
            // 44100Hz, 16 bits, Mono
            val format = AudioFormat(44100f, 16, 1, true, true)
            val info = DataLine.Info(TargetDataLine::class.java, format)
            if (!AudioSystem.isLineSupported(info)) {
                println("JVM AudioRecorder: Microphone line not supported")
                return
            }
            targetLine = AudioSystem.getLine(info) as TargetDataLine
            targetLine?.open(format)
            targetLine?.start()

            recordingThread = kotlin.concurrent.thread(start = true) {
                try {
                    val ais = AudioInputStream(targetLine)
                    // Blocks this thread until stopRecording or cancelRecording stops and closes
                    // the line.
                    AudioSystem.write(ais, AudioFileFormat.Type.WAVE, currentFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopRecording(): PendingAttachment? {
        targetLine?.stop()
        targetLine?.close()
        targetLine = null
        recordingThread?.join(1000) // Wait gracefully for write to finish
        recordingThread = null

        currentFile?.let { file ->
            if (file.exists()) {
                var durationSec = 0
                try {
                    val audioFileFormat = AudioSystem.getAudioFileFormat(file)
                    val frames = audioFileFormat.frameLength
                    val frameRate = audioFileFormat.format.frameRate
                    // Duration is whole seconds, truncated: 110250 frames at 44100 frames per
                    // second gives 2.5, stored as 2. An unknown or zero length leaves 0.
                    if (frames > 0 && frameRate > 0) {
                        durationSec = (frames / frameRate).toInt()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return PendingAttachment(
                    localPath = file.absolutePath,
                    mimeType = "audio/wav",
                    name = file.name,
                    category = AttachmentCategory.AUDIO,
                    duration = durationSec
                )
            }
        }
        // Reached when no recording was started or its file was never created.
        return null
    }

    fun cancelRecording() {
        targetLine?.stop()
        targetLine?.close()
        targetLine = null
        recordingThread?.join(1000)
        recordingThread = null
        // Deletes the partial file and clears currentFile so that a later stopRecording returns
        // null.
        currentFile?.delete()
        currentFile = null
    }
}
