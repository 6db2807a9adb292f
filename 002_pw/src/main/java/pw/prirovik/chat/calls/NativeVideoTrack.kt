/*
 * Holds a dev.onvoid.webrtc VideoTrack in a single read-only property.
 */
package pw.prirovik.chat.calls

import dev.onvoid.webrtc.media.video.VideoTrack

class NativeVideoTrack(val track: VideoTrack)
