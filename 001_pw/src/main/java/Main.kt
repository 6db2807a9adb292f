/*
 * Starts the desktop app by enforcing a single running instance, installing a crash logger, wiring
 * the bundled libsodium native library into LibsodiumInitializer through JNA and reflection,
 * touching the core singletons, and then opening the Compose window. The order matters: the
 * single-instance check may exit the process before anything else is created, and libsodium is
 * loaded before the core components start.
 */
import androidx.compose.ui.window.application

import com.sun.jna.Library

import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.nio.file.Files

import pw.prirovik.core.database.AppDatabaseProvider
import pw.prirovik.core.database.createJvmDatabase
import pw.prirovik.core.preferences.appPreferences
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.getMasterDataDir
import pw.prirovik.desktop.DesktopApp
import pw.prirovik.desktop.SingleInstanceManager

fun main() {
    // Single Instance Check MUST come first
    SingleInstanceManager.checkAndStart()

    // Global crash handler
    val logDir = java.io.File(getMasterDataDir(), "logs")
    // The directory is created up front so that the handler's appendText calls have somewhere to
    // write.
    if (!logDir.exists()) logDir.mkdirs()
    val logFile = java.io.File(logDir, "crash.log")
    
    // Each uncaught exception on any thread appends three things to crash.log: a timestamped
    // header, the stack trace, and a blank separator line.
    Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
        logFile.appendText("[${java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())}] Uncaught Exception in thread ${thread.name}:\n")
        // The stream opens in append mode with autoflush, and use closes it, so the trailing
        // newline lands after the full trace.
        java.io.PrintStream(java.io.FileOutputStream(logFile, true), true).use { throwable.printStackTrace(it) }
        logFile.appendText("\n")
    }
    
    // Manually initialize Libsodium
    preloadLibsodium()

    // Initialize Core Components
    appPreferences
    // This is called only for its side effect, and its result is discarded.
    getSecureStorage()
    // The database is assigned before application starts, so DesktopApp can read the instance.
    AppDatabaseProvider.instance = createJvmDatabase()

    application {
        DesktopApp()
    }
}

/**
 * Copies the platform's libsodium from resources into a temp directory, loads it with JNA, stores
 * the result in LibsodiumInitializer's sodiumJna field, and sets that class's boolean fields to
 * true. Failures are logged to stdout and a temp log and never thrown, so main continues either
 * way.
 */
private fun preloadLibsodium() {
    val logFile = File(System.getProperty("java.io.tmpdir"), "prirovik_native_bypass.log")
    fun log(msg: String) {
        println(msg)
        // Log write errors are swallowed so that logging can never abort loading.
        try { logFile.appendText(msg + "\n") } catch (e: Exception) {}
    }
    
    // writeText truncates the log, so each launch starts a fresh file.
    try { logFile.writeText("=== Starting Native Libsodium Bypass (JNA Injection) ===\n") } catch (e: Exception) {}

    try {
        // 1. Determine OS and correct filename
        val osName = System.getProperty("os.name").lowercase()
        val osArch = System.getProperty("os.arch").lowercase()
        val libName = when {
            osName.contains("win") -> "libsodium.dll"
            osName.contains("mac") -> "libsodium.dylib"
            // For example, Linux on aarch64 gives libsodium-arm64.so, and any unmatched OS falls
            // back to libsodium.so.
            osName.contains("linux") -> if (osArch.contains("aarch64")) "libsodium-arm64.so" else "libsodium.so"
            else -> "libsodium.so"
        }

        log("Looking for internal resource: /native/$libName")
        
        // 2. Extract the binary from the JAR to a temporary directory
        val libStream = object {}.javaClass.getResourceAsStream("/native/$libName")
        // A missing resource returns without loading anything.
        if (libStream == null) {
            log("FATAL: Could not find /native/$libName in application resources.")
            return
        }

        val tempDir = Files.createTempDirectory("prirovik_jna_").toFile()
        // deleteOnExit runs in reverse registration order, so the file is removed before its
        // directory, which is then empty.
        tempDir.deleteOnExit()
        val tempLibFile = File(tempDir, libName)
        tempLibFile.deleteOnExit()
        
        libStream.use { input -> tempLibFile.outputStream().use { output -> input.copyTo(output) } }
        log("Extracted to: ${tempLibFile.absolutePath}")

        // 3. Force JNA to use the new location
        System.setProperty("jna.library.path", tempDir.absolutePath)

        // 4. Load the C library through JNA
        log("Initializing JNA bypass...")
        val jnaHookClass = Class.forName("com.ionspin.kotlin.crypto.LibsodiumInitializer")
        // The public INSTANCE field is tried first, and the declared field is made accessible as a
        // fallback.
        val instanceField = try {
            jnaHookClass.getField("INSTANCE")
        } catch (e: Exception) {
            jnaHookClass.getDeclaredField("INSTANCE").apply {
                isAccessible = true
            }
        }
        // get(null) reads the field statically.
        val jnaInstance = instanceField.get(null)
        
        // Find the JNA interface field the library uses
        val sodiumField = jnaHookClass.declaredFields.find { it.name == "sodiumJna" }
        if (sodiumField != null) {
            sodiumField.isAccessible = true
            val sodiumJnaInterfaceType = sodiumField.type as Class<Library>
            
            // Load the extracted local file
            val loadedSodiumLibrary = com.sun.jna.Native.load(tempLibFile.absolutePath, sodiumJnaInterfaceType)
            sodiumField.set(jnaInstance, loadedSodiumLibrary)
            log("✅ JNA Proxy successfully created and injected into sodiumJna!")
        } else {
            log("⚠️ Could not find 'sodiumJna' field in LibsodiumInitializer.")
        }

        // 5. Flip every boolean flag to true
        var initializedFlag = false
        for (field in jnaHookClass.declaredFields) {
            // Every boolean-typed declared field is set, whatever its name.
            if (field.type == Boolean::class.javaPrimitiveType || (field.type as Any) == Boolean) {
                field.isAccessible = true
                field.set(jnaInstance, true)
                log("✅ Flipped boolean flag '${field.name}' to true")
                initializedFlag = true
            }
        }
        
        // Success is reported only if at least one field was set.
        if (initializedFlag) {
            log("SUCCESS! App is ready to encrypt and launch.")
        }

    } catch (e: Exception) {
        log("FATAL ERROR during bypass: ${e.message}")
        try { e.printStackTrace(PrintStream(FileOutputStream(logFile, true), true)) } catch (io: Exception) {}
    }
}
