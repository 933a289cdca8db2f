/*
 * Base screen that routes NFC scans to sensor or insulin pen handling and keeps the shared flags
 * that connect those scans across screens. A tag from a new intent passes through handleNfcIntent,
 * which sends sensor tags to routeNfcTag and turns direct pen intents into a prompt; routeNfcTag
 * adds a ScanSensorFragment for sensors or calls processPenScan2, which launches a pen scan
 * coroutine. Pen results later reach handlePenScanResults, which runs a dose sync coroutine behind
 * a progress dialog. Companion fields are process-wide: onStart/onStop keep a started-screen
 * count, and processPenScan2 stamps a scan time that canCheckAgreements and onResumeFragments
 * compare against. onCreate must run first, because it creates the scopes and lifecycleRegistry
 * that later callbacks dereference with !!, and onDestroy cancels, dismisses and unregisters what
 * the other callbacks started.
 */
package com.torvodor.app.ui.common

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcV
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.Fragment

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.GlucoseUnit
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS
import com.torvodor.app.types.SensorState
import com.torvodor.app.types.TagWrapper
import com.torvodor.app.ui.HomeActivity

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.joda.time.Duration

import unnamed.ActivityBroadcastReceiver
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.AppSetting
import unnamed.AppUtils
import unnamed.CompatUtils
import unnamed.BleManager
import unnamed.CancelAction
import unnamed.DialogHelper
import unnamed.DialogUtils
import unnamed.DispatchingClickListener2
import unnamed.DrawerRefreshRunnable
import unnamed.ErrorLogger
import unnamed.Interactor
import unnamed.LifecycleScopes
import unnamed.Logger2
import unnamed.NewInfoBottomSheetHelper
import unnamed.NfcDialogClickListener
import unnamed.NfcTagScanCoroutine
import unnamed.PenDoseSyncCoroutine
import unnamed.PenScanCallback
import unnamed.PreferenceWriter
import unnamed.PrefsReader
import unnamed.ReaderModeCallback
import unnamed.RequiredFlag
import unnamed.ScanBottomSheetFragment
import unnamed.ScanCallbackHolder
import unnamed.ScanSensorFragment
import unnamed.ScopeFactory
import unnamed.StringUtils3
import unnamed.ValueProvider
import unnamed.Injector

/**
 * Subclasses supply setupComponent, which onCreate calls before anything else reads the nullable
 * fields below.
 */
abstract class BaseActivity2 : BaseActivity() {

    /**
     * Companion fields are shared by every instance of every subclass in the process, so one
     * screen's pen scan or lifecycle step changes what the others see.
     */
    companion object {
        /**
         * Set in onResumeFragments to the simple class name of the screen that resumed most
         * recently.
         */
        @JvmField
        var activityName: String = ""

        /**
         * Stamped by processPenScan2 from timeOsFunctions. Elapsed time is measured from it, so
         * the initial 0 makes the first difference the whole current time, which is well past the
         * debounce.
         */
        @JvmField
        var lastPauseTimeMillis: Long = 0L

        @JvmField
        var penScanDelayed: Boolean = false

        /** Set when the pen's how-to-scan help page has been shown. */
        @JvmField
        var helpShown: Boolean = false

        /**
         * When true, onResume syncs the pen result stored in preferences and then clears the flag,
         * and handlePenScanResults does not open its own progress dialog.
         */
        @JvmField
        var pendingPenSync: Boolean = false

        /**
         * onResume syncs these only when no scan is in progress and no dose sync is running;
         * onDestroy drops them.
         */
        @JvmField
        var pendingPenScanResults: PenScanResults? = null

        /**
         * Alarm tone labels by tone number: 0 is the tone bundled with the app, 1 the system's
         * default notification sound.
         */
        @JvmField
        val alarmToneNames: IntArray = intArrayOf(R.string.alarm_tone_custom, R.string.alarm_tone_os_default)

        init {
            Duration.standardSeconds(5L)
        }

        /**
         * onStart increments this and onStop decrements it, so it counts started screens. A value
         * of 1 means exactly one screen is visible.
         */
        @JvmField
        var startedActivityCount: Long = 0L

        /**
         * 5 seconds, which is 5000 ms.
         */
        @JvmField
        val debounceTimeMillis: Long = TimeUnit.SECONDS.toMillis(5L)

        /**
         * Only NONE and ENDED count as idle; every other sensor state returns false.
         */
        @JvmStatic
        fun isSensorIdle(sas: SAS): Boolean {
            return when (sas.currentSensorState) {
                SensorState.NONE, SensorState.ENDED -> true
                else -> false
            }
        }
    }

