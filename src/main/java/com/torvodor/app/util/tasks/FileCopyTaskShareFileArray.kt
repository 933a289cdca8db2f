/*
 * Writes the device info text to app_info/information.txt, appends that path to the caller's list,
 * then zips and shares the whole list through createZip.
 */
package com.torvodor.app.util.tasks

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun shareFileArray(
    scope: CoroutineScope,
    context: Context,
    generateAppInfo: String,
    fileNames: ArrayList<String>
) {
    // coroutineScope waits for the toast coroutine launched inside createDeviceAppInfo before the
    // zip step begins.
    coroutineScope {
        createDeviceAppInfo(context, generateAppInfo)
    }
    fileNames.add(
        context.filesDir
            .toString() + File.separator + "app_info" + File.separator + "information.txt"
    )
    coroutineScope {
        createZip(scope, context, fileNames)
    }
}
