/*
 * Runs the insulin pen setup wizard as a navigation-hosted activity that is also its own coroutine
 * scope, backed by a MainScope created at construction. Fragments drive the scan state through
 * setFlag, setBackEnabled and setCallback, and processPenScan2 reads that state to decide whether
 * an NFC tag starts pen processing. onCreate reads the stored selected pen and the error-override
 * preference to build setupController. onDestroy cancels the scope, closes dialogs and clears the
 * shared NFC-open flag.
 */
package com.torvodor.app.ui.insulinpens

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.fragment.app.Fragment
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import com.torvodor.app.ui.insulinpens.setupcomplete.IPSetupCompleteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.DialogUtils
import unnamed.ActivityLauncher
import unnamed.AppClock
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.HomeIntents
import unnamed.Interactor
import unnamed.AppComponent
import unnamed.CallbackDispatcher
import unnamed.DrawerRefreshRunnable
import unnamed.Injector
import unnamed.InsulinPenListFragment2
import unnamed.InsulinPenScanCallback
import unnamed.Logger2
import unnamed.ParentActivityHolder
import unnamed.PenScanResultCallback
import unnamed.ScanCallbackHolder
import unnamed.tagProcessingCoroutine
import unnamed.ValueProvider
import unnamed.PreferencesHelper
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlin.coroutines.CoroutineContext

class InsulinPenWizardActivity : BaseActivity2(), CoroutineScope, ParentActivityHolder {
    override val backDispatcher = onBackPressedDispatcher

    /**
     * Delegates to mainScope, which init assigns before any launch; once onDestroy cancels it, any
     * later launch is cancelled immediately.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope!!.coroutineContext

    var scanInProgress = false
    /**
     * Toggled by setFlag; when false, a tag is handed to the base class only if backToListEnabled
     * is set, and otherwise it is just logged.
     */
    var allowScanning: Boolean = false
    var backToListEnabled: Boolean = false
    /**
     * Holds whatever setCallback receives and is not invoked within this class.
     */
    var scanCallback: ((Any?) -> Any?)? = null

    /**
     * Same wiring as the pen list activity, but without the alarm controller, calibration,
     * schedule and startIntentSource fields.
     */
    override fun setupComponent(appInjector: Injector) {
        if (appInjector != null) {
            val injector = appInjector as AppComponent
            licenseAgreement = injector.licenseAgreement.get() as LicenseAgreement?
            secondaryLicenseAgreement = injector.termsAgreement.get() as LicenseAgreement?
            agreementChecker = injector.appDatabase.get() as AppDatabase2?
            timeOsFunctions = injector.timeOsFunctions.get() as TimeOsFunctions?
            // resolved only for the provider's side effects
            injector.sessionClock.get()
            scanController = injector.penRepository.get() as AppClock?
            injector.sensorSerialSource.get()
            injector.trendHelper.get()
            injector.glucoseSummary.get()
            launchIntentProvider = injector.uploadJob as ValueProvider<Intent>
            alarmDefaultsSetter = injector.errorChannel.get() as Interactor?
            tagIntentSupplier = injector.logger as ValueProvider<Boolean>
            injector.rawReadingState.get()
            injector.sessionState.get()
            sasService = injector.sessionStore.get() as SAS?
            injector.alarmManager.get()
            analytics = injector.analytics.get() as Analytics?
            audioNotifier = injector.sensorPairing.get() as AudioNotifier?
            foregroundServiceController = injector.bluetoothConnection.get() as BleManager?
            injector.bluetoothConnection.get()
            navigationState = injector.uploadJob
        }
    }

    var scanDialog: AlertDialog? = null

    var setupController: ScanCallbackHolder? = null
    var launchIntent: Intent? = null

    override var navigationState: ValueProvider<*>? = null