    @JvmField
    var licenseAgreement: LicenseAgreement? = null

    @JvmField
    var secondaryLicenseAgreement: LicenseAgreement? = null

    @JvmField
    var agreementChecker: AppDatabase2? = null

    /**
     * Clock used for pen scan stamps and elapsed-time checks; processPenScan2, onResumeFragments
     * and canCheckAgreements dereference it with !!.
     */
    @JvmField
    var timeOsFunctions: TimeOsFunctions? = null

    @JvmField
    var scanController: AppClock? = null

    /**
     * isHomeActivity compares the component of this provider's intent with HomeActivity; while
     * this stays null, no screen counts as home.
     */
    @JvmField
    var launchIntentProvider: ValueProvider<Intent>? = null

    /**
     * onCreate casts this to PreferenceWriter, which throws if it holds another type.
     */
    @JvmField
    var alarmDefaultsSetter: Interactor? = null

    @JvmField
    var tagIntentSupplier: ValueProvider<Boolean>? = null

    @JvmField
    var sasService: SAS? = null

    @JvmField
    var analytics: Analytics? = null

    @JvmField
    var audioNotifier: AudioNotifier? = null

    /**
     * onResume calls startStreamingIfReady on it once App.appReady is set.
     */
    @JvmField
    var foregroundServiceController: BleManager? = null

    /**
     * Disposed in onDestroy, after which it accepts no further subscriptions.
     */
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Cached by getToolbar after the first successful lookup.
     */
    @JvmField
    var actionBarToolbar: Toolbar? = null

    /**
     * Set when the pen prompt is shown from handleNfcIntent; the showing check and onDestroy both
     * read it.
     */
    @JvmField
    var errorDialog: AlertDialog? = null

    /**
     * Progress dialog for a pen dose sync. handlePenScanResults replaces it and passes it to the
     * sync coroutine.
     */
    @JvmField
    var progressDialog: AlertDialog? = null

    /**
     * Both scopes are created in onCreate and cancelled in onDestroy.
     */
    @JvmField
    var mainScope: CoroutineScope? = null

    @JvmField
    var ioScope: CoroutineScope? = null

    /**
     * Moved through CREATED, STARTED, RESUMED and DESTROYED by the matching callbacks.
     */
    @JvmField
    var lifecycleRegistry: androidx.lifecycle.LifecycleRegistry? = null

    /**
     * Every non-null job is cancelled in onDestroy with one shared CancellationException.
     */
    @JvmField
    val jobs: ArrayList<Job?> = ArrayList()

    @JvmField
    var bannerErrorDialog: AlertDialog? = null

    /**
     * handleNfcIntent sets this to false for intent-delivered tags. routeNfcTag copies it into the
     * fragment arguments and then resets it to true, so each value applies to one scan only.
     */
    @JvmField
    var isForegroundDispatch: Boolean = true

    /**
     * Listens for locale changes. It is registered in onResume and unregistered in onDestroy.
     */
    @JvmField
    val localeReceiver: ActivityBroadcastReceiver = ActivityBroadcastReceiver(1, this)

    override fun setContentView(layoutResId: Int) {
        // The toolbar lookup has to follow inflation, otherwise findViewById cannot find
        // R.id.toolbar_actionbar.
        super.setContentView(layoutResId)
        getToolbar()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        getToolbar()
    }

    /**
     * Called from onCreate with App.appComponent, before the scopes and the lifecycle registry
     * exist.
     */
    abstract fun setupComponent(component: Injector)

    /**
     * A null errorDialog makes !! throw, and the catch turns that into false. The result is
     * therefore never null, even though the type allows it.
     */
    fun isErrorDialogShowing(): Boolean? {
        try {
            Logger2.debug("is error dialog showing %s", errorDialog!!.isShowing)
            return errorDialog!!.isShowing
        } catch (e: Exception) {
            Logger2.debug("Dialog box error, probable hasn't been initialize %s", e.localizedMessage)
            return false
        }
    }

