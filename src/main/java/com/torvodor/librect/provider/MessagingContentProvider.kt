/*
 * Hands a stored message, once, over a pipe to the app it was addressed to. openFile returns the
 * read end of a pipe whose write end is filled by writeDataToPipe, with the caller's package
 * passed through as the pipe argument. The URI's last segment is the UUID under which
 * MessageReceiver put a DialogHolder into MessageStore. A matching, verified caller gets that
 * message and the entry is removed; any other caller gets an empty body.
 */
package com.torvodor.librect.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.UUID
import unnamed.MessageStore
import unnamed.NotificationUtils2
import unnamed.isVerified

class MessagingContentProvider : ContentProvider(),
    ContentProvider.PipeDataWriter<Any> {

    override fun onCreate(): Boolean = true

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun getType(uri: Uri): String? = "text/plain"

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?): Int = 0

    /**
     * The mode is never checked, so every open yields a pipe to read from, and writeDataToPipe
     * fills it on a background task rather than during this call.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        return openPipeHelper(uri, "", null, callingPackage, this).run {
            ParcelFileDescriptor(this)
        }
    }

    override fun writeDataToPipe(output: ParcelFileDescriptor, uri: Uri, mime: String,
                                 opts: Bundle?, callingPackage: Any?) {
        // The UUID parse below throws when the last path segment is not a UUID string, and an
        // unknown UUID returns without writing anything.
        val senderPackage = callingPackage as String?
        // Get UUID from URI
        val uuid = UUID.fromString(uri.lastPathSegment)
        NotificationUtils2.callback?.logAdcTransition("UUID received: $uuid")

        // Find DialogHolder by UUID
        val dialogHolder = MessageStore.messages[uuid] ?: return
        NotificationUtils2.callback?.run {
            logAdcTransition("Retrieved message: ${dialogHolder.message}")
        }

        // Validate the recipient
        var message: String? = ""
        val app = dialogHolder.appInfo
        // Only the package the message was stored for can read it; another app opening the same
        // URI gets an empty string and the entry stays in the store.
        if (senderPackage == app.packageName) {
            NotificationUtils2.callback?.logAdcTransition("Package name from content provider ${app.packageName}")
            context?.let {
                if (app.isVerified(it)) {
                    // Remove UUID from map
                    MessageStore.messages.remove(uuid)
                    // Removing before writing makes each message readable only once; a null stored
                    // message is sent as an empty string.
                    message = dialogHolder.message ?: ""
                }
            }
        }

        // Write message back to the client
        output.fileDescriptor.let { fd ->
            BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(fd), Charsets.UTF_8
                )
            ).use {
                NotificationUtils2.callback?.run {
                    logAdcTransition(it.toString())
                }
                it.write(message)
                it.flush()
            }
        }
    }
}
