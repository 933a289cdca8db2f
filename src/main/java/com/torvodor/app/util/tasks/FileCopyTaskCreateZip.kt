/*
 * Packs a list of file paths into a timestamped zip in the app's files directory and offers it
 * through a share chooser backed by the app's FileProvider. The archive name is built from the app
 * name (chosen by a package check), the country code and the current time. One existing zip in
 * that directory is deleted. Each input is then streamed into an entry named by its last path
 * segment. Finally the provider authority is resolved and the chooser is started with read and
 * write URI grants. The passed scope is cancelled after the chooser starts and after a zip
 * failure, but not when the provider lookup fails.
 */
package com.torvodor.app.util.tasks

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.FileProvider
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.ConfigTag
import com.torvodor.app.util.CoroutineUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AppUtils2

internal suspend fun createZip(scope: CoroutineScope, context: Context, fileNames: ArrayList<String>) {
    var fileName: String
    var startsWithSleep: String
    var str = context.filesDir.toString() + File.separator
    fileName = if(AppUtils2.isLibre2Package(context)) {
        context.getString(R.string.appName_2)
    } else {
        context.getString(R.string.appNameValue)
    }
    // Every whitespace character becomes an underscore, so "My App" turns into "My_App".
    startsWithSleep = Regex("\\s").replace(fileName,"_")
    // The space inside the timestamp is also replaced, giving
    // name_country_Android_data_date_time.zip, with the colons of the time kept.
    fileName = startsWithSleep + "_" + App.countryConfig.getValue(ConfigTag.CountryCode) + "_" + "Android" + "_" + "data_" + Regex("\\s").replace(SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Date(System.currentTimeMillis())),"_") + ".zip"
    val arrayList= arrayListOf<String>()
    // listFiles returns null when the path is not a readable directory, in which case no old
    // archive is deleted.
    val listFiles = File(str).listFiles()
    if (listFiles != null) {
        for (file in listFiles) {
            if (file.isFile) {
                // Lowercasing lets names ending in ".ZIP" match as well.
                startsWithSleep = file.name.lowercase()
                if (startsWithSleep.endsWith(".zip")) {
                    arrayList.add(file.absolutePath)
                }
            }
        }
    }
    // Only the first archive found is removed
    var fileDeleted = false
    for(s in arrayList) {
        if (s.endsWith(".zip")) {
            fileDeleted = File(s).delete()
            break
        }
    }
    Timber.d("Old file deleted: %s",fileDeleted)
    str += fileName
    Timber.d("TAG %s",str)
    try {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(str))).use { out ->
            val data = ByteArray(80000)
            for(string in fileNames) {
                Timber.d("Compress %s","Adding: $string")
                BufferedInputStream(FileInputStream(string), 80000).use{ origin ->
                    val entry = ZipEntry(string.substring(string.lastIndexOf(File.separator)+1))
                    out.putNextEntry(entry)
                    // Copies in chunks of up to 80000 bytes until read returns -1 at end of
                    // stream.
                    var count = origin.read(data, 0, 80000)
                    while(count!=-1) {
                        out.write(data, 0, count)
                        count = origin.read(data, 0, 80000)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Removes the partly written archive before reporting the error.
        File(str).delete()
        // Nothing is shared; the user is told on the main thread, as createDeviceAppInfo does.
        withContext(Dispatchers.Main.immediate) {
            Toast.makeText(context, "Failed to create the zip file: $e", Toast.LENGTH_LONG).show()
        }
        CoroutineUtils.cancelScope(scope, "Cleaning up FileCopyTask::shareFiles")
        return
    }

    str = context.packageName + ".fileprovider"
    // getUriForFile needs a registered provider for this authority; if none resolves, the function
    // returns without sharing and without cancelling the scope.
    if (context.packageManager.resolveContentProvider(str, PackageManager.GET_META_DATA) == null) {
        Timber.tag("ApplicationLogActivity").w("Should not happen!")
        return
    }
    // Points to the same file as the path written above, rebuilt from the files directory and
    // fileName.
    val file = File(context.filesDir, fileName)

    val uriForFile = FileProvider.getUriForFile(context, str, file)
    val intent2 = Intent(Intent.ACTION_SEND)
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
    // which is also set on the chooser below.
    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    intent2.type = "application/zip"
    intent2.putExtra(Intent.EXTRA_STREAM, uriForFile)
    context.startActivity(
        Intent.createChooser(
            intent2,
            "Send Attachment !:"
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    CoroutineUtils.cancelScope(scope, "Cleaning up FileCopyTask::shareFiles")
}