    /**
     * Same pattern as isErrorDialogShowing: an uninitialised dialog yields false.
     */
    fun isProgressDialogShowing(): Boolean? {
        try {
            return progressDialog!!.isShowing
        } catch (e: Exception) {
            Logger2.debug("Dialog progress box error, probable hasn't been initialize %s", e.localizedMessage)
            return false
        }
    }

    /**
     * Only four event names do anything; any other name returns before an analytics call is made.
     */
    fun logAccountEvent(eventType: String) {
        // For example, a resource value of en_US becomes en-US.
        val appLocale = applicationContext.resources.getString(R.string.appLocale).replace('_', '-')
        val accountType: String
        val analyticsValue: String
        when (eventType) {
            "account_created", "login_attempt" -> {
                // For creation and login, an event with module, action and success attributes is
                // logged, and the user id is taken from the stored KEY_ACCOUNT_ID.
                analytics!!.createEvent(eventType).putAttribute("module", "authentication").putAttribute("action", "login")
                    .putAttribute("isSuccessful", "true").log()
                analytics!!.setUserId(App.appPreferences!!.getString("KEY_ACCOUNT_ID", null))
                analytics!!.setUserProperty("app_language", appLocale)
                accountType = "LibreView"
                analyticsValue = "true"
            }
            "account_signout", "account_skipped" -> {
                // Sign-out and skip set the user id to "na", report the account as anonymous and
                // logged_in as false.
                analytics!!.setUserProperty("app_language", appLocale)
                analytics!!.setUserId("na")
                accountType = "anonymous"
                analyticsValue = "false"
            }
            else -> return
        }
        analytics!!.setUserProperty("account_type", accountType)
        // Only sign-out and skip log a second event carrying account_type. The login events were
        // already logged in their branch.
        if (eventType == "account_signout" || eventType == "account_skipped") {
            analytics!!.createEvent(eventType).putAttribute("account_type", accountType).log()
        }
        analytics!!.setUserProperty("logged_in", analyticsValue)
    }

    /**
     * A null tag means a mock scan, reached from onActivityResult or the mock intent action in
     * onNewIntent.
     */
    open fun processPenScan2(tag: Tag?) {
        if (tag != null) {
            Logger2.trace("processPenScan(%s)", tag)
        } else {
            Logger2.trace("processing mock scan")
        }
        Logger2.debug("ProcessPenScan")
        Logger2.info("Delaying next agreement check")
        // After this stamp, canCheckAgreements returns false until debounceTimeMillis has passed.
        lastPauseTimeMillis = timeOsFunctions!!.currentTime.time
        NewInfoBottomSheetHelper.clearNewInfo(this, false)
        (getSystemService("vibrator") as Vibrator).vibrate(VibrationEffect.createOneShot(400L, -1))
        // The drawer refresh is posted to the UI thread.
        runOnUiThread(DrawerRefreshRunnable(6, this))
        val sessionSupervisor = App.sessionSupervisor
        if (sessionSupervisor != null) {
            Logger2.trace("About to scan insulin pen")
            // The coroutine receives the supervisor, this screen, the tag and a holder with two
            // PenScanCallback instances bound to this screen.
            val scanCallbackHolder = ScanCallbackHolder(PenScanCallback(this, 0), PenScanCallback(this, 1))
            Logger2.debug("Time to scan the pen")
            // Runs in this screen's lifecycle scope.
            LifecycleScopes.scopeOf(this).launch { NfcTagScanCoroutine(sessionSupervisor, this@BaseActivity2, tag!!, scanCallbackHolder) }
            return
        }
        // Without App.sessionSupervisor, nothing is scanned; the call ends after the feedback
        // above.
        Logger2.info("PAS is null; not scanning")
    }

