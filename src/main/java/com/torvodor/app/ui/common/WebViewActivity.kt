/*
 * Shows help pages, labeling documents and a connected-apps web page in one screen, choosing its
 * layout and behavior from the launch intent's action and extras. setupComponent fills the
 * dependency fields that onCreate and loadUrl later read. onCreate builds a WebView client,
 * configures the WebView, and then sets up a step pager, fetches labeling content behind the
 * shared pending dialog, or calls loadUrl. In connected-apps mode a waiting-for-parent-password
 * flag survives recreation and is cleared in onActivityResult. Back presses walk the WebView
 * history before closing.
 */
package com.torvodor.app.ui.common

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import unnamed.AppClock
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.Interactor
import unnamed.ValueProvider
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ViewSwitcher

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.types.ApplicationConfigurationValues
import com.torvodor.app.types.GlucoseUnit
import com.torvodor.app.types.Out
import com.torvodor.app.types.PassingObjects
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

import kotlinx.coroutines.launch

import unnamed.ActivityPagerAdapter
import unnamed.AppHelpers
import unnamed.AppComponent
import unnamed.AppSetting
import unnamed.AppUtils2
import unnamed.StringUtils3
import com.torvodor.app.ui.common.BaseActivity2
import unnamed.CallableTask2
import unnamed.Coordinator
import unnamed.DialogShowConsumer
import unnamed.DispatchAction
import unnamed.DistributionLabelingService
import unnamed.ErrorAwareWebClient
import unnamed.ErrorLogger
import unnamed.InAppWebViewClient
import unnamed.Injector
import unnamed.LabelingDialogHelper
import unnamed.Logger2
import unnamed.ManualLoadConsumer
import unnamed.ModeIndexMap
import unnamed.NoOpMarker
import unnamed.NonNullErrorConsumer
import unnamed.PrefsReader
import unnamed.performNetworkRequest
import unnamed.StepPagerAdapter
import unnamed.WebViewCloseHandler

class WebViewActivity : BaseActivity2() {

    /**
     * Casts the injector to AppComponent and copies dependencies into fields. Several providers
     * are fetched with get() and their results dropped. Each cast throws ClassCastException if a
     * provider returns another type.
     */
    override fun setupComponent(injector: Injector) {
        if (injector != null) {
            val appInjector = injector as AppComponent
            licenseAgreement = appInjector.licenseAgreement.get() as LicenseAgreement
            secondaryLicenseAgreement = appInjector.termsAgreement.get() as LicenseAgreement
            agreementChecker = appInjector.appDatabase.get() as AppDatabase2
            timeOsFunctions = appInjector.timeOsFunctions.get() as TimeOsFunctions
            appInjector.sessionClock.get()
            scanController = appInjector.penRepository.get() as AppClock
            appInjector.sensorSerialSource.get()
            appInjector.trendHelper.get()
            appInjector.glucoseSummary.get()
            launchIntentProvider = appInjector.uploadJob
            alarmDefaultsSetter = appInjector.errorChannel.get() as Interactor
            tagIntentSupplier = appInjector.logger as ValueProvider<Boolean>
            appInjector.rawReadingState.get()
            appInjector.sessionState.get()
            sasService = appInjector.sessionStore.get() as SAS
            appInjector.alarmManager.get()
            analytics = appInjector.analytics.get() as Analytics
            audioNotifier = appInjector.sensorPairing.get() as AudioNotifier
            foregroundServiceController = appInjector.bluetoothConnection.get() as BleManager
            appInjector.ssmService.get()
            appInjector.bluetoothConnection.get()
            glucoseUnit = appInjector.getGlucoseUnit()
            coordinator = appInjector.sessionTracker.get() as Coordinator
            // The bundled version string must be in x.y.z form
            val matcher = AppUtils2.VERSION_PATTERN.matcher("2.13.0")
            if (!matcher.matches()) {
                throw RuntimeException("version is not in x.y.z format")
            }
            // The parsed parts are discarded, so this only checks them. A group that is not a
            // plain integer throws NumberFormatException.
            matcher.group(1)!!.toInt()
            matcher.group(2)!!.toInt()
            matcher.group(3)!!.toInt()
            // Assigned only after the version check passes, so a failed check leaves configValues
            // null. loadUrl copes with that through its fallback path.
            configValues = appInjector.bleSession.get() as ApplicationConfigurationValues
        }
    }

    /**
     * When null, showManual treats the unit as not mg/dL and requests "mmol".
     */
    var glucoseUnit: GlucoseUnit? = null
    lateinit var coordinator: Coordinator

    var webView: WebView? = null
    var configValues: ApplicationConfigurationValues? = null
    var webViewClient: InAppWebViewClient? = null
    var url: String? = null
    var viewSwitcher: ViewSwitcher? = null
    /**
     * Both holders are created fresh in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var waitingForParentPassword: Out<Boolean>
    /**
     * Passed to ErrorAwareWebClient as its errorFlag, so the client and this activity share one
     * mutable holder.
     */
    lateinit var shownUnrecoverableError: Out<Boolean>

