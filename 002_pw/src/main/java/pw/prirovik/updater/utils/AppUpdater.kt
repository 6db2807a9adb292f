/*
 * Applies a downloaded update archive and restarts the application. installUpdate unpacks the zip
 * into a staging folder under the cache directory and writes a batch or bash script beside it. It
 * starts that script as a separate process, then ends the JVM so the script can overwrite the
 * installed files. The script gets the install folder, a log file in the master data directory's
 * logs folder, and the staging folder. getPlatformParam maps the OS name to a short platform
 * label.
 */
package pw.prirovik.updater.utils

import pw.prirovik.core.utils.getCacheDir
import pw.prirovik.core.utils.getMasterDataDir
import java.io.File
import java.util.zip.ZipFile
import kotlin.io.copyTo
import kotlin.io.deleteRecursively
import kotlin.io.use
import kotlin.io.writeText
import kotlin.system.exitProcess

class AppUpdater {

    fun installUpdate(filePath: String, url: String) {
        val zipFile = File(filePath)
        // A missing archive returns silently, so the app keeps running and nothing is logged.
        if (!zipFile.exists()) return

        val cacheDir = File(getCacheDir())

        // 1. Setup staging directory
        val extractedDir = File(cacheDir, "update_extracted")
        val logFile = File(File(getMasterDataDir(), "logs"), "dev.log").apply {
            if (!parentFile.exists()) parentFile.mkdirs()
        }

        // 2. Clean & Extract to Staging
        if (extractedDir.exists()) extractedDir.deleteRecursively()
        extractedDir.mkdirs()

        // The root is canonicalised once so each entry's canonical destination can be compared
        // with it as a path prefix.
        val extractedRoot = extractedDir.canonicalFile.toPath()
        ZipFile(zipFile).use { zip ->
            zip.entries().asSequence().forEach { entry ->
                val entryDestination = File(extractedDir, entry.name).canonicalFile
                // An entry name such as "../x" resolves outside the staging root and aborts
                // extraction with IOException before any script is written. Files already
                // extracted stay in staging.
                if (!entryDestination.toPath().startsWith(extractedRoot)) {
                    throw java.io.IOException("Zip entry is outside of the target directory: ${entry.name}")
                }
                if (entry.isDirectory) entryDestination.mkdirs()
                else {
                    // Parent folders are created here because an archive need not list a directory
                    // entry before the files inside it.
                    entryDestination.parentFile.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        entryDestination.outputStream().use { output -> input.copyTo(output) }
                    }
                }
            }
        }

        // 3. Script Generation
        val os = System.getProperty("os.name").lowercase()
        val isWindows = os.contains("win")
        // Under a jpackage launcher this property holds the executable path, so its parent is the
        // install folder. Otherwise the working directory is used.
        val appHome = System.getProperty("jpackage.app-path")
            ?.let { File(it).parentFile.absolutePath } ?: System.getProperty("user.dir")

