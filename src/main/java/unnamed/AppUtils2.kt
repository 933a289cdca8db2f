/*
 * Gathers app-wide helpers that read or change shared state held by App, the country config and
 * the preference helpers. Some only look things up: the unpaused activity, found by reflection;
 * user-agent and build-identifier checks; free storage; and the first HTML file under a folder.
 * Others format dp values and string resources. resetApplication and logOut2 change shared state
 * in a fixed order, and scheduleAlarm picks exact or windowed alarms from the API level and
 * permission. A few helpers build on others: getUserAgent calls isLibre2Package, the string
 * helpers go through getStringOrNull, and isLearnMoreEnabled calls hasAndroidSensorUrl.
 */
package unnamed

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.StatFs
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.torvodor.app.core.App
import com.torvodor.app.jobs.SignOutUploadJob
import com.torvodor.app.services.AlarmBLEService
import com.torvodor.app.services.SensorAlarmService
import com.torvodor.app.types.TitleMessage
import com.torvodor.app.ui.apptour.AppTourActivity
import com.torvodor.app.util.DataManager
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object AppUtils2 {
    /**
     * The pattern needs exactly three dot-separated digit runs with nothing before or after them,
     * and it captures each run. "2.13.0" gives groups 2, 13 and 0, while "2.13" and "v2.13.0" do
     * not match.
     */
    @JvmField
    val VERSION_PATTERN: Pattern = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)$")

    /**
     * Reads the framework's table of activity records by reflection and returns the activity of
     * the first record whose paused flag is false, in the map's iteration order. It returns null
     * when every record is paused or when one of the five caught reflection exceptions occurs.
     * Other exceptions, such as a failed cast, reach the caller.
     */
    fun getCurrentActivity(): Activity? {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread")
            val activityThread = currentActivityThreadMethod.invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField[activityThread]
            for (activityRecord in (activities as Map<*, *>).values) {
                val activityRecordClass: Class<*> = activityRecord!!.javaClass
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                // A paused record is skipped, so an activity that has moved to the background is
                // not returned.
                if (!pausedField.getBoolean(activityRecord)) {
                    val activityField = activityRecordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    val activity = activityField[activityRecord] as Activity
                    return activity
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Throws IOException when the directory is missing after mkdirs, for example when the path
     * names an existing regular file.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun ensureDirectory(dir: File) {
        val exists = dir.absolutePath
        // The message reports whether the directory was missing before creation, not whether
        // anything was deleted.
        Logger2.info("Directory deleted? ${!dir.exists()}; Path: $exists")
        // mkdirs also returns false when the directory already exists, so an existing directory
        // is accepted as well.
        if (!dir.mkdirs() && !dir.isDirectory) {
            throw IOException("Unable to create directory: " + dir.path)
        }
    }

    /**
     * Converts density-independent pixels to pixels with the context's display metrics, and toInt
     * truncates the result. For example, 1.5 dp at density 1.5 gives 2.25, which becomes 2.
     */
    fun dpToPx(context: Context?, dps: Float): Int {
        val metrics = context?.resources?.displayMetrics
        return TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, metrics)
            .toInt()
    }

    /**
     * The user agent joins the Android release, a device code and a fixed build string with
     * slashes. On release 13, with a package that does not match, it gives "Android/13/FSLL/"
     * followed by the build string. A null context always gives the second code.
     */
    @JvmStatic
    fun getUserAgent(context: Context?): String {
        val version: String = Build.VERSION.RELEASE
        val deviceId : String = if (context != null && isLibre2Package(context)) {
            "FSL2"
        } else {
            "FSLL"
        }
        return "Android/" + version + "/" + deviceId + "/" + "2.13.0.11566"
    }

    /**
     * A resource id of 0 or a null context gives null without a lookup.
     */
    fun getStringOrNull(context: Context?, stringId: Int): String? {
        return if (stringId != 0 && context != null) context.getString(stringId) else null
    }

    /**
     * Returns a placeholder message naming the id when no string is found. Strings that already
     * contain a line break are returned unchanged.
     */
    fun getFormattedString(context: Context?, stringId: Int): String {
        val baseString = getStringOrNull(context, stringId) ?: return "String not found for id: $stringId"

        if (baseString.contains("\n")) {
            return baseString
        }

        // Replaces the character right before the opening parenthesis with a line break
        val openParenthesisIndex = baseString.indexOf("(")
        // An index of -1 means there is no parenthesis. An index of 0 leaves no preceding
        // character to replace, so both cases return the string as is.
        if (openParenthesisIndex < 1) {
            return baseString
        }

        // For "Dose (units)" the parenthesis is at index 5, so "Dose" and "(units)" are joined by
        // a line break and the space at index 4 is dropped.
        return "${baseString.substring(0, openParenthesisIndex - 1)}\n${baseString.substring(openParenthesisIndex)}"
    }

    /**
     * Either field of the result may be null, following the rules of getStringOrNull.
     */
    fun createTitleMessage(
        context: Context?,
        title: Int, msg: Int
    ): TitleMessage {
        return TitleMessage(
            getStringOrNull(context, title),
            getStringOrNull(context, msg)
        )
    }

    /**
     * The check is a plain substring match on the package name, so any package name that contains
     * the fixed text counts.
     */
    fun isLibre2Package(context: Context): Boolean {
        val packageName = context.packageName;
        val isLl2 = packageName.contains("libre2")
        Logger2.verbose("Package Name: $packageName; is Libre2: $isLl2")
        return isLl2
    }

    /**
     * Resets the app to a first-run state. It clears both preference stores, clears the token
     * status and the active device serial, and disables context tracking. It stops the BLE alarm
     * service, rebuilds the default alarms, and cancels notifications and the two sensor alarm
     * intents.
     */
    suspend fun resetApplication(
        app: App,
        glucoseAlarmController: GlucoseAlarmController,
        bleManager: BleManager
    ) {
        Logger2.info("[Application] Resetting entire application")
        // Each of the two stores returned for the false and true flags is cleared separately, and
        // a null store is skipped.
        var pref = PreferencesHelper.getPreferences(app, false)
        if (pref != null) {
            pref.edit()
                ?.clear()
                ?.apply()
        }
        pref = PreferencesHelper.getPreferences(app, true)
        if (pref != null) {
            pref.edit()
                ?.clear()
                ?.apply()
        }
        App.userTokenStatus = null
        App.contextTracker.setEnabled(false)
        bleManager.resetGattConnection()
        // The serial is cleared while holding the bleManager lock, so other code that locks the
        // same manager does not see a half-finished reset.
        synchronized(bleManager, {
            Logger2.debug("Reseting the active device serial number")
            bleManager.serialNumber = null
            Unit
        })
        val app2 = app
        app2.stopService(Intent(app2, AlarmBLEService::class.java))
        // The tutorial flags and default alarms are written after the clears, so anything they
        // store in those preferences is not wiped again.
        AppPrefs.setDidUserViewPenTooltip(app, false)
        AppPrefs.setAlarmTutorialCompletedOnce(app, false)
        DataManager.setupDefaultAlarms(app, glucoseAlarmController)
        AlarmSync.prepare(app)
        val nm: NotificationManager = app.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        NotificationUtils2.cancelAllNotifications(nm)
        nm.cancelAll()
        // Cancelling these PendingIntents stops future deliveries of the sensor and termination
        // alarms.
        SensorAlarmService.createAlarmIntent(app).cancel()
        SensorAlarmService.createTerminationAlarmIntent(app).cancel()
        Logger2.info("[Application] Reset entire application complete")
    }

    /**
     * With a null context nothing is scheduled and the log reports "No context". On Android 12 and
     * later an exact alarm is used only when the app may schedule one. Otherwise the alarm gets a
     * 60-second window starting at the planned time.
     */
    fun scheduleAlarm(context: Context?, origin: String?, pi: PendingIntent, plannedTimeMillis: Long) {
        var alarmType = "Unknown"
        context?.let {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmType = if (alarmManager.canScheduleExactAlarms()) {
                    try {
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            plannedTimeMillis,
                            pi
                        )
                        "exact alarm"
                    } catch (e: SecurityException) {
                        alarmManager.setWindow(
                            AlarmManager.RTC_WAKEUP,
                            plannedTimeMillis,
                            60000L,
                            pi
                        )
                        "windowed alarm fallback"
                    }
                } else {
                    alarmManager.setWindow(
                        AlarmManager.RTC_WAKEUP,
                        plannedTimeMillis,
                        60000L,
                        pi
                    )
                    "windowed alarm"
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    plannedTimeMillis,
                    pi
                )
                alarmType = "exact alarm!"
            }
        }

        val expectedTime = "dd/MM/Y HH:mm:ss.SSS"
        val simpleDateFormat = SimpleDateFormat(expectedTime)
        val calendar = Date(plannedTimeMillis)

        // The label for the alarm type is logged only when a context was given.
        Logger2.verbose("$origin requesting alarm [${context?.let { alarmType } ?: "No context"}] for : ${simpleDateFormat.format(calendar)}")
    }

    /**
     * Free space is the block size times the number of available blocks on the files-directory
     * volume. For example, 4096 × 1000 gives 4,096,000 bytes.
     */
    @JvmStatic
    fun getAvailableBytes(context: Context): Long {
        val availableStatFs = StatFs(context.filesDir.absolutePath)
        val blockSize = availableStatFs.blockSizeLong
        val availableBlocks = availableStatFs.availableBlocksLong
        return blockSize * availableBlocks
    }

    /**
     * Null gives false. A non-null serial must have at least one character, because its first
     * character is read directly.
     */
    @JvmStatic
    fun startsWithThree(serial: String?): Boolean = if (serial != null) serial[0].toString() == "3" else false

    /**
     * True when the country config has a non-empty compatible-sensor URL.
     */
    @JvmStatic
    fun hasAndroidSensorUrl(): Boolean
    = !App.countryConfig.getString(AppSetting.AndroidCompatibleSensorUrl).isNullOrEmpty()

    /**
     * Searches the tree level by level from root, which is checked too. It returns the path of the
     * first file named index.html, ignoring case, at the shallowest level. Failing that, it
     * returns the first .html file at that level. Errors during the walk are printed, and if no
     * file is found a RuntimeException is thrown.
     */
    @JvmStatic
    fun findIndexHtml(root: File): String {
        try {
            val field = ArrayList<File>()
            field.add(root)

            // Breadth-first search
            while (field.isNotEmpty()) {
                val frontier = ArrayList<File>()

                // The index.html pass runs first at each level, so an index file wins over any
                // other HTML file at the same depth.
                for (file in field) {
                    if (file.name.lowercase(Locale.getDefault()) == "index.html") {
                        Logger2.debug("Returning %s", file.path)
                        return file.path
                    }
                }

                // A .html file here is returned before the directories at the same level are
                // expanded. For root/a/page.html and root/b/c/index.html, page.html is found at
                // level two, before c is ever listed.
                for (file in field) {
                    if (file.name.lowercase(Locale.getDefault()).endsWith(".html")) {
                        Logger2.debug("Returning %s", file.path)
                        return file.path
                    }
                    if (file.isDirectory) {
                        // A directory that cannot be listed, which gives null, adds no children
                        // instead of failing.
                        frontier.addAll(file.listFiles()?.asList() ?: emptyList())
                    }
                }

                field.clear()
                field.addAll(frontier)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached both when the search finds no HTML file and when it stops with an exception.
        throw RuntimeException("No html files found in $root");
    }

    /**
     * Signs the user out and returns the intent to navigate to next. The caller must start it.
     */
    fun logOut2(activity: Activity, overrideUserToken: (() -> Unit)?): Intent {
        Logger2.debug("Calling logOut(); about to schedule job")
        App.agreementStore.clear()
        val currUserToken = PrefsReader.resolveUserToken(activity, true)
        // The current token is stored as the previous one before it is overwritten with the
        // accountless value, so it is kept for the sign-out upload job.
        AppPrefs.setPreviousUserToken(
            activity,
            currUserToken
        )
        AppPrefs.setUserToken(activity, "accountless")
        SignOutUploadJob.schedule(activity, false)
        if (overrideUserToken != null) {
            overrideUserToken()
        }
        Logger2.debug("About to navigate")
        // The tour intent gets the stored auth flag, false by default. appPreferences must not be
        // null here, or the call throws.
        return AppTourActivity.createIntent(activity, App.appPreferences!!.getBoolean("report_newyu_auth", false))
    }

    /**
     * Accepts an intent only when its build-identifier extra is present and equals the fixed build
     * identifier exactly. For example, "2.12.0" or a missing extra returns false and logs a
     * warning.
     */
    @JvmStatic
    fun isValidBuildIntent(intent: Intent): Boolean {
        val originIdentifier = intent.getStringExtra("intent-build-identifier")
        val buildIdentifier = "2.13.0"
        if (originIdentifier == null) {
            Logger2.warn("Intent without origin build, discarding")
            return false
        }
        if (originIdentifier != buildIdentifier) {
            val debugReason = "Build identifier mismatch $originIdentifier != $buildIdentifier, discarding"
            Logger2.warn(debugReason)
            return false
        }
        val action = intent.action ?: "-"
        Logger2.verbose("This intent was created by $originIdentifier action [$action]")
        return true
    }

    /**
     * The direction comes from the first locale of the system configuration, not from the app's
     * own resources.
     */
    @JvmStatic
    fun isRtlLayout(): Boolean {
        val locale = Resources.getSystem().configuration.locales[0]
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale)
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        return isRtl
    }

    /** The language tag of the device locale (e.g. "en-US"), as the labeling server's paths take it. */
    @JvmStatic
    fun localeCode(): String = Locale.getDefault().toLanguageTag()

    /** The learn-more button of the incompatible-sensor dialog opens the country's compatible-sensor page, so it shows only when one is set. */
    @JvmStatic
    fun isLearnMoreEnabled(): Boolean = hasAndroidSensorUrl()

    /**
     * Falls back to a fixed built-in name when the country config gives a null or empty app name.
     */
    @JvmStatic
    val appName: String
        get() {
            val appName =
                App.countryConfig.getString(AppSetting.UrlAppName)
            return if (appName.isNullOrEmpty()) "JaldaLinLink" else appName
        }
}
