package com.torvodor.app.ui.common

import android.os.Bundle
import android.view.View
import com.torvodor.app.types.PassingObjects
import unnamed.AppComponent
import unnamed.BenefitsAdapter
import unnamed.Callback
import unnamed.Injector
import unnamed.NavigationDrawerActivity

/**
 * Subclasses provide the views, the adapter setter, the initializer and the benefit list. onCreate
 * calls them in a fixed order.
 */
abstract class BenefitsActivity: NavigationDrawerActivity() {
    abstract fun setupViews()
    abstract fun createContentView() : View
    abstract fun setBenefitsAdapter(adapter: BenefitsAdapter)
    abstract fun getInitializer(): Callback
    abstract fun getBenefits(): MutableList<BenefitModel>

    /**
     * A null injector leaves every field unassigned.
     */
    override fun setupComponent(injector: Injector) {
        if (injector != null) {
            // Throws ClassCastException if the injector is not an AppComponent.
            val appInjector = injector as AppComponent
            licenseAgreement = appInjector.licenseAgreementProvider.get()
            secondaryLicenseAgreement = appInjector.secondaryLicenseAgreementProvider.get()
            preferences = appInjector.preferencesProvider.get()
            timeOsFunctions = appInjector.timeOsFunctionsProvider.get()
            appInjector.sessionClockProvider.get()
            penRepository = appInjector.penRepositoryProvider.get()
            appInjector.sensorSerialSourceProvider.get()
            appInjector.trendHelperProvider.get()
            appInjector.glucoseSummaryProvider.get()
            uploadJobProvider = appInjector.uploadJobProvider
            errorChannel = appInjector.errorChannelProvider.get()
            loggerProvider = appInjector.loggerProvider
            appInjector.rawReadingStateProvider.get()
            appInjector.sessionStateProvider.get()
            sas = appInjector.sasProvider.get()
            appInjector.alarmManagerProvider.get()
            analytics = appInjector.analyticsProvider.get()
            audioNotifier = appInjector.audioNotifierProvider.get()
            bluetoothConnection = appInjector.bluetoothConnectionProvider.get()
            ssmService = appInjector.ssmServiceProvider.get()
            activityBluetoothConnection = appInjector.bluetoothConnectionProvider.get()
            drawerState = appInjector.drawerStateProvider.get()
            drawerMenu = appInjector.drawerMenuProvider.get()
            drawerUploadJobProvider = appInjector.uploadJobProvider
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The insulin pen benefits page uses contentLayoutId. Every other page uses the subclass's
        // createContentView().
        if (nextPage != PassingObjects.ActivitySource.INSULIN_PEN_BENEFITS_ACTIVITY) setContentView(createContentView()) else setContentView(
            contentLayoutId
        )

        // Runs after the content view is set and before getBenefits() builds the adapter and
        // setupViews() runs.
        getInitializer().invoke()

        setBenefitsAdapter(BenefitsAdapter(this, getBenefits()))
        setupViews()
    }
}
