/*
 * Runs the country selection setup step. setupComponent pulls dependencies out of the
 * AppComponent, keeping some in fields together with the pre-selected country. onCreate prefills
 * the country field from that stored country, wires the next and learn-more buttons to
 * CountrySelectionClickListener, and shows learn-more only in right-to-left layouts. The
 * ActivitySource passed to newIntent decides where back leads. After the login or account screens,
 * back restarts the app tour in a cleared task, and otherwise the normal back handling runs.
 */
package com.torvodor.app.ui.setup

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects.ActivitySource
import com.torvodor.app.types.SAS
import com.torvodor.app.ui.apptour.AppTourActivity
import com.torvodor.app.ui.common.BaseActivity2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import unnamed.ActivityLauncher
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.BleManager
import unnamed.AppDatabase2
import unnamed.Coordinator
import unnamed.CountrySelectionClickListener
import unnamed.DialogUtils
import unnamed.Interactor
import unnamed.StringUtils3
import unnamed.Injector
import unnamed.AppUtils2
import unnamed.ValueProvider
import unnamed.Logger2

class CountrySelectionActivity : BaseActivity2(), CoroutineScope {
    /**
     * MainScope supplies a SupervisorJob on Dispatchers.Main, so launched coroutines run on the
     * main thread, and one failing child does not cancel the others.
     */
    override val coroutineContext = MainScope().coroutineContext

    /**
     * Each get() result is cast to a concrete type, so a provider returning a different type
     * throws ClassCastException here rather than later.
     */
    override fun setupComponent(component: Injector) {
        component as AppComponent
        licenseAgreement = component.licenseAgreement.get() as LicenseAgreement
        secondaryLicenseAgreement = component.termsAgreement.get() as LicenseAgreement
        agreementChecker = component.appDatabase.get() as AppDatabase2
        timeOsFunctions = component.timeOsFunctions.get() as TimeOsFunctions
        StringUtils3.requireValue(component.sessionClock.get())
        scanController = component.penRepository.get() as AppClock
        component.sensorSerialSource.get()
        component.trendHelper.get()
        component.glucoseSummary.get()
        launchIntentProvider = component.uploadJob
        alarmDefaultsSetter = component.errorChannel.get() as Interactor
        tagIntentSupplier = component.logger as ValueProvider<Boolean>
        component.rawReadingState.get()
        component.sessionState.get()
        sasService = component.sessionStore.get() as SAS
        component.alarmManager.get()
        analytics = component.analytics.get() as Analytics
        audioNotifier = component.sensorPairing.get() as AudioNotifier
        foregroundServiceController = component.bluetoothConnection.get() as BleManager
        component.appSerialName.get() as String
        // The nullable cast lets the provider supply null, and onCreate then leaves the country
        // field empty.
        selectedCountry = component.selectedCountryProvider.get() as String?
        component.publicKeyHistoryProvider.get() as ArrayList<*>
        component.sessionTracker.get() as Coordinator
    }

    /**
     * The views stay null until onCreate looks them up, which is why every call on them goes
     * through ?. here.
     */
    private var countryField: EditText? = null
    private var nextButton: Button? = null
    private var learnMoreButton: Button? = null
    private var selectedCountry: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.country_selection_activity)

        countryField = findViewById(R.id.country)
        nextButton = findViewById(R.id.next)
        learnMoreButton = findViewById(R.id.learnMore_countrySelection)

        // One listener class serves both buttons, and the index tells them apart: 0 for next and 1
        // for learn more.
        nextButton?.setOnClickListener(CountrySelectionClickListener(this, 0))
        learnMoreButton?.setOnClickListener(CountrySelectionClickListener(this, 1))
        setupActionBar()

        // This runs after setContentView and the lookups, so the field exists. A null
        // selectedCountry shows empty text, because TextView treats null as empty.
        countryField?.setText(selectedCountry)
        // GONE, unlike INVISIBLE, leaves no empty space where the button would sit in
        // left-to-right layouts.
        when (AppUtils2.isRtlLayout()) {
            true -> learnMoreButton?.visibility = View.VISIBLE
            else -> learnMoreButton?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        var intentToReturnTo: Intent? = null
        // The untyped getSerializableExtra is deprecated from Android 13 (TIRAMISU), so newer
        // versions use the class-checked overload. The older path uses a safe cast, so an extra of
        // the wrong type becomes null.
        val activitySource = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_activity_source") as? ActivitySource
        } else {
            intent.getSerializableExtra("extra_activity_source", ActivitySource::class.java)
        }
        // For example, ACCOUNT_BENEFITS_ACTIVITY builds the app tour intent. Any other source
        // leaves intentToReturnTo null, and a missing extra skips the when entirely, so both of
        // those cases fall back to the default back behaviour.
        if (activitySource != null) {
            when (activitySource) {
                ActivitySource.ACCOUNT_LOGIN_ACTIVITY,
                ActivitySource.NAME_AND_BIRTH_DATE_ACTIVITY,
                ActivitySource.ACCOUNT_BENEFITS_ACTIVITY -> {
                    // Coming from a login or account screen, go back to the app tour screen.
                    intentToReturnTo = AppTourActivity.createIntent(this, false)
                }
                else -> {}
            }
            if (intentToReturnTo != null) {
                // NEW_TASK with CLEAR_TASK removes every activity in the current task before the
                // app tour starts, so pressing back there does not return to this screen.
                intentToReturnTo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ActivityLauncher.startLoggedActivity(intentToReturnTo, this, 2)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        Logger2.log("calling onDestroy() of CountrySelectionActivity")
        DialogUtils.dismissSafely(null, "destroying dialog")
        super.onDestroy()
    }

    companion object {
        /** Opens country selection; back from it goes where [source] says (see onBackPressed). */
        @JvmStatic
        fun newIntent(context: Context?, source: ActivitySource): Intent =
            Intent(context, CountrySelectionActivity::class.java).putExtra("extra_activity_source", source)
    }
}
