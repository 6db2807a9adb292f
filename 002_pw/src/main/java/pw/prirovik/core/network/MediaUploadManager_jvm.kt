/*
 * Exposes one shared upload manager, created on first use.
 */
package pw.prirovik.core.network

val mediaUploadManager: MediaUploadManager by lazy { MediaUploadManager() }
