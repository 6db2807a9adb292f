/*
 * Forwards each save request unchanged to the onSave callback given at construction.
 */
package pw.prirovik.core.utils

class FileSaver(
    private val onSave: (sourceFilePath: String, suggestedFileName: String) -> Unit
) {
    fun saveFile(sourceFilePath: String, suggestedFileName: String) {
        onSave(sourceFilePath, suggestedFileName)
    }
}
