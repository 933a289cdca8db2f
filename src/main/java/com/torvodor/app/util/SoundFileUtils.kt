/*
 * Gives URIs for the alarm sounds packaged in the app's raw resources, and copies them as
 * notification sounds into shared external storage. copyAllSounds checks that external storage is
 * mounted and then calls copySoundFile once for each alarm type. copySoundFile maps the type to a
 * resource URI and a string resource and hands both to copyAlarmFile. copyAlarmFile runs on a
 * background coroutine: it names the target file, may update a matching MediaStore row, copies the
 * stream and asks the media scanner to index the result.
 */
package com.torvodor.app.util

import android.app.NotificationManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.jaldalin.app.cn.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppUtils2
import unnamed.StringUtils3
import kotlinx.coroutines.Dispatchers
import unnamed.p25

object SoundFileUtils {

    @JvmStatic
    fun getErrorSoundUri(packageName: String): Uri {
        return Uri.parse(String.format("android.resource://%s/%s", *arrayOf(packageName, "raw/error"))).also { uri ->
            p25.d.j("Error Sound URI: $uri")
        }
    }

    @JvmStatic
    fun getFixedLowGlucoseSoundUri(packageName: String): Uri {
        // Uses the same raw resource, low_alarm_custom_tone, as getLowGlucoseSoundUri, so both
        // return equal URIs for one package.
        return Uri.parse(
            String.format(
                "android.resource://%s/%s",
                *arrayOf(packageName, "raw/low_alarm_custom_tone")
            )
        )
                .also { uri ->
                    p25.d.j("Fixed Low Glucose Sound URI: $uri")
                }
    }

    @JvmStatic
    fun getHighGlucoseSoundUri(packageName: String): Uri {
        return Uri.parse(
            String.format(
                "android.resource://%s/%s",
                *arrayOf(packageName, "raw/high_alarm_custom_tone")
            )
        )
                .also { uri ->
                    p25.d.j("High Glucose Sound URI: $uri")
                }
    }

    @JvmStatic
    fun getLowGlucoseSoundUri(packageName: String): Uri {
        return Uri.parse(
            String.format(
                "android.resource://%s/%s",
                *arrayOf(packageName, "raw/low_alarm_custom_tone")
            )
        )
                .also { uri ->
                    p25.d.j("Low Glucose Sound URI: $uri")
                             }
    }

    @JvmStatic
    fun getSignalLossSoundUri(packageName: String): Uri {
        return Uri.parse(
            String.format(
                "android.resource://%s/%s",
                *arrayOf(packageName, "raw/signal_loss_alarm_custom_tone")
            )
        )
                .also {
                    p25.d.f("Signal Loss Sound URI: $it")
                      }
    }