    /**
     * Sensor tags (NfcV, or any mock) open a ScanSensorFragment. IsoDep tags go to
     * processPenScan2, but only when the insulin pen feature is enabled.
     */
    fun routeNfcTag(tag: Tag?, isMockMode: Boolean) {
        Logger2.debug("[NFC] Routing NFC %s, isMockMode=%s", if (tag != null) tag.toString() else "Unknown", isMockMode)
        // Set on every call, including calls that are then blocked.
        App.pendingFlag = true
        // While the scan channel is open or a redisplay is pending, every tag is ignored.
        if (App.nfcScanChannelOpen || App.pendingRedisplay) {
            Logger2.debug("[NFC] Blocking NFC scanning")
            return
        }
        // Routing happens only on the home screen, and only when the context tracker is ready or a
        // user token with text is stored.
        if (!(isHomeActivity() && (App.contextTracker.isReady() || CompatUtils.hasText(PrefsReader.resolveUserToken(this, true))))) {
            return
        }
        if (isMockMode || (tag != null && NfcV.get(tag) != null)) {
            Logger2.debug("[NFC] Disabling NFC scanning")
            // Later calls return at the first check while this stays true, so one sensor scan runs
            // at a time.
            App.nfcScanChannelOpen = true
            Logger2.debug("[NFC] Sending tag to processSensorScan")
            audioNotifier!!.notifyStarted()
            NewInfoBottomSheetHelper.clearNewInfo(this, false)
            val supportFragmentManager = getSupportFragmentManager()
            // Any existing ScanSensorFragment is removed in the same transaction that adds the new
            // one, so one instance at most carries that tag.
            val fragment = supportFragmentManager.findFragmentByTag("ScanSensorFragment")
            val transaction = supportFragmentManager.beginTransaction()
            if (fragment != null) {
                transaction.remove(fragment)
            }
            Logger2.debug("[NFC] BaseActivity creating ScanSensorFragment. isForegroundDispatch = %s", isForegroundDispatch)
            // A mock scan passes a TagWrapper with a null tag under "TagWrapper"; a real scan
            // passes the Tag under "Tag". Both fragments are added without a container and never
            // go home on error.
            if (isMockMode) {
                val wrapper = TagWrapper(null, "BaseActivity")
                val foregroundDispatch = isForegroundDispatch
                val scanFragment: Fragment = ScanSensorFragment()
                val bundle = Bundle()
                bundle.putParcelable("TagWrapper", wrapper)
                bundle.putBoolean("IsForegroundDispatch", foregroundDispatch)
                bundle.putBoolean("OnErrorGoHome", false)
                scanFragment.arguments = bundle
                Logger2.verbose(StringUtils3.concat("Creating wrapper instance, isforeground ", foregroundDispatch))
                transaction.add(scanFragment, "ScanSensorFragment")
                transaction.commit()
            } else {
                val foregroundDispatch = isForegroundDispatch
                val scanFragment: Fragment = ScanSensorFragment()
                val bundle = Bundle()
                bundle.putParcelable("Tag", tag)
                bundle.putBoolean("IsForegroundDispatch", foregroundDispatch)
                bundle.putBoolean("OnErrorGoHome", false)
                scanFragment.arguments = bundle
                Logger2.verbose("Creating instance")
                transaction.add(scanFragment, "ScanSensorFragment")
                transaction.commit()
            }
            // Restores the default, so the next reader-mode scan counts as foreground dispatch.
            isForegroundDispatch = true
        } else if (App.countryConfig.isEnabled(AppSetting.InsulinPenFeature) && IsoDep.get(tag) != null) {
            Logger2.debug("[NFC] Assuming any other scans are for insulin pens, sending to handlePenScanning")
            // App.previousUpgradeState is set to true by handlePenScanResults and reset in
            // onDestroy, so pen taps are dropped while a dose sync runs.
            if (App.previousUpgradeState == true) {
                Logger2.debug("Pen dose sync in progress; ignore this scan")
                return
            } else {
                audioNotifier!!.notifyStarted()
            }
            if (IsoDep.get(tag) != null) {
                Logger2.debug("[NFC] Insulin pen tag found")
            } else {
                Logger2.debug("[NFC] Mock insulin pen tag found")
            }
            processPenScan2(tag)
        }
    }