        if (isWindows) {
            // The script polls up to 30 times, about one second apart via ping, trying to rename
            // the executable. After each failed rename it force-kills the process and retries.
            // Once the rename succeeds it xcopies staging into the install folder, relaunches and
            // deletes itself.
            val scriptContent = """
                @echo off
                :: Force CMD to use UTF-8 so our log output isn't mangled
                chcp 65001 > nul
                
                :: Read paths from arguments to completely bypass batch file encoding bugs!
                :: We use the tilde modifier to strip surrounding quotes cleanly.
                set "TARGET_DIR=%~1"
                set "LOG_FILE=%~2"
                set "EXTRACTED_DIR=%~3"
                set "EXE_PATH=%TARGET_DIR%\InterChat.exe"
                set RETRY_COUNT=0
                
                echo [%date% %time%] === STARTING WINDOWS UPDATE SCRIPT === >> "%LOG_FILE%"
                echo [%date% %time%] Extracted Dir: %EXTRACTED_DIR% >> "%LOG_FILE%"
                echo [%date% %time%] Target Dir: %TARGET_DIR% >> "%LOG_FILE%"
                
                :: --- PREEMPTIVE CLEANUP ---
                :: Use wildcard to sweep up any ghosts from previously failed updates
                echo [%date% %time%] Pre-cleaning any leftover PriroVik_old executables... >> "%LOG_FILE%"
                del /f /q "%TARGET_DIR%\InterChat_old_*.exe" >> "%LOG_FILE%" 2>&1
                
                :: --- Active Lock Polling Loop ---
                :WAITLOOP
                ping 127.0.0.1 -n 2 > nul
                
                set /A RETRY_COUNT=RETRY_COUNT+1
                if %RETRY_COUNT% GTR 30 (
                    echo [%date% %time%] FATAL ERROR: Timed out waiting for PriroVik.exe to unlock. >> "%LOG_FILE%"
                    goto END
                )
                
                echo [%date% %time%] Attempting to unlock (Attempt %RETRY_COUNT%)... >> "%LOG_FILE%"
                :: Add %RANDOM% so we never collide with a locked file
                ren "%EXE_PATH%" "PriroVik_old_%RANDOM%.exe" >> "%LOG_FILE%" 2>&1
                
                if errorlevel 1 (
                    echo [%date% %time%] File locked. Attempting taskkill... >> "%LOG_FILE%"
                    taskkill /F /IM PriroVik.exe >> "%LOG_FILE%" 2>&1
                    goto WAITLOOP
                )
                
                echo [%date% %time%] Unlock successful. Cleaning up old executables... >> "%LOG_FILE%"
                :: The wildcard (*) ensures we delete the one we just renamed, AND any others!
                del /f /q "%TARGET_DIR%\InterChat_old_*.exe" >> "%LOG_FILE%" 2>&1
                
                echo [%date% %time%] Copying new files... >> "%LOG_FILE%"
                xcopy "%EXTRACTED_DIR%\*" "%TARGET_DIR%\" /S /E /Y /I >> "%LOG_FILE%" 2>&1
                
                echo [%date% %time%] Restarting PriroVik... >> "%LOG_FILE%"
                cd /d "%TARGET_DIR%"
                start "" "%EXE_PATH%"
                
                :END
                echo [%date% %time%] === UPDATE SCRIPT FINISHED === >> "%LOG_FILE%"
                
                :: Delete this script silently
                (goto) 2>nul & del "%~f0"
            """.trimIndent()

            val updateScript = File(cacheDir, "update.bat").apply { writeText(scriptContent) }

            // Execute directly and hide the CMD window using /MIN
            // The paths are passed to the script as separate arguments
            val pb = ProcessBuilder("cmd.exe", "/c", "start", "\"\"", "/MIN", "update.bat", appHome, logFile.absolutePath, extractedDir.absolutePath)
            pb.directory(cacheDir)
            pb.start()
        } else {
            // Paths are interpolated into the text by Kotlin here rather than passed as arguments.
            // The two-second sleep gives this JVM time to exit before cp overwrites its files.
            val scriptContent = """
                #!/bin/bash
                sleep 2
                cp -R "${extractedDir.absolutePath}/"* "$appHome/"
                "$appHome/PriroVik" &
                rm -- "$0"
            """.trimIndent()

            val updateScript = File(cacheDir, "update.sh").apply {
                writeText(scriptContent)
                setExecutable(true)
            }
            // bash is invoked explicitly, so the script runs even if setExecutable had no effect.
            Runtime.getRuntime().exec(arrayOf("/bin/bash", updateScript.absolutePath))
        }

        // The JVM ends right after launching the script, and both scripts rely on that to free the
        // installed files.
        exitProcess(0)
    }

    fun openAppStore() {
    }

    /**
     * Returns "windows", "mac" or "linux" depending on the current operating system.
     */
    fun getPlatformParam(): String {
        val os = System.getProperty("os.name").lowercase()
        // "win" is tested first. For example, "Mac OS X" lowercased matches only "mac", and any
        // name with neither substring yields "linux".
        return when {
            os.contains("win") -> "windows"
            os.contains("mac") -> "mac"
            else -> "linux"
        }
    }
}
