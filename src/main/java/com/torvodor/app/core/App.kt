/*
 * Boots the application process. onCreate builds the dependency component and scope, then cancels
 * leftover glucose alarm jobs, registers a watchdog and creates wake locks. It then migrates
 * stored preferences and the user token, loads a JSON country configuration from assets, builds
 * the agreement store and optionally starts Braze messaging. Finally it hands off to initializeApp
 * for login-dependent work such as upload scheduling, upgrade handling and streaming state. Much
 * of the state lives in companion fields that other classes read statically, so onCreate's order
 * matters: countryConfig, agreementStore and loggingWakeLock must exist before initializeApp reads
 * them. Process lifecycle callbacks keep appInForeground current, and the companion resolves the
 * App from any Context.
 */
package com.torvodor.app.core

import com.jaldalin.penabstractionservice.PenAbstractionService
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.braze.BrazeActivityLifecycleCallbackListener
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.ReadingsRepository
import com.torvodor.app.jobs.ActiveSensorUploadJob
import com.torvodor.app.jobs.ConsentResponseUploadJob
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.jobs.DownloadBrazeWhitelist
import com.torvodor.app.jobs.SignOutUploadJob
import com.torvodor.app.services.GlucoseAlarmService
import com.torvodor.app.services.SensorAlarmService
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.BrazeWhiteList
import com.torvodor.app.types.CarbohydrateUnit
import com.torvodor.app.types.ConsentStatus
import com.torvodor.app.types.GlucoseUnit
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.types.ScanSound
import com.torvodor.app.types.SensorNotificationType
import com.torvodor.app.types.TextToSpeechEnable
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.reminders.ReminderService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountlessStateManager
import unnamed.ActionModeCallback2
import unnamed.ActivityLifecycleTracker
import unnamed.AgreementDownloader
import unnamed.AgreementFileLocator
import unnamed.AgreementLoader
import unnamed.AgreementLogger
import unnamed.AgreementManager
import unnamed.AgreementPreferences
import unnamed.AgreementStore
import com.torvodor.app.core.alarms.AlarmsPatchInformation
import unnamed.AppBuilder
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppSetting
import unnamed.AppDatabase2
import unnamed.AppEventHandler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import unnamed.AppPreferences
import unnamed.AppPrefs
import unnamed.AppUtils2
import com.torvodor.app.core.state.AppStateValue
import unnamed.BaseAnimator
import unnamed.BleManager
import unnamed.BrazeUserManager
import unnamed.ClientCallResult
import unnamed.CompatUtils
import unnamed.ConsentState
import unnamed.ConsentType
import unnamed.ConsentUploadType
import unnamed.DexInstaller
import unnamed.FileLogTree
import unnamed.GlucoseAlarmController
import unnamed.Interactor
import unnamed.LifecycleScopes
import unnamed.LogErrorHandlers
import unnamed.LogFormat
import unnamed.LogTreeAction
import unnamed.LogWriterConsumer
import unnamed.Logger2
import unnamed.LogTree
import unnamed.MessagingInitializer
import unnamed.ModuleDispatcher
import unnamed.MultiTypeWrapper
import unnamed.NotificationUtils2
import unnamed.PackageFlags
import unnamed.PreferenceWriter
import unnamed.PrefsReader
import unnamed.ScanDebugReceiver
import unnamed.ScopeFactory
import unnamed.Session
import unnamed.StringBuilderUtils
import unnamed.TypeCheckerContext
import unnamed.ValueProvider
import unnamed.WatchDogAlarm
import unnamed.WatchdogManager

/**
 * Application subclass that onCreate also registers as a process lifecycle observer. Of the
 * lateinit instance fields, this class assigns only appScope directly. The others are read only
 * after a call to appComponent.inject(this), and reading any of them before it is set throws
 * UninitializedPropertyAccessException.
 */
open class App : Application(), LifecycleObserver {

    /**
     * Cast to NoteDataStore when initializeApp builds the pen database, so the injected object
     * must also implement that type or the cast throws ClassCastException.
     */
    lateinit var databaseRef: AppDatabase2
    /**
     * Used only when onCreate detected data from an earlier install for a non-accountless user, to
     * rebuild the upstream high water marks.
     */
    lateinit var localDatabase: ReadingsRepository

    /**
     * Created in init rather than injected, so it exists before attachBaseContext and onCreate;
     * onCreate later stores the Bluetooth watchdog in its map.
     */
    @JvmField val watchdogRegistry: WatchdogManager
    /**
     * Its value is cast to SAS to read the currently selected sensor: once in initializeApp and
     * twice more in onCreate. A value of any other type makes those casts throw.
     */
    lateinit var sensorSource: ValueProvider<*>
    /**
     * Supplies the late-join flag for the streaming decision and receives the pause flag derived
     * from the Bluetooth permission. Its app and notificationManager are used to read alarm
     * channel override states.
     */
    lateinit var alarmSettings: GlucoseAlarmController
    lateinit var activityLifecycleTracker: ActivityLifecycleTracker
    lateinit var termsAgreement: LicenseAgreement
    lateinit var privacyAgreement: LicenseAgreement
    /**
     * Assigned in onCreate from ScopeFactory before initializeApp launches the pen note creation
     * in it.
     */
    lateinit var appScope: CoroutineScope
    /**
     * Its initialize() is the last step of initializeApp before instance is published.
     */
    lateinit var startupController: BleManager
    /** The open server session that a resync (NetworkErrorDialogs) stops before the reset; none is kept open in this build. */
    var sessionHandler: Session? = null
    lateinit var timeOsFunctions: TimeOsFunctions

    var configNote: String? = null

    /**
     * Cast to PreferenceWriter in updateTtsUserProperty; its stored value must be a
     * TextToSpeechEnable or the cast fails.
     */
    lateinit var ttsSetting: Interactor
    /**
     * Cast to PreferenceWriter during Braze setup; its stored value must be a String, which is
     * passed as the staging API key.
     */
    lateinit var brazeApiKeySetting: Interactor
    /**
     * Handed to BaseAnimator.isTTSEnabled at the end of onCreate.
     */
    lateinit var ttsEnabled: Interactor

    /**
     * Passed to AgreementDownloader when initAgreements builds the agreement store.
     */
    lateinit var labelingService: AppClock
    /**
     * Planted into Logger2's trees and driven by a timer only when the logging_enabled preference
     * is true.
     */
    lateinit var logTree: FileLogTree
    lateinit var localeSetting: Interactor
    lateinit var analytics: Analytics
    lateinit var accountSource: ValueProvider<*>
    lateinit var stateSource: ValueProvider<*>
    /**
     * initializeApp calls processExpiredReminders on it once per start, whether or not a user is
     * logged in.
     */
    lateinit var appLifecycle: ReminderService
    /**
     * Used to resync notification channels for logged-in users after an upgrade.
     */
    lateinit var notificationManager: NotificationManager

    /**
     * Runs during construction, before attachBaseContext, so the registry's context refers to this
     * App while its base context is not yet attached. The watchdog map starts empty.
     */
    init {
        val registry = WatchdogManager()
        registry.context = this
        registry.watchdogs = HashMap<Any?, Any?>()
        watchdogRegistry = registry
        // Constructs a ScanDebugReceiver here; the reference is not kept.
        ScanDebugReceiver()
    }