    /**
     * With pendingPenSync set, a dialog is assumed to exist already; otherwise a non-cancellable
     * syncing dialog is shown first.
     */
    fun handlePenScanResults(penScanResults: PenScanResults?) {
        if (!pendingPenSync) {
            progressDialog = PassingObjects.Dialog.progress(this, false, R.string.novo_syncing_doses).show()
        }
        Logger2.debug("Showing bottom sheet dialog.")
        if (penScanResults != null) {
            // Marks the sync as running, which blocks new pen scans in routeNfcTag and changes
            // onResume's branch, and resets the bottom sheet flags.
            App.previousUpgradeState = true
            ScanBottomSheetFragment.isShown = false
            ScanBottomSheetFragment.isScanInProgress = false
            val coroutineScope2 = mainScope
            val supportFragmentManager = getSupportFragmentManager()
            val alertDialog = progressDialog
            // The coroutine receives the dialog that was current at launch time, not the field.
            coroutineScope2!!.launch { PenDoseSyncCoroutine(supportFragmentManager, this@BaseActivity2, penScanResults, alertDialog)() }
        }
    }

    fun getGlucoseUnitLabel(glucoseUnit: GlucoseUnit): String {
        // Any unit other than MG_PER_DECILITER gets the mmol label.
        return if (glucoseUnit == GlucoseUnit.MG_PER_DECILITER) resources.getString(R.string.mgdl) else resources.getString(R.string.mmol)
    }

    /**
     * Final, so no subclass can change how the base context is attached; it only logs.
     */
    public final override fun attachBaseContext(context: Context) {
        Logger2.trace("%s -> attachBaseContext()", javaClass.simpleName)
        super.attachBaseContext(context)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 1003: returning from the mock pen management screen
        if (requestCode == 1003) {
            Logger2.info("Result code %d for %s", resultCode, javaClass.simpleName)
            // -1 is Activity.RESULT_OK, so only an OK result starts a mock pen scan, with a null
            // tag.
            if (resultCode == -1) {
                processPenScan2(null)
            } else {
                Logger2.debug("Exited mock pen managment without requesting a mock scan")
            }
        } else {
            Logger2.info("Unknown request code %d", requestCode)
        }
    }

