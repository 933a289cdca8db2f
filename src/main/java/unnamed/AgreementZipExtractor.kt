/*
 * Stores a downloaded agreement archive and unpacks it. AgreementDownloadAction writes the stream
 * to the folder path plus ".zip", the archive is expanded into the folder path from
 * AgreementFileLocator.buildFilePath, and the zip is then deleted. Both paths come from the same
 * buildFilePath arguments, so the zip sits beside its folder.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.coroutineScope
import com.torvodor.app.ui.common.NetworkErrorHandler

suspend fun agreementZipExtractor(
    inputStream: InputStream?,
    fileLocator: AgreementFileLocator,
    index: Int,
    agreementName: String,
    agreementLocale: String
) {
    // A null stream returns before any path is built or any file is written.
    if (inputStream == null) return
    val zipPath = StringUtils3.concat(
        fileLocator.buildFilePath(agreementName, index, agreementLocale),
        ".zip"
    )
    coroutineScope { AgreementDownloadAction(zipPath, inputStream)() }
    val logger = fileLocator.logger
    logger.log("[Agreements][Download][Storing] $agreementName version $index to $zipPath")
    val zipFile = File(zipPath)
    unzipInto(zipFile, fileLocator.buildFilePath(agreementName, index, agreementLocale), fileLocator.context, logger, agreementName)
    val logger2 = fileLocator.logger
    logger2.log("[Deleting] $zipPath")
    // An exception from delete is only logged and does not reach the caller.
    try {
        zipFile.delete()
    } catch (e: Exception) {
        Logger2.logError(e, "%s", "[Agreements] ")
    }
}

/**
 * Unpacks zipFile's entries under basePath (an agreement's folder, the user manual's folder);
 * entries whose path would leave it are skipped.
 */
fun unzipInto(zipFile: File, basePath: String, context: Context, logger: AgreementLogger, name: String) {
    FileInputStream(zipFile).use { fis ->
        ZipInputStream(fis).use { zis ->
            val entries = generateSequence { zis.nextEntry }
            // The sequence ends when nextEntry returns null; each step also moves the stream to
            // that entry's data, so the copy below reads just the current entry.
            for (entry in entries) {
                val zipEntry = entry as ZipEntry
                val entryName = basePath + "/${zipEntry.name}"
                logger.log("[Unzipping] ${zipFile.path}")
                logger.log("[Saving] $entryName")
                // Skip entries whose path would leave the extraction folder
                val baseDir = File(basePath).canonicalPath
                // For example, with basePath /a/b an entry named ../x resolves to /a/x and is
                // skipped; the trailing separator also rejects a sibling such as /a/bc and an
                // entry that resolves to the folder itself.
                if (!File(entryName).canonicalPath.startsWith(baseDir + File.separator)) {
                    continue
                }
                if (zipEntry.isDirectory) {
                    File(entryName).mkdirs()
                    continue
                }
                val outputFile = File(entryName)
                // This is the length of a file already at the target path, 0 when none exists, not
                // the size of the entry being unpacked.
                val fileSize = outputFile.length()
                val availableBytes = AppUtils2.getAvailableBytes(context)
                // Throwing here skips the caller's delete, leaving the zip file on disk.
                if (availableBytes <= fileSize) {
                    throw StorageException("[Agreements] Not enough space to store $name")
                }
                val parentDir = outputFile.parentFile
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs()
                }
                outputFile.createNewFile()
                FileOutputStream(outputFile).use { fos ->
                    zis.copyTo(fos)
                }
            }
        }
    }
}
