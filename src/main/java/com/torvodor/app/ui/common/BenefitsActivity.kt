/*
 * Base for benefit-list screens that wires injected services into the inherited fields and fixes
 * the order in which subclasses build the screen. onCreate sets the content view, runs
 * initializer, hands a BenefitsAdapter over getBenefits() to the subclass, and only then calls
 * setupViews, so setupViews can rely on the adapter being set.
 */
package com.torvodor.app.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS
import unnamed.AppClock
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.GlucoseAlarmController
import unnamed.Interactor
import unnamed.ValueProvider
import unnamed.AppComponent
import unnamed.BenefitsAdapter
import unnamed.BenefitsInfoItem
import unnamed.Callback
import unnamed.Injector
import unnamed.NavigationDrawerActivity

abstract class BenefitsActivity: NavigationDrawerActivity() {
    abstract fun setupViews()
    abstract fun createContentView() : View?
    abstract fun setBenefitsAdapter(adapter: BenefitsAdapter)
    abstract val initializer: Callback
    abstract fun getBenefits(): List<BenefitsInfoItem>

    /**
     * Each get() result is cast to the field's type, so a provider returning another type throws
     * ClassCastException. Several providers are read without keeping the result, and uploadJob
     * fills both launchIntentProvider and startIntentSource.
     */
    override fun setupComponent(injector: Injector) {
        if (injector != null) {
            // Throws ClassCastException if the injector is not an AppComponent.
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
            glucoseAlarmController = appInjector.ssmService.get() as GlucoseAlarmController
            firstNameValue = appInjector.calibrationState.get() as Interactor
            lastNameValue = appInjector.alarmSchedule.get() as Interactor
            startIntentSource = appInjector.uploadJob
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The insulin pen source uses contentLayoutId. Every other source needs createContentView
        // to return a view, because a null result throws at the !! operator.
        if (activitySource != PassingObjects.ActivitySource.INSULIN_PEN_BENEFITS_ACTIVITY) setContentView(createContentView()!!) else setContentView(
            contentLayoutId
        )

        // Runs after the content view exists and before getBenefits is called.
        initializer.invoke()

        setBenefitsAdapter(BenefitsAdapter(this, getBenefits()))
        setupViews()
    }
}
