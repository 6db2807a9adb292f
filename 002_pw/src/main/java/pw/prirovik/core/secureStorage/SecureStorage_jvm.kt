/*
 * Creates the file-backed storage once, on the first getSecureStorage call, and hands out that
 * same instance afterwards.
 */
package pw.prirovik.core.secureStorage

import java.io.File
import pw.prirovik.core.utils.getMasterDataDir

internal val STORAGE_FILE = File(getMasterDataDir(), "preferences/secure_storage.properties")

private val secureStorageDelegate = lazy {
    JvmFileSecureStorage()
}

fun getSecureStorage(): SecureStorage = secureStorageDelegate.value
