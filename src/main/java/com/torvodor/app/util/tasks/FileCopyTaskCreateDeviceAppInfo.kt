/*
 * Writes a caller-supplied text into information.txt inside an app_info folder under the app's
 * private files directory, creating the folder first when it is absent. On any failure it logs the
 * exception and shows a long Toast on the main thread.
 */
package com.torvodor.app.util.tasks

import android.content.Context
import android.widget.Toast
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun CoroutineScope.createDeviceAppInfo(context: Context, str: String) {
    val file = File(context.filesDir, "app_info")
    if (!file.exists()) {
        file.mkdir()
    }
    try {
        val file2 = File(file, "information.txt")
        // FileWriter opened without the append flag truncates an existing information.txt, so each
        // call replaces the earlier text rather than adding to it.
        val fileWriter = FileWriter(file2)
        fileWriter.append(str)
        fileWriter.flush()
        fileWriter.close()
        Timber.d("context, \"Saved your device info in text file\" %s ", "")
    } catch (e: Exception) {
        // Toasts must be shown on the main thread, so a child coroutine of the receiver scope is
        // launched on Dispatchers.Main.
        launch(Dispatchers.Main) {
            Toast.makeText(context, "Failed create the device and App info: $e", Toast.LENGTH_LONG).show()
        }
        Timber.e(e)
    }
}