    /**
     * An accepted tag triggers a 400 ms vibration at default amplitude, a drawer refresh posted to
     * the UI thread, tag processing on mainScope, and a dismissal of scanDialog.
     */
    override fun processPenScan2(tag: Tag?) {
        Logger2.info("processPenScan($tag); allowScanning=${allowScanning}")

        if (allowScanning) {
            scanInProgress = false

            // API 31 and later get the default vibrator from VibratorManager; older versions use
            // the deprecated vibrator service.
            val vibrationService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            }
            vibrationService.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE))

            runOnUiThread(DrawerRefreshRunnable(16, this))

            Logger2.info("About to scan insulin pen")
            // launch returns at once, so scanDialog is dismissed before processing finishes.
            launch { tagProcessingCoroutine(tag!!) }
            DialogUtils.dismissSafely(scanDialog, "just in case")
        } else if (backToListEnabled) {
            super.processPenScan2(tag)
        }
    }

    /**
     * Runs at construction, before onCreate, so coroutineContext can be used from the first
     * lifecycle callback onward.
     */
    init {
        mainScope = MainScope()
    }

    /**
     * The checks run in priority order: the go-home extra, then the one-shot penScanDelayed flag (set by the pen list when it finishes with scan results),
     * then pen selection (unless the list-return extra is set). The setup-complete screen swallows
     * back entirely.
     */
    override fun onBackPressed() {
        val goHome: Boolean = intent.getBooleanExtra("EXTRA_GO_HOME_ON_BACK", false)
        val goInsulinPenList: Boolean = intent.getBooleanExtra("EXTRA_GO_IP_LIST_ON_BACK", false)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_insulin_pen_wizard)
        val nextFragment = navHostFragment?.childFragmentManager?.fragments?.get(0) as Any
        if (goHome) {
            ActivityLauncher.startLoggedActivity(HomeIntents.createIntent(this), this, 2)
        } else if (BaseActivity2.penScanDelayed) {
            BaseActivity2.penScanDelayed = false
            val intent = Intent(this, InsulinPenListActivity::class.java)
            ActivityLauncher.startLoggedActivity(intent, this, 2)
        } else if (nextFragment is IPSelectionFragment && !goInsulinPenList) {
            // On the pen selection screen, back asks the data gateway for the maximum number of
            // available devices within mainScope. A new InsulinPenScanCallback then handles the
            // answer instead of navigating back.
            App.dataGateway.getMaxAvailableDevices(mainScope!!) { InsulinPenScanCallback(this, 1)(it) }
        } else {
            if (nextFragment is IPSetupCompleteFragment) {
                return
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insulin_pen_wizard)

        setupActionBar()

        // A missing store or key yields an empty string, which skips decoding and leaves
        // selectedPen null. A stored JSON null also decodes to null because of the nullable
        // serializer.
        val selectedPenJson = PreferencesHelper.getPreferences(this, false)?.getString("selected_pen", "") ?: ""
        val selectedPen: PenInfo? = if (selectedPenJson != "") {
            Json.decodeFromString(PenInfo.serializer().nullable, selectedPenJson)
        } else {
            null
        }
        val bypassChecks =
            PreferencesHelper.getPreferences(this, false)?.getBoolean("override_pen_error_enable", false) ?: false

        launchIntent = intent
        // The decoded pen and the override flag are fixed into the result callback once per
        // onCreate.
        setupController =
            ScanCallbackHolder(PenScanResultCallback(this, bypassChecks, selectedPen), InsulinPenScanCallback(this, 0))
    }

    /**
     * The scope is cancelled first so its coroutines stop before the dialogs close.
     * nfcScanChannelOpen is cleared last, after the base class has finished tearing down.
     */
    override fun onDestroy() {
        cancel("calling onDestroy()")
        DialogUtils.dismissSafely(errorDialog)
        DialogUtils.dismissSafely(scanDialog)
        super.onDestroy()
        Logger2.debug("[NFC] scan process ended")

        App.nfcScanChannelOpen = false
    }

    override fun bindPenItem(penView: InsulinPenListFragment2<*>?) = super.bindPenItem(penView)

    /**
     * These three hooks store the state that processPenScan2 reads: the callback, the scanning
     * gate and the fallback to base handling.
     */
    override fun setCallback(callback: CallbackDispatcher?) {
        scanCallback = callback
    }

    override fun setFlag(b: Boolean) {
        allowScanning = b
    }

    override fun setBackEnabled(enabled: Boolean) {
        backToListEnabled = enabled
    }

    override fun setFragmentTitle(fragment: Fragment, titleId: Int): Unit? =
        fragment.activity?.let { activity ->
            activity.title = activity.getString(titleId)
        }

    override fun showFragment(fragment: Fragment?) = super.showFragment(fragment)

    override fun updateFragment(fragment: Fragment?) = super.updateFragment(fragment)

    override fun showColorSelection(fragment: IPColorSelectionFragment?, penColor: Drawable?) =
        super.showColorSelection(fragment, penColor)

    companion object {
        /** Opens the wizard with the pens already stored, which a scanned pen is checked against. */
        fun start(context: Context, pens: MutableList<PenData>) {
            // The list is copied into an ArrayList so that it can go into the extra as a
            // Serializable.
            val intent = Intent(context, InsulinPenWizardActivity::class.java)
                .putExtra("EXTRA_PEN_DATA_LIST", ArrayList(pens) as java.io.Serializable)
            context.startActivity(intent)
        }
    }
}