    /**
     * Runs DexInstaller.install right after the base context attaches, so whatever it installs is
     * in place before onCreate and the component build. A RuntimeException from the install is
     * tolerated only when the Robolectric class can be loaded.
     */
    public final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        try {
            DexInstaller.install(this)
        } catch (e: RuntimeException) {
            // Only tolerated when running under Robolectric; otherwise propagate the exception.
            try {
                // The loaded class is not used; only whether this throws ClassNotFoundException
                // matters, and that case rethrows the original install exception.
                Class.forName("org.robolectric.Robolectric")
            } catch (ce: ClassNotFoundException) {
                throw e
            }
        }
    }

    /**
     * Second phase of startup, called near the end of onCreate once countryConfig, agreementStore
     * and loggingWakeLock exist. It re-injects fields, optionally starts file logging, sets the
     * accountless tracker and builds the pen database and service. For a logged-in user it then
     * decides whether consent must be queried again and schedules the upload jobs. Afterwards it
     * detects upgrades, adjusts stored consents, records the installed version and derives the
     * streaming state and sensor analytics properties before publishing instance.
     */
    fun initializeApp(newYuDataFound: Boolean) {
        Logger2.verbose("Initializing mock tracking")

        // Injects fields again before any injected field in this method is read. onCreate already
        // injected once after loading countryConfig.
        appComponent.inject(this)

        // setup log file logging
        val loggingPrefs = LifecycleScopes.getPrefs(this, false)
        // Missing preferences count as logging disabled, so neither the timer nor the tree is set
        // up.
        val loggingEnabled = loggingPrefs?.getBoolean("logging_enabled", false) ?: false
        if (loggingEnabled) {
            // drive the log tree every 5 seconds
            logTree.writeDisposable = Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .doOnError(LogErrorHandlers.onIntervalError)
                .doFinally(LogTreeAction(4, logTree))
                .retry()
                .subscribe(LogWriterConsumer(0, logTree), LogErrorHandlers.onWriteError)
            // loggingWakeLock is created in onCreate before this method runs; calling here earlier
            // would throw UninitializedPropertyAccessException. The interval subscription above
            // resubscribes through retry() after an error, so a failing write does not stop the
            // 5-second timer, and doOnError logs each failure first.
            loggingWakeLock.acquire()
            // plant the log tree
            val tree = logTree
            if (tree == null) {
                throw NullPointerException("tree == null")
            }
            // Adding Logger2's root tree to its own list is rejected with
            // IllegalArgumentException.
            if (tree === Logger2.rootTree) {
                throw IllegalArgumentException("Cannot plant Timber into itself.")
            }
            val trees = Logger2.trees
            // The add and the rebuild of treeArray happen under one lock, so two concurrent
            // planters cannot interleave the list change and the array snapshot.
            synchronized(trees) {
                trees.add(tree)
                Logger2.treeArray = trees.toTypedArray()
            }
        }

        // set an initial auth state for AccountlessStateManager
        contextTracker = AccountlessStateManager(WeakReference(this), analytics)
        // Each launch starts from UNKNOWN. isAccountless() is asked below for the legacy-data
        // check and for the login check.
        contextTracker.setCurrentState(AppStateValue.UNKNOWN)

        // Registers the injected tracker for activity callbacks; resetState registers it again
        // after a resync.
        registerActivityLifecycleCallbacks(activityLifecycleTracker)

        // The pen database wraps the injected database viewed as a NoteDataStore. The companion
        // exposes it as dataGateway, penUpdateNotifier and penDatabase.
        dataGateway = PenDatabaseSqlLiteImpl(databaseRef as NoteDataStore, analytics)

        // The pen service receives the same store instance, so both work through one database
        // object.
        sessionSupervisor = PenAbstractionService(dataGateway)
        val gateway = dataGateway
        // The store is copied to a local before launching, so the coroutine keeps this instance
        // even if dataGateway is reassigned. Note creation for un-setup doses runs asynchronously,
        // and initializeApp does not wait for it.
        appScope.launch { gateway.createNotesForUnSetupDoses() }

        // legacy data was found: reset the upstream high water marks
        if (newYuDataFound && !contextTracker.isAccountless()) {
            Logger2.debug("NewYu realtime reset high water marks")
            // Reached only when onCreate found a secure user token but no
            // KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD record, and the account is not accountless.
            localDatabase.rebuildHighWaterMarks()
        }

        appLifecycle.processExpiredReminders(this)

        val token = PrefsReader.resolveUserToken(this, true)
        // Logged in requires three things: a non-empty secure token, a token resolved through the
        // tracker's context that is not the literal accountless marker, and a tracker that does
        // not report accountless. If the weak context reference has been cleared, resolveUserToken
        // receives null.
        val loggedIn = CompatUtils.hasText(token) && PrefsReader.resolveUserToken(
            contextTracker.contextRef.get() as Context?,
            true
        ) != "accountless" && !contextTracker.isAccountless()
        if (loggedIn) {
            Logger2.debug("Time to see if we should request consent status of HIPPA and RWE")
            val lifecyclePrefs = LifecycleScopes.getPrefs(this, false)
            val lastCompletedVersion =
                lifecyclePrefs?.getString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", null)
            analytics.setUserProperty("logged_in", "true")
            // The stored build string of the last completed upload decides the consent check. A
            // non-null value that differs from the current build string sets
            // query_for_consent_status, so the status is queried again. Null means a fresh install
            // and an equal value means the same build; in both cases sign-in logic handles
            // consent.
            if (lastCompletedVersion != null && !"2.13.0.11566".equals(
                    lastCompletedVersion
                )
            ) {
                Logger2.debug("Consent, Upgrade requires check of consent status $lastCompletedVersion != 2.13.0.11566")
                val lifecyclePrefs = LifecycleScopes.getPrefs(this, false)
                if (lifecyclePrefs != null) {
                    val prefsEditor = lifecyclePrefs.edit()
                    prefsEditor.putBoolean("query_for_consent_status", true)
                    prefsEditor.apply()
                }
            } else if (lastCompletedVersion == null) {
                Logger2.debug("Fresh install so allow sign-in logic to check consent status")
            } else {
                Logger2.debug("Same version, allow sign-in logic to check consent status")
            }
            // schedule the uploads
            val lifecyclePrefs2 = LifecycleScopes.getPrefs(this, false)
            if (lifecyclePrefs2 != null) {
                val prefsEditor = lifecyclePrefs2.edit()
                // The current build string is stored right after the comparison, so the next
                // launch of this build takes the same-version branch.
                prefsEditor.putString(
                    "KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD",
                    "2.13.0.11566"
                )
                prefsEditor.apply()
            }
            // Upload jobs are scheduled only for logged-in users. The sign-out upload is added
            // only when report_signout is true.
            DataUploadJob.scheduleUpload(this)
            ActiveSensorUploadJob.schedule(this)
            val lifecyclePrefs3 = LifecycleScopes.getPrefs(this, false)
            val reportLogout = lifecyclePrefs3?.getBoolean("report_signout", false) ?: false
            if (reportLogout) {
                SignOutUploadJob.schedule(this, false)
            }

            // One consent response upload is scheduled for each of HIPAA, RWE and PEN, all with
            // the same flags.
            ConsentResponseUploadJob.schedule(this, ConsentUploadType.HIPAA,  false, true)
            ConsentResponseUploadJob.schedule(this, ConsentUploadType.RWE,  false, true)
            ConsentResponseUploadJob.schedule(this, ConsentUploadType.PEN,  false, true)

        } else {
            Logger2.debug("Not logged in, skip consent update logic")
        }

        val lifecyclePrefs = LifecycleScopes.getPrefs(this, false)
        // Defaults to the empty string when no version was recorded, which the checks below treat
        // as not yet known.
        val lastVersion = lifecyclePrefs?.getString("last_installed_version", "")

        // Compared with the stored last_installed_version. This is the short version name, while
        // the upload record above uses the full build string.
        val newVersion = "2.13.0"

        // True only for a stored non-empty value other than 2.13.0. A stored 2.13.0 or an empty
        // string gives false.
        val notSameVersion = !(lastVersion!!.equals(newVersion) || lastVersion.isEmpty())

        // Connect TTS setting to the user's analytic profile so we know what is preferred
        updateTtsUserProperty()

        // a different, non-empty last installed version means an upgrade;
        // with no recorded version, the package install and update times decide
        if (notSameVersion) {
            // isUpgrade is a companion field, so other classes can read this result after startup.
            Logger2.verbose("This is an upgrade from [$lastVersion] to $newVersion")
            isUpgrade = true
        } else {
            var firstInstallTime:Long = 0
            var lastInstallTime:Long = 0
            try {
                // From API 33 (TIRAMISU) the package info is requested with
                // PackageFlags.infoFlags(); below it, with the int flag 0. Both paths read the
                // same two timestamps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    firstInstallTime = packageManager
                        .getPackageInfo(packageName, PackageFlags.infoFlags()).firstInstallTime
                    lastInstallTime = packageManager
                        .getPackageInfo(packageName, PackageFlags.infoFlags()).lastUpdateTime
                } else {
                    firstInstallTime = packageManager
                        .getPackageInfo(packageName, 0).firstInstallTime
                    lastInstallTime = packageManager
                        .getPackageInfo(packageName, 0).lastUpdateTime
                }
                // When no version was recorded but the package's first-install and last-update
                // times differ, the package has been updated since it was installed, so this also
                // counts as an upgrade. For example, times 1000 and 5000 with an empty version set
                // isUpgrade; equal times leave it unchanged. A stored 2.13.0 never triggers this
                // branch.
                if (firstInstallTime != lastInstallTime && lastVersion.isEmpty())
                {
                    Logger2.verbose("This is an upgrade from [$lastVersion] to $newVersion")
                    isUpgrade = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        // This reduces to lastVersion being empty, because an empty version always makes
        // notSameVersion false. In that case the previous-version name and code keys are seeded
        // with the current values.
        if (lastVersion.isEmpty() && !notSameVersion) {
            // record the current release version as the previous version
            val prefsEditor = LifecycleScopes.getPrefs(this, false)
            prefsEditor?.let {
                it.edit().putString("previous_app_version_name", "2.13.0").apply()
            }
            val prefsEditor2 = LifecycleScopes.getPrefs(this, false)
            prefsEditor2?.let {
                it.edit().putInt("previous_app_version_code", 11566).apply()
            }
        }

        // upgraded users who are logged in
        if (isUpgrade == true && CompatUtils.hasText(
                PrefsReader.resolveUserToken(
                    this,
                    true
                )
            )
        ) {
            // we need to see if they had alarms enabled prior to this version
            val preferences = LifecycleScopes.getPrefs(this, false)
            // Runs only for an upgrade with a non-empty secure token. prevVer is null when the
            // preferences are missing, and that counts like false.
            val prevVer = preferences?.getBoolean("did_last_version_had_alarms_enabled", false)
            // When the country configuration enables alarms and the previous version did not
            // record alarms as enabled, the alarm tutorial is marked not completed and the flag is
            // set. When the configuration disables alarms, the flag is cleared. Otherwise nothing
            // changes here.
            if ((prevVer != true) && countryConfig.isEnabled(AppSetting.EnableAlarms)) {
                AppPrefs.setAlarmTutorialCompletedOnce(this, false)
                AppPrefs.setDidLastVersionHadAlarmsEnabled(this, true)
            }
            else if (!countryConfig.isEnabled(AppSetting.EnableAlarms))
            {
                AppPrefs.setDidLastVersionHadAlarmsEnabled(this, false)
            }

            // Notification channels are synced for upgraders before the consent records are
            // touched.
            NotificationUtils2.syncChannels(notificationManager, this)

            // hipaa
            val hipaa = agreementStore.findAgreement(ConsentType.HIPAA)
            // Each of HIPAA, RWE and NOVO is handled the same way. A found agreement is rejected
            // again with reject(false) if it was REJECTED, and is saved back in every case; a
            // missing one is skipped. agreementStore comes from initAgreements, which onCreate
            // calls before initializeApp.
            if (hipaa != null) {
                if (hipaa.status == ConsentState.REJECTED) {
                    hipaa.reject(false)
                }
                agreementStore.saveAgreement(hipaa)
            }

            // rwe
            val rwe = agreementStore.findAgreement(ConsentType.RWE)
            if (rwe != null) {
                if (rwe.status == ConsentState.REJECTED) {
                    rwe.reject(false)
                }
                agreementStore.saveAgreement(rwe)
            }

            // novo
            val novo = agreementStore.findAgreement(ConsentType.NOVO)
            if (novo != null) {
                if (novo.status == ConsentState.REJECTED) {
                    novo.reject(false)
                }
                agreementStore.saveAgreement(novo)
            }
        }

        // mark the installed version of the app
        val lifecyclePref = LifecycleScopes.getPrefs(this, false)
        // Written after all the upgrade checks, so they saw the previous value. The next launch of
        // this build reads 2.13.0 and is not treated as an upgrade.
        if (lifecyclePref != null) {
            val preferencesEditor = lifecyclePref.edit()
            preferencesEditor.putString("last_installed_version", newVersion)
            preferencesEditor.apply()
        }
        // Overwrites any flag set in the upgrade block on every start, so the stored flag always
        // ends equal to the current EnableAlarms setting.
        AppPrefs.setDidLastVersionHadAlarmsEnabled(this, countryConfig.isEnabled(AppSetting.EnableAlarms))

        //using the sensor interface to get a certain sensor status
        val mostRecentSensor =
            (this.sensorSource.get() as SAS).getCurrentlySelectedSensor()
        // Stays false when no sensor is selected.
        var appSensorStreaming = false

        if (mostRecentSensor != null) {

            //is this an upgrade?
            if (isUpgrade == true)
            {
                // remember the serial number of the sensor in use at upgrade time
                val upgradeContext = applicationContext
                // Only on an upgrade with a selected sensor is its serial number stored under
                // upgrade_sensor_serial.
                val serialNumber = mostRecentSensor.serialNumber
                val upgradePrefs = LifecycleScopes.getPrefs(upgradeContext, false)
                if (upgradePrefs != null) {
                    val prefsEditor = upgradePrefs.edit()
                    prefsEditor.putString("upgrade_sensor_serial", serialNumber)
                    prefsEditor.apply()
                }
            }

            // The sensor counts as streaming-capable when AppUtils2.startsWithThree returns true
            // for its serial number.
            appSensorStreaming = AppUtils2.startsWithThree(mostRecentSensor.serialNumber)

        }
        val versionAPI: Int = Build.VERSION.SDK_INT
        // From API 31 the granted state of the BLUETOOTH_CONNECT runtime permission, which exists
        // only from that level, is passed to setAlarmsPaused. On older levels true is passed.
        if (versionAPI >= 31) {
            val bt_perm: Boolean = CompatUtils.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT)  == PackageManager.PERMISSION_GRANTED
            Logger2.verbose(LogFormat.concat("BLE connect permission: ", bt_perm))
            alarmSettings.setAlarmsPaused(bt_perm)
        } else {
            alarmSettings.setAlarmsPaused(true)
        }

        //read the config "streaming" value into appConfigStreaming
        val appConfigStreaming = countryConfig.isEnabled(AppSetting.Streaming)

        val alarmsController =
            alarmSettings
        // The late-join flag feeds the streaming decision and is also reported as the lateJoin
        // property below.
        val lateJoin = alarmsController.isSensorLateJoin()

        // Combines the stored start flag with these three inputs; updateStreamingState holds the
        // rule.
        updateStreamingState(applicationContext, appSensorStreaming, appConfigStreaming, lateJoin)

        // signal_state is reset to the string null on every start.
        analytics.setUserProperty("signal_state", "null")
        analytics.setUserProperty("streaming_enabled", appConfigStreaming.toString())
        //check active sensor user prop
        if (mostRecentSensor != null && appSensorStreaming) {
            // Sensor properties are set only for a selected, streaming-capable sensor; otherwise
            // they get the placeholder values null, false and an empty serial.
            analytics.setUserProperty("lateJoin",  lateJoin.toString())
            analytics.setUserProperty("sensor_status", "true")
            analytics.setUserProperty("sensor_serial_number", mostRecentSensor.serialNumber)
        } else {
            analytics.setUserProperty("lateJoin", "null")
            analytics.setUserProperty("sensor_status", "false")
            analytics.setUserProperty("sensor_serial_number", "")
        }
        // instance is assigned only after initialization finishes, so App.instance is null during
        // onCreate. App.get(context) does not depend on it.
        startupController.initialize()
        instance = this
    }

    /**
     * Initialize Agreements Repository and the new Agreement storage classes
     *
     * @param context
     */
    fun initAgreements(context: Context) {
        // The default locale for the agreement manager comes from the appLocale string resource.
        val defaultLocale = context.getString(R.string.appLocale)

        val agreementLogger = AgreementLogger()

        agreementLogger.log("Building agreement factory")
        // The agreement parts feed each other: the store and file locator make up the sources, a
        // downloader backed by labelingService fetches files through the locator, and a loader
        // combines the downloader with the sources.
        val dispatcher = ModuleDispatcher(23)
        val interceptor = ActionModeCallback2(context, agreementLogger)
        val agreementStorage = AgreementStore(context, agreementLogger)
        val fileLocator = AgreementFileLocator(context, agreementLogger)
        val agreementSources = ActionModeCallback2(
            9, agreementStorage, fileLocator
        )

        agreementLogger.log("[CDN] Creating real agreement storage")
        val downloadTask =
            AgreementDownloader(fileLocator, labelingService, agreementLogger)
        val agreementLoader = AgreementLoader(downloadTask, agreementSources, agreementLogger, 3)

        // Assigns the companion agreementStore, which initializeApp and other classes read.
        // buildAgreements must run before the findAgreement calls below.
        agreementStore = AgreementManager(
            dispatcher,
            interceptor,
            agreementSources,
            agreementLoader,
            agreementLogger,
            defaultLocale
        )
        agreementStore.buildAgreements()

        // Check to see if we should attempt to perform the migration

        Logger2.info("[Agreements] Determining if agreements should be migrated...")

        val preferences = LifecycleScopes.getPrefs(context, false)

        // Missing preferences count as not migrated, so the migration runs.
        val agreementsHaveBeenMigrated = preferences?.getBoolean("agreement_infra_did_migrate", false) ?: false

        if (agreementsHaveBeenMigrated) {
            Logger2.info("[Agreements] Already migrated!")
            // Migration already complete.
            return
        }

        Logger2.info("[Agreements] Starting migration process")

        // We haven't run a migration yet. Load the old consents.

        val preferencesHipaa = LifecycleScopes.getPrefs(this, false)

        // The legacy consent flags default to false; the == true comparison turns a null
        // preferences object into false.
        val didAcceptHipaa = preferencesHipaa?.getBoolean("did_user_accept_hipaa", false) == true
        val preferencesRwe = LifecycleScopes.getPrefs(this, false)
        val didAcceptRwe = preferencesRwe?.getBoolean("did_user_accept_rwe", false) == true
        val preferencesNovo = LifecycleScopes.getPrefs(this, false)
        val didAcceptNovo = preferencesNovo?.getBoolean("did_user_accept_novo", false) == true

        // Accepted terms and privacy versions come from a separate store opened through
        // AgreementPreferences. Version 0 means none was recorded, and the language defaults to
        // en-us.
        val preferencesForJs = AgreementPreferences.open(this)

        val acceptedTouVersion = preferencesForJs.getInt("terms_of_use", 0)
        val acceptedTouLanguage = preferencesForJs.getString("terms_of_use_language", "en-us")
        val acceptedPnVersion = preferencesForJs.getInt("privacy_notice", 0)
        val acceptedPnLanguage = preferencesForJs.getString("privacy_notice_language", "en-us")


        val touAgreement = agreementStore.findAgreement(ConsentType.TERMS_OF_USE)
        val pnAgreement = agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE)

        val hipaaAgreement = agreementStore.findAgreement(ConsentType.HIPAA)
        val rweAgreement = agreementStore.findAgreement(ConsentType.RWE)
        val novoAfreement = agreementStore.findAgreement(ConsentType.NOVO)

        Logger2.info("[Agreements][TOU] touAgreement != null == " + (touAgreement != null))
        Logger2.info("[Agreements][TOU] touAcceptedVersion != 0 == " + (acceptedTouVersion != 0))

        // Handle TOU migration
        if (touAgreement != null && acceptedTouVersion != 0 && acceptedTouVersion >= touAgreement.acceptedVersion) {
            Logger2.info("[Agreements][TOU] acceptedTouVersion > touAgreement.getAcceptedVersion() == true")
            touAgreement.accept(true, acceptedTouLanguage, acceptedTouVersion)
            agreementStore.saveAgreement(touAgreement)
        }

        // The privacy notice follows the same rule as the terms of use, with its own stored
        // version and language.
        if (pnAgreement != null) {
            if (acceptedPnVersion != 0) {
                Logger2.info("[Agreements][TOU] pnAgreement != null == " + (touAgreement != null))
                Logger2.info("[Agreements][TOU] pnAcceptedVersion != 0 == " + (acceptedPnVersion != 0))
                if (acceptedPnVersion >= pnAgreement.acceptedVersion) {
                    Logger2.info("[Agreements][TOU] acceptedPnVersion > pnAgreement.getAcceptedVersion() == true")
                    pnAgreement.accept(true, acceptedPnLanguage, acceptedPnVersion)
                    agreementStore.saveAgreement(pnAgreement)
                }
            }
        }

        // Handle other pending agreements.
        if (hipaaAgreement != null) {
            // HIPAA, RWE and NOVO migrate from booleans. An accepted one is accepted at version 1
            // in the app locale; any other is set to UNKNOWN rather than REJECTED. Each found
            // agreement is saved.
            if (didAcceptHipaa) {
                hipaaAgreement.accept(true, context.getString(R.string.appLocale), 1)
            } else {
                hipaaAgreement.status = ConsentState.UNKNOWN
            }
            agreementStore.saveAgreement(hipaaAgreement)
        }

        if (rweAgreement != null) {
            if (didAcceptRwe) {
                rweAgreement.accept(true, context.getString(R.string.appLocale), 1)
            } else {
                rweAgreement.status = ConsentState.UNKNOWN
            }
            agreementStore.saveAgreement(rweAgreement)
        }

        if (novoAfreement != null) {
            if (didAcceptNovo) {
                novoAfreement.accept(true, context.getString(R.string.appLocale), 1)
            } else {
                novoAfreement.status = ConsentState.UNKNOWN
            }
            agreementStore.saveAgreement(novoAfreement)
        }

        // The migrated flag is written last, so a process death before this point reruns the whole
        // migration on the next start. The flag is set even when some agreements were not found.
        val preferencesNovoB = LifecycleScopes.getPrefs(context, false)
        if (preferencesNovoB != null) {
            val prefsEditor = preferencesNovoB.edit()
            prefsEditor.putBoolean("agreement_infra_did_migrate", true)
            prefsEditor.apply()
        }

    }

    /**
     * Creates one event with the given name, copies every metadata entry onto it as an attribute,
     * and logs it. An empty map logs the event with no attributes.
     */
    fun logAnalyticsEvent(name: String, metadata: HashMap<String?, String?>) {
        Logger2.debug("[FB] Logging event %s", name)

        val e: Analytics.Event = analytics.createEvent(name)
        Logger2.debug("[FB] Attributes %s %s", metadata.keys, metadata.values)

        for ((key, value) in metadata) {
            e.putAttribute(key, value)
        }

        e.log()
    }

    /**
     * Any value other than TextToSpeechEnable.ON reports false. A stored value that is not a
     * TextToSpeechEnable makes the cast fail.
     */
    fun updateTtsUserProperty() {
        val prefWriter = ttsSetting as PreferenceWriter
        val tts = prefWriter.store.value as TextToSpeechEnable
        if (tts == TextToSpeechEnable.ON) {
            analytics.setUserProperty("text_to_speech", "true")
        } else {
            analytics.setUserProperty("text_to_speech", "false")
        }
    }

    /**
     * Runs on every configuration change, not only on language changes. The locale resource is
     * read again so the property follows the new resources. Underscores become hyphens, so en_US
     * becomes en-US.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // update the app_language user property after a language change
        var lang = applicationContext.resources.getString(R.string.appLocale)

        lang = lang.replace('_', '-')
        analytics.setUserProperty("app_language", lang)

        Logger2.debug(
            "Language changed, new language is: %s",
            applicationContext.resources.getString(R.string.appLocale)
        )
    }

    /**
     * Entry point of process setup, with steps in a fixed order. First come the component and
     * scope, then job cleanup, the watchdog and wake locks, and the preference and token
     * migrations. Next the country configuration is loaded, followed by a second injection, the
     * agreements and optional Braze. Then initializeApp runs, followed by the once-per-version
     * analytics defaults, consent status defaults, the sensor alarm service and text-to-speech.
     * Failure to read or parse the configuration throws and aborts startup.
     */
    final override fun onCreate() {
        super.onCreate()
        // appContext is set first so the companion field is usable for the rest of startup.
        appContext = applicationContext

        Logger2.verbose("Initializing mock tracking")
        // Registers this object for process lifecycle events, which drive the foreground handlers
        // below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Setup the app component
        val appBuilder = AppBuilder()
        appBuilder.appModule = MultiTypeWrapper(0, this)
        // The component is built before any injection; the first inject in onCreate happens only
        // after the country configuration loads.
        appComponent = appBuilder.build()

        appScope = ScopeFactory.createScope("App.java")
        // Sets the JDK property that selects the legacy merge sort for object arrays. It is
        // process-wide and is set here before most other startup code runs.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true")

        Logger2.info("Starting app 2.13.0.11566 2025-10-22T23:54Z")

        // At every start, pending jobs whose service is GlucoseAlarmService are cancelled; jobs
        // for other services stay. A non-zero count is reported as an sas_error event.
        val js = getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler

        val pending = js.allPendingJobs
        Logger2.debug("We have " + pending.size + " pending at startup")

        var count = 0
        for (info in pending) {
            if (info.service.className == GlucoseAlarmService::class.java.name) {
                js.cancel(info.id)
                count++
            }

        }

        if (count > 0) {
            val pendingAfter = js.allPendingJobs
            Logger2.debug("Canceled $count jobs, ${pendingAfter.size} remaining")

            // The guard skips the event when analytics has not been assigned yet; the first
            // appComponent.inject in onCreate runs further down.
            if (this::analytics.isInitialized) analytics.let {
                val event = it.createEvent("sas_error")
                event?.putAttribute("exception_type", "CancelJobs: $count")
                event?.log()
            }
        }

        val powMgr = getSystemService(Context.POWER_SERVICE) as PowerManager

        // The Bluetooth watchdog points at this App and is stored in the registry created in init
        // under WATCHDOG_BLUETOOTH.
        val watchdog = WatchDogAlarm()
        watchdog.appContext = this
        watchdog.wakeIntervalSeconds = 120 // 2 minutes
        val registry = watchdogRegistry
        Logger2.debug("[WatchDog] Registering... $watchdog")
        try {
            registry.watchdogs.put("WATCHDOG_BLUETOOTH", watchdog)
        } catch (e: Exception) {
            // registration failures are ignored
        }

        // Early termination flags are restored from preferences: 1 marks a scan termination, 2 a
        // BLE one, and any other value leaves both false. setEarlyTermination writes the same
        // codes.
        scanEarlyTerminated = false
        bleEarlyTerminated = false
        if (PrefsReader.getFoundEarlyTermination(this) == 1) {
            Logger2.debug("Scan found early termination")
            scanEarlyTerminated = true
        } else if (PrefsReader.getFoundEarlyTermination(this) == 2) {
            Logger2.debug("ble found early termination")
            bleEarlyTerminated = true
        }

        // The four partial wake locks are created here but not acquired. Within this class only
        // loggingWakeLock is acquired, in initializeApp. Each has a distinct tag.
        bleWakeLock = powMgr.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "TorvoDor::BleWakeLockTag"
        )
        scanWakeLock = powMgr.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "TorvoDor::ScanWakeLockTag"
        )

        aboutWakeLock = powMgr.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "TorvoDor::AboutWakeLockTag"
        )

        loggingWakeLock = powMgr.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "TorvoDor::LoggingWakeLockTag"
        )

        val appVersionTyped = LifecycleScopes.getPrefs(this, false)
        // A missing record of the last completed upload combined with a secure token is taken as
        // data from an earlier install. The result reaches initializeApp as newYuDataFound.
        val lastCompletedVersion = appVersionTyped?.getString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", null)

        var newYuDataFound = false

        // on a first install we will have never set any newYu completed version
        if (lastCompletedVersion == null) {
            Logger2.verbose("NewYu Machine might have had 2.4.1 installed")

            // see if we were a 2.4.1 user
            val token = PrefsReader.resolveUserToken(this, true)

            // Any non-null token counts here, even an empty one; the token is masked before it is
            // logged.
            if (token != null) {
                Logger2.debug("NewYu Yes, We are installing on a machine that once had 2.4.1 installed %s", maskToken(token))
                newYuDataFound = true
            } else {
                Logger2.verbose("NewYu NO,  secure user token not found")
            }
        } else {
            Logger2.verbose("NewYu NO, Last successful upload version %s", lastCompletedVersion)
        }

        // Migrate int-valued preferences to their serialized string form.
        appPreferences = getSharedPreferences(packageName, 0)
        // The package-named preferences are opened with mode 0 (MODE_PRIVATE) and kept in the
        // companion appPreferences. One editor collects every migration below and is applied once.
        val appEditor = appPreferences!!.edit()
        try {
            // Each legacy int setting is read with Int.MAX_VALUE as the absent marker. A present
            // value is deserialized to its type, stored as its serialized string under the _V2
            // key, and the int key is removed. If the key holds a non-int, getInt throws
            // ClassCastException and the key is just removed.
            val originalLastNotification = appPreferences!!.getInt(
                "pref_last_dismissed_notification",
                Int.MAX_VALUE
            )
            if (originalLastNotification != Int.MAX_VALUE) {
                val activeLastNotification =
                    SensorNotificationType.deserializeValue(originalLastNotification)
                appEditor.putString(
                    "pref_last_dismissed_notification_v2",
                    activeLastNotification.getSerializedStringValue()
                )
                appEditor.remove("pref_last_dismissed_notification")
            }
        } catch (ex: ClassCastException) {
            appEditor.remove("pref_last_dismissed_notification")
        }

        try {
            val originalGlucoseUnit = appPreferences!!.getInt(
                "KEY_GLUCOSE_UNITS",
                Int.MAX_VALUE
            )
            // Glucose units follow the same migration. A stored value that equals Int.MAX_VALUE
            // cannot be told apart from absent and stays in place.
            if (originalGlucoseUnit != Int.MAX_VALUE) {
                val activeGlucoseUnit = GlucoseUnit.deserializeValue(originalGlucoseUnit)
                appEditor.putString(
                    "KEY_GLUCOSE_UNITS_V2",
                    activeGlucoseUnit.getSerializedStringValue()
                )
                appEditor.remove("KEY_GLUCOSE_UNITS")
            }
        } catch (ex: ClassCastException) {
            appEditor.remove("KEY_GLUCOSE_UNITS")
        }

        try {
            val originalCarbUnit = appPreferences!!.getInt("KEY_CARB_UNITS", Int.MAX_VALUE)
            // Carbohydrate units migrate the same way, to KEY_CARB_UNITS_V2.
            if (originalCarbUnit != Int.MAX_VALUE) {
                val activeCarbUnit = CarbohydrateUnit.deserializeValue(originalCarbUnit)
                appEditor.putString(
                    "KEY_CARB_UNITS_V2",
                    activeCarbUnit.getSerializedStringValue()
                )
                appEditor.remove("KEY_CARB_UNITS")
            }
        } catch (ex: ClassCastException) {
            appEditor.remove("KEY_CARB_UNITS")
        }

        try {
            val originalScannerSound = appPreferences!!.getInt(
                "KEY_SCAN_SOUND",
                Int.MAX_VALUE
            )
            // Scan sound migrates the same way, to KEY_SCAN_SOUND_V2.
            if (originalScannerSound != Int.MAX_VALUE) {
                val activeScannerSound = ScanSound.deserializeValue(originalScannerSound)
                appEditor.putString(
                    "KEY_SCAN_SOUND_V2",
                    activeScannerSound.getSerializedStringValue()
                )
                appEditor.remove("KEY_SCAN_SOUND")
            }
        } catch (ex: ClassCastException) {
            appEditor.remove("KEY_SCAN_SOUND")
        }

        try {
            val originalTextToSpeech =
                appPreferences!!.getInt("KEY_TEXT_TO_SPEECH", Int.MAX_VALUE)
            // Text-to-speech migrates the same way; updateTtsUserProperty later reads the setting
            // through ttsSetting.
            if (originalTextToSpeech != Int.MAX_VALUE) {
                val activeTextToSpeech =
                    TextToSpeechEnable.deserializeValue(originalTextToSpeech)
                appEditor.putString(
                    "KEY_TEXT_TO_SPEECH_V2",
                    activeTextToSpeech.getSerializedStringValue()
                )
                appEditor.remove("KEY_TEXT_TO_SPEECH")
            }
        } catch (ex: ClassCastException) {
            appEditor.remove("KEY_TEXT_TO_SPEECH")
        }

        // commit migrations
        appEditor.apply()


        // Migrate the user token storage location.
        val oldUserToken = PrefsReader.resolveUserToken(this, false)
        val legacyToken =
            PrefsReader.resolveUserToken(this, false)
        val secureToken =
            PrefsReader.resolveUserToken(this, true)
        // A token in the legacy location is copied to the secure location only when that location
        // is empty, so an existing secure token wins. The legacy copy is cleared in either case.
        if (legacyToken != null) {
            // Migrate the token out of the legacy insecure location to the secure location
            if (secureToken == null) {
                AppPrefs.setUserToken(this, legacyToken)
            }
            ClientCallResult.clearUserToken(this, false)
        }

        // Verify the migration actually worked.
        val legacyTokenFinal =
            PrefsReader.resolveUserToken(this, false)
        val secureTokenFinal =
            PrefsReader.resolveUserToken(this, true)
        Logger2.verbose(
            StringBuilderUtils.concat(
                "Verifying Migration of User Token: Old Token: ",
                maskToken(legacyTokenFinal),
                "; New Token: ",
                maskToken(secureTokenFinal)
            )
        )
        // Success means the legacy location ends empty and the secure one holds a token. A user
        // with no token at all also fails this check and gets the error log.
        val migrationSucceeded = legacyTokenFinal == null && secureTokenFinal != null
        if (!migrationSucceeded) {
            Logger2.error("Unable to move user token to secure location, forcing login")
        }
        Logger2.verbose(
            "\nOld Token: %s\nSuccess Migration? %s\nSuccess Verification? %s \nNew Token: %s",
            maskToken(oldUserToken),
            true,
            migrationSucceeded,
            maskToken(PrefsReader.resolveUserToken(this, true))
        )

        // load the country configuration
        val tempPrefs = applicationContext!!;

        // The file name comes from the json_config preference, with CN_bld_cfg.json as the
        // default, and the file is read from the assets config folder. AppPreferences.load decides
        // whether the configuration is accepted.
        val builder = AppPreferences()

        var buildConfigJsonFileName =
            LifecycleScopes.getPrefs(tempPrefs, false)?.getString("json_config", "CN_bld_cfg.json")

        Logger2.debug("Build time configuration: $buildConfigJsonFileName")

        // A null name leaves the builder's configFileName unchanged.
        if (buildConfigJsonFileName != null) {
            builder.configFileName = buildConfigJsonFileName
        }

        // jsonString joins the lines without separators for parsing; readableJscon keeps a newline
        // after each line.
        val jsonString = StringBuilder()
        val readableJscon = StringBuilder()

        try {
            val assetStream = tempPrefs.assets.open("config/$buildConfigJsonFileName")

            val reader = BufferedReader(InputStreamReader(assetStream))

            var line: String?

            while (((reader.readLine()).also { line = it }) != null) {
                jsonString.append(line)
                readableJscon.append(line).append("\n")
            }

        } catch (ex: IOException) {
            // A read failure aborts startup with IllegalArgumentException carrying the file name
            // and the cause message.
            throw java.lang.IllegalArgumentException(
                StringBuilderUtils.concat(
                    "Unable to read json configuration file ",
                    buildConfigJsonFileName,
                    " ",
                    ex.message
                )
            )
        }

        var parsedOk = false

        try {
            val jsonObject = JSONObject(jsonString.toString())
            builder.json = jsonObject
            // Parse exceptions are logged and leave parsedOk false, and a false result from load
            // is treated the same way. Either way startup ends with IllegalArgumentException.
            parsedOk = builder.load(jsonObject)
        } catch (ex: Exception) {
            Logger2.error("Error parsing JSON: %s", ex.toString())
        }

        if (!parsedOk) {

            throw java.lang.IllegalArgumentException(
                "Error parsing json configuration file " + buildConfigJsonFileName
            )
        }

        Logger2.info("Loaded country specific configuration from %s", buildConfigJsonFileName)

        // Published only after a successful load, so later isEnabled and getValue calls read a
        // fully loaded configuration.
        countryConfig = builder

        // inject again now that the country configuration is loaded
        appComponent.inject(this)

        // build the agreement repositories
        initAgreements(this)

        // The AppMessaging setting gates the whole Braze block, including the whitelist download
        // and messaging start.
        val useBraze = countryConfig.isEnabled(AppSetting.AppMessaging)
        // Reuses the shared TypeCheckerContext or creates one and stores it as shared. Later in
        // onCreate it becomes NotificationUtils2.callback.
        val mLogger = TypeCheckerContext.sharedInstance ?: TypeCheckerContext(0).also { TypeCheckerContext.sharedInstance = it }

        if (useBraze) {

            Logger2.verbose("Requesting Braze white list on startup")
            registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

            brazeWhitelist = BrazeWhiteList(applicationContext)
            brazeSdk = BrazeUserManager(applicationContext)

            // The helper wraps the manager and is stored back on it as traitCache, so each refers
            // to the other.
            val customBrazeSdkHelper = ActionModeCallback2(brazeSdk!!)
            brazeSdk!!.traitCache = customBrazeSdkHelper

            // assign language as user property
            if (Locale.getDefault()
                    .toString() == "en_US" || Locale.getDefault().toString() == "es_US"
            ) {
                // Only the en_US and es_US defaults are reported here, as en-US and es-US; for
                // other locales app_language is not set here.
                analytics.setUserProperty(
                    "app_language", Locale.getDefault()
                        .toString().replace('_', '-')
                )
            }

            // The production key and endpoint come from the country configuration and the staging
            // key from the injected setting. The timeout comes from the BrazeWhiteList just
            // created.
            val prodApiKey =
                countryConfig.getValue(AppSetting.AppMessagingPRODAPIKeyAndroid)

            val pw = brazeApiKeySetting as PreferenceWriter
            val stagingApiKey = pw.store.value as String

            val dataCenterEndpoint =
                countryConfig.getValue(AppSetting.AppMessagingSDKEndpoint)

            // set up Braze with the production and staging keys
            brazeSdk!!.setupBraze(
                prodApiKey,
                brazeWhitelist!!.brazeTimeout,
                dataCenterEndpoint,
                stagingApiKey
            )

            val appVersionTyped = LifecycleScopes.getPrefs(this, false)
            appVersionTyped?.getBoolean("custom_braze_session_timeout", false)

            // The whitelist download is scheduled with the tag startup after Braze is set up.
            DownloadBrazeWhitelist.scheduleWhitelistDownload(
                applicationContext,
                "startup"
            )
            MessagingInitializer.start(
                applicationContext
            )
        }

        // Runs after countryConfig, agreementStore and the wake locks exist, all of which
        // initializeApp relies on.
        initializeApp(newYuDataFound)

        // initialize default user properties once per app version
        val analyticsPref = appPreferences!!
        Logger2.debug("Checking if we should initialize default user properties...")
        // Default user properties are written once per full build string. A null or different
        // stored value triggers them, and the current build string is stored at the end.
        val analyticsLastVersionInitializedUserProperties =
            analyticsPref.getString("_analytics_last_initialized_version_key_", null)
        //using the sensor interface to get a certain sensor status
        val mostRecentSensor = (sensorSource.get() as SAS).getCurrentlySelectedSensor()
        val token = PrefsReader.resolveUserToken(this, true)
        // Here a non-empty secure token alone means logged in, unlike initializeApp, which also
        // checks the accountless state.
        val loggedIn = CompatUtils.hasText(token)

        if (analyticsLastVersionInitializedUserProperties == null ||
            analyticsLastVersionInitializedUserProperties != "2.13.0.11566"
        ) {
            Logger2.debug("Default user properties not set... Initializing...")

            // Glucose Alarms
            val alarmDefaults = GlucoseAlarmController.settings

            // The enabled flags come from the static GlucoseAlarmController.settings, not from the
            // injected alarmSettings.
            analytics.setUserProperty(
                "low_glucose_alarm",
                if (alarmDefaults.lowAlarmEnabled) "true" else "false"
            )

            // low glucose alarm override
            try {
                // The override state is read from the notification channel with this id. Any
                // NullPointerException while reading it reports false instead of aborting startup.
                val alarmsController =
                    alarmSettings
                val lowGlucoseAlarmOverrideState =
                    NotificationUtils2.getChannelState(
                        alarmsController.app,
                        alarmsController.notificationManager,
                        "lowGlucoseAlarmChannelId"
                    ).overrideEnabled
                analytics.setUserProperty(
                    "low_glucose_alarm_override",
                    if (lowGlucoseAlarmOverrideState) "true" else "false"
                )
            } catch (ex: NullPointerException) {
                analytics.setUserProperty("low_glucose_alarm_override", "false")
            }

            analytics.setUserProperty(
                "high_glucose_alarm",
                if (alarmDefaults.highAlarmEnabled) "true" else "false"
            )

            // high glucose alarm override
            try {
                val alarmsController =
                    alarmSettings
                // Same lookup and fallback for the high glucose channel.
                val highGlucoseAlarmOverrideState =
                    NotificationUtils2.getChannelState(
                        alarmsController.app,
                        alarmsController.notificationManager,
                        "highGlucoseAlarmChannelId"
                    ).overrideEnabled
                analytics.setUserProperty(
                    "high_glucose_alarm_override",
                    if (highGlucoseAlarmOverrideState) "true" else "false"
                )
            } catch (ex: NullPointerException) {
                analytics.setUserProperty("high_glucose_alarm_override", "false")
            }

            analytics.setUserProperty(
                "signal_loss_alarm",
                if (alarmDefaults.signalLossAlarmEnabled) "true" else "false"
            )

            // signal loss alarm override
            try {
                val alarmsController =
                    alarmSettings
                // Same lookup and fallback for the signal loss channel.
                val signalLossAlarmOverrideState =
                    NotificationUtils2.getChannelState(
                        alarmsController.app,
                        alarmsController.notificationManager,
                        "signalLossAlarmChannelId"
                    ).overrideEnabled
                analytics.setUserProperty(
                    "signal_loss_alarm_override",
                    if (signalLossAlarmOverrideState) "true" else "false"
                )
            } catch (ex: NullPointerException) {
                analytics.setUserProperty("signal_loss_alarm_override", "false")
            }

            analytics.setUserProperty(
                "logged_in",
                loggedIn.toString()
            )


            // Sensor Type
            if (mostRecentSensor == null) {
                // With no selected sensor, the type is sensor_not_started and the serial is the
                // string null.
                analytics.setUserProperty("active_sensor_type", "sensor_not_started")
                analytics.setUserProperty("sensor_serial_number", "null")
            } else {
                // The reported type is the family name AlarmsPatchInformation derives from the
                // serial number; the serial property is not changed in this branch.
                val sensorType =
                    AlarmsPatchInformation.familyName(
                        mostRecentSensor.serialNumber
                    )
                analytics.setUserProperty("active_sensor_type", sensorType)
            }

            // Update shared prefs to reflect we have initialized the user properties
            // within this app version
            val prefsEditor = analyticsPref.edit()
            // Written only after every property is set, so a process death midway repeats them on
            // the next start.
            prefsEditor.putString(
                "_analytics_last_initialized_version_key_",
                "2.13.0.11566"
            )
            prefsEditor.apply()
        } else {
            Logger2.debug("Default user properties set... Skipping...")
        }

        val lifecycledPrefs = LifecycleScopes.getPrefs(this, false)


        var USER_TOKEN_CORRUPTED_FLAG: String? = null
        if (lifecycledPrefs != null) {
            USER_TOKEN_CORRUPTED_FLAG = lifecycledPrefs.getString("KEY_USER_TOKEN_CORRUPTED", null)
        }
        // The corruption marker is acted on only when the sensor is not idle. userTokenStatus then
        // becomes the marker, report_newyu_auth is set, and the current time is stored as
        // last_newyu_error_stamp. The stored marker itself is not cleared here.
        if (USER_TOKEN_CORRUPTED_FLAG != null && USER_TOKEN_CORRUPTED_FLAG == "KEY_USER_TOKEN_CORRUPTED") {
            val sensor = (sensorSource.get() as SAS)
            if (!BaseActivity2.isSensorIdle(sensor)) {
                userTokenStatus = "KEY_USER_TOKEN_CORRUPTED"
                appPreferences!!.edit()
                    .putBoolean("report_newyu_auth", true)
                    .apply()
                val now = System.currentTimeMillis()
                appPreferences!!.edit().putLong("last_newyu_error_stamp", now).apply()
            }
        }

        if (userTokenStatus == null) {
            userTokenStatus = PrefsReader.resolveUserToken(this, true)
        }

        mLogger.logAdcTransition("Initialization")

        // The event handler and the TypeCheckerContext become NotificationUtils2's static instance
        // and callback, and its initialized flag is reset to false.
        val handler = AppEventHandler(this)
        NotificationUtils2.callback = mLogger
        NotificationUtils2.instance = handler
        NotificationUtils2.initialized = false

        // initial values for consent status
        val lcPrefs = applicationContext
        // The HIPAA and RWE acceptance statuses are reset to NOT_SET on every start, after
        // initializeApp has run.
        val needConsent = ConsentStatus.NOT_SET.toString()
        var lPrefs = LifecycleScopes.getPrefs(lcPrefs, false)
        if (lPrefs != null) {
            val prefsEditor = lPrefs.edit()
            prefsEditor.putString("hipaa_acceptance_status", needConsent)
            prefsEditor.apply()
        }
        lPrefs = LifecycleScopes.getPrefs(lcPrefs, false)
        if (lPrefs != null) {
            val prefsEditor = lPrefs.edit()
            prefsEditor.putString("rwe_acceptance_status", needConsent)
            prefsEditor.apply()
        }

        // call to NewYu for HIPAA, RWE happens in BaseActivity
        val lPrefEx = LifecycleScopes.getPrefs(this, false)
        // Reads the query_for_consent_status flag that initializeApp sets on a build change; here
        // it only leads to a log line.
        val hipaaCheck = lPrefEx?.getBoolean("query_for_consent_status", false) ?: false
        if (hipaaCheck) {
            Logger2.debug("HIPAA, need to query NewYu for HIPAA status, BaseActivity will do the query")
        }

        // Debug agreement statuses.
        val pendingAgreements = agreementStore.getPendingAgreements()
        // Logs the name, accepted version and current version of each pending agreement.
        for (agreement in pendingAgreements) {
            val agreementDebugString =
                agreement.agreement.name + " accepted " + agreement.acceptedVersion + " current " + agreement.updatedVersion
            Logger2.debug("[Agreements][Status]: $agreementDebugString")
        }

        // The sensor alarm service starts on every launch. When a terminated-sensor notification
        // is still due, the intent carries the SENSOR_TERMINATED action.
        if (PrefsReader.isNeedSensorTerminatedNotification(this)) {
            Logger2.debug("We need to redisplay the sensor terminated notification")
            SensorAlarmService.startSensorAlarm(
                this, Intent(this, SensorAlarmService::class.java)
                    .setAction("com.jaldalin.app.cn.action.SENSOR_TERMINATED")
            )
        } else {
            SensorAlarmService.startSensorAlarm(
                this, Intent(this, SensorAlarmService::class.java)
            )
        }

        val ttsEnabledInitializer = ttsEnabled
        // BaseAnimator's static context, resources, TTS setting and engine are set last. The
        // engine initializes asynchronously, and a non-SUCCESS status is only logged.
        BaseAnimator.context = this
        BaseAnimator.resources = getResources()
        BaseAnimator.isTTSEnabled = ttsEnabledInitializer
        BaseAnimator.textToSpeech = TextToSpeech(BaseAnimator.context) { status ->
            if (status != TextToSpeech.SUCCESS) Logger2.error("Error initializing text-to-speech: %d", status)
        }

        Logger2.debug("Sentry not initialized and not present")
    }

    ////////// Forground detection //////////
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        // On process pause, nfcScanChannelOpen and appInForeground both become false.
        // ProcessLifecycleOwner dispatches pause and stop with a short delay after the last
        // activity pauses, so these flags lag slightly behind activity changes.
        Logger2.debug("[NFC] Opening NFC scan channel")
        nfcScanChannelOpen = false

        Logger2.debug("App is in the background via on pause set the var")
        appInForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        // appInForeground becomes true on process resume; ON_START only logs, and ON_STOP clears
        // the flag again.
        Logger2.debug("App is in foreground. Set the var")
        appInForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        Logger2.debug("App resumed")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        Logger2.debug("App is in background via on stop. Set the var")
        appInForeground = false
    }
    ////////// End Forground detection //////////

    /** False once the app state has been reset (NetworkErrorDialogs' resync); the reset start path runs again. */
    @JvmField
    var initialized = true

    fun setInitialized(value: Boolean) {
        // Lets other classes clear or restore initialized around a state reset.
        initialized = value
    }

    /** After a resync the component is rebuilt: take the fields from the new one and track activities again. */
    fun resetState(context: Context?) {
        // Does not rebuild appComponent; it injects from whichever component the companion holds
        // at the time of the call.
        appComponent.inject(this)
        registerActivityLifecycleCallbacks(activityLifecycleTracker)
    }

    /**
     * Process-wide state shared with other classes. Every lateinit here is assigned during
     * onCreate or initializeApp, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {

        /**
         * Nullable, and true before any lifecycle event arrives.
         */
        @JvmField
        var appInForeground: Boolean? = true
        @JvmField
        var scanEarlyTerminated = false
        @JvmField
        var previousUpgradeState: Boolean? = false
        /**
         * Set to true by initializeApp when an upgrade is detected; this class never sets it back
         * to false.
         */
        @JvmField
        var isUpgrade: Boolean? = false
        @JvmField
        var bleEarlyTerminated = false
        /**
         * Recomputed by updateStreamingState.
         */
        @JvmField
        var inStreamingMode = false
        @JvmField
        var nfcScanChannelOpen = false
        @JvmField
        var newInfoBottomSheetExpanded = false
        @JvmField
        var lastEventTime: Long = 0
        @JvmField
        var pendingFlag = false
        @JvmField
        var lastLaunchStamp: Long = 0
        lateinit var contextTracker: AccountlessStateManager
        lateinit var sessionSupervisor: PenAbstractionService
        lateinit var dataGateway: PenDatabaseSqlLiteImpl
        lateinit var appContext: Context
        lateinit var appComponent: AppComponent
        lateinit var countryConfig: AppPreferences
        @JvmField
        var appPreferences: SharedPreferences? = null
        @JvmField
        var appReady = false

        @JvmField
        var trackingEnabled: Boolean? = false
        @JvmField
        var userTokenStatus: String? = ""
        /** Set when the encrypted token store could not be read; PrefsReader.resolveUserToken clears it once used. */
        @JvmField
        var corruptedErrorFound: Boolean? = false
        ////////// Logging //////////
        @JvmField
        var verboseLogging = false

        ////////// Vars //////////
        lateinit var bleWakeLock: PowerManager.WakeLock
        lateinit var scanWakeLock: PowerManager.WakeLock
        lateinit var aboutWakeLock: PowerManager.WakeLock
        /**
         * Acquired in initializeApp when file logging is enabled.
         */
        lateinit var loggingWakeLock: PowerManager.WakeLock
        /**
         * Assigned by initAgreements and also exposed as agreementRepository.
         */
        lateinit var agreementStore: AgreementManager
        @JvmField
        var pendingRedisplay = false
        /** Cleared once the agreement sheet's list is accepted. */
        @JvmField
        var agreementsPending = false
        /**
         * Set at the end of initializeApp and null until then.
         */
        @JvmField
        var instance: App? = null
        @JvmField
        var scanCount = 0
        @JvmField
        var bleCount = 0
        @JvmField
        var streamCount = 0
        @JvmField
        var alarmCount = 0

        ////////// State //////////
        @JvmField
        var lastSerial: String? = null

        @JvmField
        var pendingScanDone = false
        @JvmField
        var brazeWhitelist: BrazeWhiteList? = null
        @JvmField
        var brazeSdk: BrazeUserManager? = null

        // NFC scan statistics that ScanDebugReceiver writes to a report and resets.
        @JvmField
        var successCount: Int = 0
        @JvmField
        var exceptionCount: Int = 0
        @JvmField
        var failureCount: Int = 0
        @JvmField
        var successfulRetries: Int = 0
        @JvmField
        var lastException: String? = null

        /**
         * Mutate the early termination state in shared preferences
         *
         * @param context
         * @param termination 0 == no termination, 1 == scan termination, 2 == ble termination;
         * any other value also resets the state
         */
        @JvmStatic
        @Synchronized
        fun setEarlyTermination(context: Context, termination: Int) {
            // Synchronized on the companion, so concurrent callers write one after another. A BLE
            // request (2) returns early when any termination is already recorded: a stored 1 with
            // a request of 2 changes nothing, while a stored 0 with a request of 2 writes 2. Every
            // other request is written, including 0 to clear.
            Logger2.verbose("Setting early termination to $termination")

            // don't overwrite an already recorded termination with a BLE one
            if (termination == 2 && PrefsReader.getFoundEarlyTermination(context) != 0) {
                Logger2.debug("Attempt to overwrite state with BLE, skipping out")
                return
            }

            val lsPref = LifecycleScopes.getPrefs(context, false)
            var prefsEditor: SharedPreferences.Editor? = null
            if (lsPref != null) {
                prefsEditor = lsPref.edit()
            }
            if (prefsEditor != null) {
                // Missing preferences skip the write, but the in-memory flags below are still
                // updated.
                prefsEditor.putInt("found_early_termination", termination)
                prefsEditor.apply()
            }


            if (termination == 1) {
                // Scan termination
                scanEarlyTerminated = true
                bleEarlyTerminated = false
            } else if (termination == 2) {
                // ble termination
                scanEarlyTerminated = false
                bleEarlyTerminated = true
            } else {
                // reset
                scanEarlyTerminated = false
                bleEarlyTerminated = false
            }
        }

        @JvmStatic
        @Synchronized
        fun updateStreamingState(
            context: Context,
            appSensorStreaming: Boolean,
            appConfigStreaming: Boolean,
            appSensorLateJoin: Boolean
        ) {
            // Streaming mode needs all four conditions: the stored app_sensor_streaming flag, a
            // streaming-capable sensor, streaming enabled in the configuration, and no late join.
            // Started, sensor and config all true with late join true gives false. Missing
            // preferences count as not started.
            val lsUssPref = LifecycleScopes.getPrefs(context, false)
            val streamingStarted: Boolean = lsUssPref?.getBoolean("app_sensor_streaming", false) ?: false

            Logger2.verbose(
                "Update streaming state, started %s, sensor %s, app %s, late join %s",
                streamingStarted,
                appSensorStreaming,
                appConfigStreaming,
                appSensorLateJoin
            )

            inStreamingMode =
                streamingStarted && appSensorStreaming && appConfigStreaming && !appSensorLateJoin

            Logger2.debug("In streaming mode = %s", inStreamingMode)
        }

        /** Whether the signed-in account is the one that was signed in before. */
        @JvmField
        var isReturningUser = false

        /**
         * Reading it before initAgreements has run throws UninitializedPropertyAccessException.
         */
        val agreementRepository: AgreementManager
            get() = agreementStore

        /** The pen store that tells the pen list how many pens are active; null before start. */
        val penUpdateNotifier: PenDatabaseSqlLiteImpl?
            get() = if (::dataGateway.isInitialized) dataGateway else null

        /** The pen database (the same store), as the pen notification sheets read it; null before start. */
        val penDatabase: PenDatabaseSqlLiteImpl?
            get() = penUpdateNotifier

        /** The component, under the name the agreement pages use. */
        val component: AppComponent
            get() = appComponent

        /** Set when the app itself closed the pen scan bottom sheet, rather than the user. */
        @JvmField
        var bottomSheetClosedByApp: Boolean = false

        @JvmStatic
        fun getApp(context: Context?): App? = get(context)

        @JvmStatic
        fun from(context: Context?): App? = get(context)

        /**
         * getApp and from delegate here. A null context returns null; otherwise the application
         * context is cast to App, and the cast throws ClassCastException if the application object
         * is not an App.
         */
        @JvmStatic
        operator fun get(context: Context?): App? {
            return if (context == null) {
                null
            } else context.applicationContext as App

        }

        // keeps user tokens out of the logs
        private fun maskToken(token: String?): String? = if (token != null) "<redacted>" else null
    }
}