    override fun onBackPressed() {
        // Passing zero for both animations before and after super suppresses the back transition.
        overridePendingTransition(0, 0)
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    public override fun onCreate(savedState: Bundle?) {
        Logger2.trace("%s -> onCreate()", javaClass.simpleName)
        super.onCreate(savedState)
        // Must come first, because alarmDefaultsSetter is read a few lines below.
        setupComponent(App.appComponent)
        mainScope = ScopeFactory.createMainScope("BaseActivityMain")
        ioScope = ScopeFactory.createIoScope("BaseActivityIO")

        // Volume keys on these screens adjust the notification stream.
        setVolumeControlStream(AudioManager.STREAM_NOTIFICATION)

        // On the home screen, if either default alarm setting is enabled for the country, false is
        // written through the PreferenceWriter.
        if (isHomeActivity() && (App.countryConfig.isEnabled(AppSetting.LowAlarmDefaultEnabled) || App.countryConfig.isEnabled(AppSetting.HighAlarmDefaultEnabled))) {
            (alarmDefaultsSetter as PreferenceWriter).setValue(false)
        }
        // A fresh registry per instance; onStart, onResume and onDestroy advance it.
        lifecycleRegistry = androidx.lifecycle.LifecycleRegistry(this)
        lifecycleRegistry!!.setCurrentState(Lifecycle.State.CREATED)
        // Replaces the process-wide RxJava error handler each time any subclass is created.
        RxJavaPlugins.setErrorHandler(ErrorLogger(0))
    }

    public override fun onDestroy() {
        Logger2.trace("%s -> onDestroy()", javaClass.simpleName)
        ScopeFactory.cancelScope(mainScope, "BaseActivity::onDestroy()")
        ScopeFactory.cancelScope(ioScope, "BaseActivity::onDestroy()")
        // Resets the shared pen flags so another screen can scan and sync pens again.
        App.previousUpgradeState = false
        ScanBottomSheetFragment.isShown = false
        ScanBottomSheetFragment.isScanInProgress = false
        pendingPenScanResults = null
        lifecycleRegistry!!.setCurrentState(Lifecycle.State.DESTROYED)
        // One exception, naming this screen, is shared by every job cancellation.
        val cancellationException = CancellationException("Calling " + localClassName + "::onDestroy()")
        val iterator = jobs.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next != null) {
                next.cancel(cancellationException)
            }
        }
        DialogUtils.dismissSafely(errorDialog, "dialogPenScanErrorSpecific")
        DialogUtils.dismissSafely(progressDialog, "progressDialogPenScan")
        DialogUtils.dismissSafely(bannerErrorDialog, "dialogBannerError")
        val compositeDisposable = disposables
        AppUtils.disposeSafely(compositeDisposable)
        DialogUtils.dismissSafely(progressDialog, "progressDialogPenScan")
        if (compositeDisposable != null && !compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        Logger2.trace("%s -> onDestroy()", javaClass.simpleName)
        val alertDialog = errorDialog
        if (alertDialog != null) {
            alertDialog.dismiss()
        }
        // Fragment removal and reader-mode shutdown happen only on devices that have an NFC
        // adapter.
        val defaultAdapter = NfcAdapter.getDefaultAdapter(this)
        if (defaultAdapter != null) {
            val supportFragmentManager = getSupportFragmentManager()
            val fragment = supportFragmentManager.findFragmentByTag("ScanSensorFragment")
            // The scan fragment is removed only when it is visible.
            if (fragment != null && fragment.isVisible) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            }
            try {
                Logger2.trace("[NFC] Disabling NFC reader mode")
                defaultAdapter.disableReaderMode(this)
            } catch (e: Exception) {
                Logger2.trace(StringUtils3.builder(javaClass.simpleName, " -> ").append(e.message).toString())
            }
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when this screen is destroyed without having resumed.
            unregisterReceiver(localeReceiver)
        } catch (e: IllegalArgumentException) {
            Logger2.warn(e, "Already unregistered")
        }
        // super.onDestroy runs last, after this screen's own cleanup.
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.trace(javaClass.simpleName + " -> onNewIntent(intent=" + intent + ")")
        // Reads the platform's NfcAdapter.EXTRA_TAG.
        val tag: Tag? = intent.getParcelableExtra("android.nfc.extra.TAG")
        // Without a tag, the mock discovery action starts a mock pen scan, and a TagWrapper extra
        // takes the mock sensor path through handleNfcIntent.
        if (tag != null) {
            handleNfcIntent(intent)
        } else {
            Logger2.info("No tag to process but action = " + intent.action)
            if (intent.action != null && intent.action.equals("android.nfc.action.TECH_DISCOVERED_MOCK")) {
                processPenScan2(tag)
            } else if (intent.getParcelableExtra<Parcelable>("TagWrapper") is TagWrapper) {
                handleNfcIntent(intent)
            }
        }
    }

    public override fun onPause() {
        Logger2.trace("%s -> onPause()", javaClass.simpleName)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.size > 0 && grantResults[0] != 0) {
        }
    }

    /**
     * The three pen branches are exclusive: a stored pending sync first, then in-memory results,
     * then only a flag reset while a sync runs.
     */
    public override fun onResume() {
        super.onResume()
        Logger2.trace("%s -> onResume()", javaClass.simpleName)
        lifecycleRegistry!!.setCurrentState(Lifecycle.State.RESUMED)
        if (pendingPenSync) {
            ScanBottomSheetFragment.isScanFinished = true
            handlePenScanResults(PrefsReader.getPenScanResult(this))
            pendingPenSync = false
        } else if (!ScanBottomSheetFragment.isScanInProgress && pendingPenScanResults != null && App.previousUpgradeState != true) {
            ScanBottomSheetFragment.isScanFinished = true
            handlePenScanResults(pendingPenScanResults)
        } else if (App.previousUpgradeState == true) {
            ScanBottomSheetFragment.isShown = false
        }
        // App.appReady is consumed once: the deferred start happens on the first resume after it
        // was set.
        if (App.appReady) {
            Logger2.debug("Starting foreground service that was delayed because we were in the background last time we tried")
            App.appReady = false
            foregroundServiceController!!.startStreamingIfReady()
        }
        // On API 33 and later, flag 4 is Context.RECEIVER_NOT_EXPORTED, which the platform
        // requires for runtime receivers there.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(localeReceiver, IntentFilter("android.intent.action.LOCALE_CHANGED"), 4)
        } else {
            registerReceiver(localeReceiver, IntentFilter("android.intent.action.LOCALE_CHANGED"))
        }
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        activityName = javaClass.simpleName
        Logger2.trace("%s -> onResumeFragments()", activityName)
        // Only screens annotated RequiredFlag with required set to true check the NFC hardware.
        val requiredFlag = javaClass.getAnnotation(RequiredFlag::class.java)
        if (requiredFlag != null && requiredFlag.required) {
            // A missing adapter shows the unsupported dialog; an adapter that is present but
            // disabled shows the turn-on prompt instead.
            if (NfcAdapter.getDefaultAdapter(this) != null) {
                val defaultAdapter = NfcAdapter.getDefaultAdapter(this)
                if (defaultAdapter == null || !defaultAdapter.isEnabled) {
                    PassingObjects.Dialog.yesNo(this, R.string.error_nfc_disabled, R.string.turnOnNfcPrompt, R.drawable.ic_dialog_warning, NfcDialogClickListener(this, 3), CancelAction(1)).show()
                }
            } else {
                PassingObjects.Dialog.ok(this, R.string.error_nfc_unsupported, R.string.nfcUnsupported, R.drawable.ic_dialog_warning, NfcDialogClickListener(this, 2)).show()
            }
        }
        // Reader mode is enabled on every resume on NFC devices and disabled again in onDestroy.
        val defaultAdapter2 = NfcAdapter.getDefaultAdapter(this)
        if (defaultAdapter2 != null) {
            Logger2.debug("[NFC] Enabling NFC reader mode")
            // 415: every tag technology, skipping the NDEF check and the platform sounds
            defaultAdapter2.enableReaderMode(this, ReaderModeCallback(this), 415, Bundle.EMPTY)
        }
        // Milliseconds since the last pen scan stamp, logged together with the started count and
        // the debounce time.
        val currentTime = timeOsFunctions!!.currentTime.time - lastPauseTimeMillis
        val activityCount = startedActivityCount
        val debounceTime = debounceTimeMillis
        if (activityCount == 1L) {
            currentTime.compareTo(debounceTime)
        }
        Logger2.debug("Debounce Activity Count = %s", activityCount)
        Logger2.debug("Time since last pause = %s", currentTime)
        Logger2.debug("Debounce Time = %s", debounceTime)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bottom sheet shown flag is set to true whenever state is saved.
        ScanBottomSheetFragment.isShown = true
    }

    public override fun onStart() {
        // super runs first; then the shared count rises and the registry reaches STARTED.
        super.onStart()
        Logger2.trace("%s -> onStart()", javaClass.simpleName)
        startedActivityCount++
        lifecycleRegistry!!.setCurrentState(Lifecycle.State.STARTED)
    }

    public override fun onStop() {
        // The count drops before super.onStop runs.
        startedActivityCount--
        Logger2.trace("%s -> onStop()", javaClass.simpleName)
        super.onStop()
    }

    final override fun startActivity(intent: Intent?) {
        // A null intent is ignored; otherwise both transition animations are suppressed around the
        // start.
        if (intent != null) {
            overridePendingTransition(0, 0)
            super.startActivity(intent)
            overridePendingTransition(0, 0)
        }
    }

    /** The toolbar with its up arrow, under the name the help and data screens call. */
    fun setupToolbar() = setupActionBar()

    override fun setupActionBar() {
        val actionBar = supportActionBar
        // The toolbar and its up arrow are set up only when a support action bar exists, which is
        // the case once getToolbar has installed one.
        if (actionBar != null) {
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(true)
            getToolbar()!!.setNavigationOnClickListener(DispatchingClickListener2(4, this))
        }
    }

    /**
     * Agreements are checked only while this is the one started screen and the last pen scan is
     * more than debounceTimeMillis ago.
     */
    fun canCheckAgreements(): Boolean =
        startedActivityCount == 1L && timeOsFunctions!!.currentTime.time - lastPauseTimeMillis > debounceTimeMillis

    /** A sensor scan holds the NFC scan channel until it ends. */
    fun isScanInProgress(): Boolean = App.nfcScanChannelOpen

    /** A sensor activation keeps its serial stored until it ends. */
    fun isActivating(): Boolean = !App.appPreferences?.getString("activation_in_progress_serial", "").isNullOrEmpty()

    /**
     * True only when the launch intent's component class name equals HomeActivity's name. A null
     * provider or a null component gives false.
     */
    fun isHomeActivity(): Boolean {
        val launchIntentProvider = this.launchIntentProvider
        if (launchIntentProvider == null) {
            return false
        }
        val component: ComponentName? = (launchIntentProvider.get() as Intent).component
        if (component == null || !component.className.equals(HomeActivity::class.java.name)) {
            return false
        }
        return true
    }

    /**
     * The toolbar is looked up lazily and installed as the support action bar the first time it is
     * found. A layout without R.id.toolbar_actionbar returns null, and the lookup is retried on
     * the next call.
     */
    fun getToolbar(): Toolbar? {
        if (actionBarToolbar == null) {
            actionBarToolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
            val toolbar = actionBarToolbar
            if (toolbar != null) {
                setSupportActionBar(toolbar)
            }
        }
        return actionBarToolbar
    }

    /**
     * Three branches. If the screen isn't home, there is no tag, or the app isn't ready, only a
     * TagWrapper with the mock extra goes on. If the pen feature is off, the tag isn't IsoDep, or
     * the scan came from the background, NfcV or mock tags are routed. Otherwise a pen tag shows a
     * prompt instead of being scanned.
     */
    fun handleNfcIntent(intent: Intent) {
        // Marks this tag as delivered by intent; routeNfcTag passes that on and resets it.
        isForegroundDispatch = false
        App.lastEventTime = System.currentTimeMillis()
        val tag: Tag? = intent.getParcelableExtra("android.nfc.extra.TAG")
        if (tag != null) {
            Logger2.debug("%s", tag.toString())
        } else {
            Logger2.debug("Processing intent without tag")
        }
        val isMockSensor = intent.getBooleanExtra("com.jaldalin.app.cn.extras.MOCK_SENSOR", false)
        if (!isHomeActivity() || tag == null || !(App.contextTracker.isReady() || CompatUtils.hasText(PrefsReader.resolveUserToken(this, true)))) {
            val parcelableExtra = intent.getParcelableExtra<Parcelable>("TagWrapper")
            Logger2.trace("Process mock tag")
            // routeNfcTag checks isHomeActivity again, so a mock tag that arrives on another
            // screen passes here but is dropped there.
            if (parcelableExtra is TagWrapper && isMockSensor) {
                routeNfcTag(tag, isMockSensor)
            } else {
                Logger2.info("Scan missing tag")
            }
        } else if (!App.countryConfig.isEnabled(AppSetting.InsulinPenFeature) || IsoDep.get(tag) == null || intent.getBooleanExtra("from_background_scan", false)) {
            if (NfcV.get(tag) != null || isMockSensor) {
                if (isMockSensor) {
                    Logger2.debug("Mock sensor scanned")
                } else {
                    Logger2.debug("More than likely a sensor was scanned with type: %s", tag.toString())
                }
                Logger2.debug("routeNfcTag")
                routeNfcTag(tag, isMockSensor)
                return
            }
            Logger2.info("Unsupported NFC type found: %s", tag.toString())
        } else {
            Logger2.debug("More than likely a insulin pen was scanned with type: %s", tag.toString())
            val insulinPenEnabled = App.countryConfig.isEnabled(AppSetting.InsulinPenFeature)
            // Any sync progress dialog is dismissed before the prompt asking the user to scan the
            // pen again.
            val alertDialog = progressDialog
            if (alertDialog != null) {
                alertDialog.dismiss()
            }
            if (insulinPenEnabled) {
                errorDialog = PassingObjects.Dialog.ok(this, R.string.novo_insulinPenScan_scanNow, R.string.novo_insulinPenScan_scanAgain, 0, DialogHelper.PRIMARY_POOL).show()
            }
        }
    }
}