    var alternateTitle: String? = null
    /**
     * Raw index from the intent extra. clientType below is the value it maps to.
     */
    var webViewClientType: Int = 0
    var clientType: Int = 0
    val isConnectedApps get() = clientType == 2

    //region Lifecycle override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (intent.action) {
            "applySensor", "scanSensor", "glucoseReadings" ->
                setContentView(R.layout.sensorhelp_activity)
            else ->
                setContentView(R.layout.activity_web_view)
        }

        url = intent.getStringExtra("url")
        alternateTitle = intent.getStringExtra("alternate_title")
        webViewClientType = intent.getIntExtra("web_view_client_type", 0)
        waitingForParentPassword = Out(false)
        shownUnrecoverableError = Out(false)
        // Index 0 maps to 1 and index 1 maps to 2, for example web_view_client_type=1 gives
        // clientType 2 (connected apps). Any other index throws ArrayIndexOutOfBoundsException.
        clientType = intArrayOf(1, 2)[webViewClientType]

        // Skipped when the activity is restored while still waiting for the parent password
        if (isConnectedApps && (savedInstanceState == null || !savedInstanceState.getBoolean("waitingForParentPassword", false))) {
            // This activity's own loading dialog shows while the request runs, which dismisses it.
            val dialog = PassingObjects.Dialog.progress(this, false, R.string.loading).show()
            // lifecycleScope cancels this request if the activity is destroyed before it
            // completes.
            lifecycleScope.launch { performNetworkRequest(dialog) }
        }

        webView = findViewById(R.id.webView_core)
        viewSwitcher = findViewById(R.id.viewSwitcher)
        // The compatible-sensors title is used only when the URL extra equals the country setting
        // exactly. Any other URL leaves the title empty.
        title = if (isConnectedApps) {
            getString(R.string.menuConnectedApps)
        } else {
            val url = App.countryConfig.getSetting(AppSetting.AndroidCompatibleSensorUrl)
            if (this.url == url) {
                getString(R.string.helpItemTitleCompatibleSensors)
            }
            else {
                ""
            }
        }

        // Kept in the companion object, so every instance shares it and each onCreate replaces it.
        // The weak reference lets the dialog be collected while this field still points at it.
        // Cancelling runs WebViewCloseHandler.
        pendingDialog = WeakReference(PassingObjects.Dialog.progress(
            this, true, R.string.loading, R.string.cancel,
            WebViewCloseHandler(this, 0)
        ))
        setupActionBar()

        // The compatible-sensors page gets a close icon in place of the usual up arrow.
        val url = App.countryConfig.getSetting(AppSetting.AndroidCompatibleSensorUrl)
        if (this.url == url) {
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_close)
            }
        }

        // Only a clientType of 0 goes straight to the warning branch. Otherwise the case is read
        // from ModeIndexMap at the ordinal StringUtils3 returns.
        when (if (clientType == 0) -1 else ModeIndexMap.`$EnumSwitchMapping$0`[StringUtils3.ordinalOf(clientType)]) {
            1 -> {
                webViewClient = InAppWebViewClient(
                    this,
                    pendingDialog.get(),
                    alternateTitle
                )
            }
            2 -> {
                val errorFlag = shownUnrecoverableError
                val title = getString(R.string.menuConnectedApps)
                // The connected-apps client is given the activity, the shared error flag and the
                // request headers that loadUrl also sends.
                val client = ErrorAwareWebClient(this, null, title)
                client.activity3 = this
                client.errorFlag = errorFlag
                val token = PrefsReader.resolveUserToken(this, true)
                val headers = LinkedHashMap<String, String>()
                // A missing token still sends the header, with an empty value.
                headers["x-newyu-token"] = token ?: ""
                headers["Abbott-ADC-App-Platform"] = AppUtils2.getUserAgent(this)
                getString(R.string.acceptLanguageHeader)?.let { headers["Accept-Language"] = it }
                client.extraHeaders = headers
                webViewClient = client
            }
            else -> {
                Logger2.warn("Unknown client type " + if (clientType == 1) "CORE" else if (clientType == 2) "CONNECTED_APPS" else "null")
            }
        }

        // If neither branch created a client, the WebView keeps its default client.
        webViewClient?.let { client ->
            webView?.webViewClient = client
        }

        // JavaScript runs but cannot open windows on its own. Pinch zoom works while the on-screen
        // zoom buttons stay hidden.
        webView?.settings?.run {
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
        }

        when (intent.action) {
            "applySensor" -> {
                setTitle(R.string.applySensorTitle)
                setupPager()
            }
            "scanSensor" -> {
                setTitle(R.string.scanSensorTitle)
                setupPager()
            }
            "glucoseReadings" -> {
                setTitle(R.string.helpItemTitleGlucoseHelp)
                setupActionBar()
                val vp = findViewById<ViewPager2>(R.id.viewPager)
                val indicator = findViewById<DotsIndicator>(R.id.pageIndicator)
                vp.adapter = StepPagerAdapter(this)
                indicator.setViewPager2(vp)
            }
            "showQSG" -> {
                setTitle(R.string.quickStartGuide)
                // The number passed here selects the document: 1 through 5 for the five labeling
                // actions. scanController!! throws if injection never set it.
                LabelingDialogHelper.showLabelingProgress(pendingDialog.get(), scanController!!, 1, this, noOpMarker)
            }
            "showQRG" -> {
                setTitle(R.string.quickReferenceGuide)
                LabelingDialogHelper.showLabelingProgress(pendingDialog.get(), scanController!!, 2, this, noOpMarker)
            }
            "showSafetyInformation" -> {
                setTitle(R.string.safetyInformation)
                LabelingDialogHelper.showLabelingProgress(pendingDialog.get(), scanController!!, 3, this, noOpMarker)
            }
            "showInsulinPenUserGuide" -> {
                setTitle(R.string.novoInsulinPenUserGuide)
                LabelingDialogHelper.showLabelingProgress(pendingDialog.get(), scanController!!, 4, this, noOpMarker)
            }
            "showProductInsert" -> {
                setTitle(R.string.product_insert)
                LabelingDialogHelper.showLabelingProgress(pendingDialog.get(), scanController!!, 5, this, noOpMarker)
            }
            "showManual" -> {
                setTitle(R.string.helpItemTitleUserGuide)
                val dialog = pendingDialog.get()
                // Only an exact MG_PER_DECILITER match asks for "mg"; any other value, null
                // included, asks for "mmol".
                val unit = if (GlucoseUnit.MG_PER_DECILITER == glucoseUnit) "mg" else "mmol"
                // Throws ClassCastException if the injected clock does not also implement
                // DistributionLabelingService.
                val labelingService = scanController as DistributionLabelingService
                val userManualObservable = Observable.fromCallable(CallableTask2(labelingService, unit, noOpMarker, 1))
                    .doOnError(ErrorLogger(5))
                // The callable runs on the IO scheduler and results arrive on the main thread. The
                // dialog shows on subscribe, and DispatchAction runs on success or error alike.
                userManualObservable
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(DialogShowConsumer(dialog))
                    .doOnTerminate(DispatchAction(10, dialog))
                    .subscribe(ManualLoadConsumer(this), NonNullErrorConsumer())
            }
            else -> {
                // Every unlisted action, and an intent with no action, falls back to loading a
                // URL.
                loadUrl()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isConnectedApps) {
            // The !! throws if the holder's value was ever set to null.
            outState.putBoolean("waitingForParentPassword", waitingForParentPassword.value!!)
        }
    }

    override fun onBackPressed() {
        // run yields Unit whenever webView exists, so passed is null only when there is no
        // WebView. With no history left, the activity finishes rather than calling super.
        val passed = webView?.run {
            if (canGoBack()) goBack() else finish()
        }
        if (passed == null) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts. Returning without RESULT_OK closes connected apps.
        if (isConnectedApps) {
            waitingForParentPassword.value = false
            if (resultCode != RESULT_OK) {
                finish()
            }
        }
    }
    //endregion

    fun setupPager() {
        // onCreate has already called setupActionBar, so the action bar is set up twice on this
        // path.
        setupActionBar()
        val vp = findViewById<ViewPager2>(R.id.viewPager)
        val indicator = findViewById<DotsIndicator>(R.id.pageIndicator)
        vp.adapter = ActivityPagerAdapter(this)
        indicator.setViewPager2(vp)
    }

    fun loadUrl() {
        // These re-read extras feed only the debug log. The load itself uses the url field.
        val url = intent.getStringExtra("url")
        val alternateTitle = intent.getStringExtra("alternate_title")
        val webViewClientType = intent.getIntExtra("web_view_client_type", 0)
        Logger2.debug("Extra! Extra! Read all about it!" + "\nURL=" + url + "\nAlternate Title=" + alternateTitle + "\nWebView Client Type=" + webViewClientType)
        // Switches the ViewSwitcher to its next child before the page starts loading.
        viewSwitcher?.showNext()
        webView?.also { newWebView ->
            if (isConnectedApps) {
                val newYuShareUrl = configValues?.newYuShareUrl
                Logger2.info("Loading URL: $newYuShareUrl")
                // The first load sends the client's headers (the user token) as its later loads do.
                val headers = (webViewClient as? ErrorAwareWebClient)?.extraHeaders
                // If the configured URL or the client's headers are missing, the generic loader is
                // used without the token header.
                if (newYuShareUrl != null && headers != null) newWebView.loadUrl(newYuShareUrl, headers)
                else AppHelpers.loadInternalOrExternalUrl(newYuShareUrl, "", newWebView, applicationContext)
            } else {
                AppHelpers.loadInternalOrExternalUrl(this.url, "", newWebView, applicationContext)
            }
        }
    }

    companion object {
        /**
         * Starts empty, so get() returns null until an onCreate stores a dialog.
         */
        var pendingDialog = WeakReference<PassingObjects.Dialog.Generic>(null)
        /**
         * One instance is shared by every labeling request made from any instance of this
         * activity.
         */
        val noOpMarker = NoOpMarker()
    }
}