    /**
     * Work runs in a coroutine on Dispatchers.IO, so this returns before the copy ends; IOExceptions are
     * only printed, never passed to the caller.
     */
    fun copyAlarmFile(context: Context, alarmType: Int, soundUri: Uri) {
        GlobalScope.launch(Dispatchers.IO) {
            // Target directory is this fixed absolute path, not a directory obtained from the
            // Context.
            val notifyDir = "/storage/emulated/0/Notifications"
            val alarmName = context.getString(alarmType)
            // The file name comes from the string resource passed as alarmType and a prefix chosen
            // by AppUtils2.isLibre2Package, always ending in ".mp3".
            val alarmLabel = if (AppUtils2.isLibre2Package(context)) {
                "FreeStyle Libre 2 - $alarmName.mp3"
            } else {
                "FreeStyle TorvoDor - $alarmName.mp3"
            }
            val direct = File(notifyDir, alarmLabel)

            if (!direct.exists()) {
                // Creates the Notifications directory, if needed, so that direct.outputStream()
                // below can create the file.
                direct.parentFile?.mkdirs()
            }

            val path = direct.path
            // Keeps the text after the last slash; for example, ".../Notifications/Prefix -
            // High.mp3" gives "Prefix - High.mp3".
            val displayName = path.substring(path.lastIndexOf("/") + 1)

            val contentValues = ContentValues().apply {
                put(MediaStore.Audio.Media.DATA, direct.absolutePath) //file path
                put(MediaStore.Audio.Media.TITLE, displayName)
                put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3")
                // Records the length at this moment, before any copy below; File.length() gives 0
                // when the file does not yet exist.
                put(MediaStore.Audio.Media.SIZE, direct.length())
                put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
            }

            // Starts as the sound URI and, when the query finds a row, is replaced by that row's
            // item URI.
            var mediaContentUri: Uri = soundUri

            // Find the Content Uri path from the absolute path.
            context.contentResolver.query(
                mediaContentUri,
                null,
                MediaStore.Audio.Media.DATA + "=?",
                arrayOf(path), null
            )
                    ?.apply {
                        // The id is read from column 0 of the first matching row; the projection
                        // is null, so the provider decides which column that is.
                        if (moveToFirst() && count > 0) {
                            val id: String = getString(0)
                            // Writes contentValues to every row whose DATA equals the target path.
                            context.contentResolver.update(
                                mediaContentUri,
                                contentValues,
                                MediaStore.Audio.Media.DATA + "=?",
                                arrayOf(path)
                            )

                            // For example, base URI U and id "42" give U/42, which the input
                            // stream below opens instead of U.
                            mediaContentUri =
                                    ContentUris.withAppendedId(mediaContentUri, id.toLong())

                        }
                        // Closes the cursor whether or not a row matched.
                        close()
                    }

            try {
                // A null stream skips the copy, the log and the scan without error.
                val inputStream = context.contentResolver.openInputStream(mediaContentUri)

                if (inputStream != null) {
                    inputStream.use { input ->
                        direct.outputStream().use { output -> input.copyTo(output) }
                    }
                    inputStream.close()

                    p25.d.j("File has been copied.")

                    // Null MIME types let the scanner infer the type, and the completion callback
                    // ignores its path and URI.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(direct.path),
                        null
                    ) { _, _ -> }

                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    fun copyAllSounds(context: Context) {

        val state = Environment.getExternalStorageState()

        val isWriteable =
            Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state

        // The second check requires MEDIA_MOUNTED, so a read-only mount also takes the else
        // branch.
        if (isWriteable && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED){
            // These numbers go through StringUtils3.ordinalOf in copySoundFile, which picks the
            // branch.
            copySoundFile(context, 3)
            copySoundFile(context, 2)
            copySoundFile(context, 5)

            // check that the fixed low channel was available before attempting to copy it.
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // If getSystemService returns null, the safe call yields null and alarm type 4 is
            // skipped.
            if (notificationManager?.getNotificationChannel("fixedLowGlucoseAlarmChannelId") != null) {
                copySoundFile(context, 4)
            }

            p25.d.j("Sounds have been copied to the appropriate directory.")
        } else {
            p25.d.f("External Storage is neither readable nor writeable, or both. Not writing sounds.")
        }

    }

    fun copySoundFile(context: Context, alarmType: Int) {

        // Makes sure the app's first external media directory exists; copyAlarmFile itself writes
        // elsewhere.
        context.externalMediaDirs[0].apply {
            if (!exists()) {
                mkdirs()
            }
        }
        // Now, fetch the appropriate sound URI and send it onwards for copying.
        val soundUri: Uri
        val packageName = context.packageName

        // 0: none, 1: high, 2: low, 3: serious (fixed) low, 4: signal loss
        when (StringUtils3.ordinalOf(alarmType)) {
            // Logs only; no sound is copied for this ordinal.
            0 -> {
                p25.d.j("Copying Sound File with Alarm Type  \"None\".")
            }
            1 -> {
                p25.d.j("Copying Sound File with Alarm Type  \"High\".")

                soundUri = getHighGlucoseSoundUri(packageName)
                copyAlarmFile(
                    context,
                    R.string.alarm_high_glucose,
                    soundUri
                )
            }
            2 -> {
                p25.d.j("Copying Sound File with Alarm Type  \"Low\".")

                soundUri = getLowGlucoseSoundUri(packageName)
                copyAlarmFile(
                    context,
                   R.string.alarm_low_glucose,
                    soundUri
                )
            }
            3 -> {
                p25.d.j("Copying Sound File with Alarm Type " + " \"Serious Low\".")

                soundUri = getFixedLowGlucoseSoundUri(packageName)
                copyAlarmFile(
                    context,
                    R.string.alarm_serious_low_glucose,
                    soundUri
                )
            }
            4 -> {
                p25.d.j("Copying Sound File with Alarm Type " + " \"Signal Loss\".")

                soundUri = getSignalLossSoundUri(packageName)
                copyAlarmFile(
                    context,
                    R.string.alarm_signal_loss,
                    soundUri
                )
            }
        }
    }
}
