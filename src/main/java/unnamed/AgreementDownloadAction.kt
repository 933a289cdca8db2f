/*
 * Creates the archive's parent folders when needed and copies the whole stream into the file,
 * overwriting any file already at that path. Both the stream and the file are closed, even when
 * the copy fails.
 */
package unnamed

import java.io.File
import java.io.InputStream

/** Stores a downloaded agreement archive at its path before it is unpacked. */
class AgreementDownloadAction(private val zipPath: String, private val input: InputStream) {
    operator fun invoke() {
        val file = File(zipPath)
        file.parentFile?.mkdirs()
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
    }
}
