package pw.prirovik.core.utils

import java.awt.Desktop
import java.io.File

/** Opens a downloaded video in the desktop's default program for its type. */
class JvmVideoOpener : VideoOpener {
    override fun openVideo(localPath: String) {
        // Desktop.open may wait on the desktop environment, so it runs off the UI thread.
        Thread {
            try {
                Desktop.getDesktop().open(File(localPath))
            } catch (e: Exception) {
                println("JvmVideoOpener: cannot open $localPath: ${e.message}")
            }
        }.start()
    }
}
