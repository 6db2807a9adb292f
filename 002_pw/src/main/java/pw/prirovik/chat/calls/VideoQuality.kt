/*
 * Fixed video presets, each giving pixel width, height, frame rate and display label.
 */
package pw.prirovik.chat.calls

enum class VideoQuality(val width: Int, val height: Int, val fps: Int, val label: String) {
    P240(320, 240, 15, "240p"),
    P480(640, 480, 24, "480p"),
    P720(1280, 720, 30, "720p"),
    P1080(1920, 1080, 30, "1080p")
}
