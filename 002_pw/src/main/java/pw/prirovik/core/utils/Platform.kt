/*
 * Reports a desktop platform with fixed flags and detects the operating system from lowercase
 * substrings of the os.name property.
 */
package pw.prirovik.core.utils

object Platform {
    private val osName = System.getProperty("os.name").lowercase()

    val isAndroid = false
    val isDesktop = true
    val isIos = false

    val isWindows = osName.contains("win")
    val isLinux = osName.contains("nix") || osName.contains("nux") || osName.contains("aix")
    val isMac = osName.contains("mac")
}
