/*
 * Hosts the logbook screen inside the navigation drawer activity. The overrides give the base
 * class this screen's drawer item, content layout and activity source. setupComponent copies
 * dependencies from the AppComponent into fields declared by the base class, and onCreate sets the
 * logbook layout once the base setup has run.
 */
package com.torvodor.app.ui.logbook

import android.content.Intent
import android.os.Bundle

import com.jaldalin.app.cn.R
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS

import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.GlucoseAlarmController
import unnamed.Injector
import unnamed.Interactor
import unnamed.NavigationDrawerActivity
import unnamed.RequiredFlag
import unnamed.ValueProvider

@RequiredFlag
class LogbookListActivity : NavigationDrawerActivity() {

    companion object {}

    override fun getCheckedItemId(): Int = R.id.navigation_item_logbook

    override fun getContentLayoutId(): Int = R.layout.logbook_activity

    override fun getActivitySource(): PassingObjects.ActivitySource = PassingObjects.ActivitySource.LOGBOOK_LIST_ACTIVITY

    /**
     * Casting to AppComponent throws ClassCastException for any other Injector. Most fields get
     * the value from a provider's get(), cast to the field's type. Some get() calls keep no
     * result.
     */
    override fun setupComponent(appComponent: Injector) {
        if (appComponent != null) {
            val injector = appComponent as AppComponent
            licenseAgreement = injector.licenseAgreement.get() as LicenseAgreement?
            secondaryLicenseAgreement = injector.termsAgreement.get() as LicenseAgreement?
            agreementChecker = injector.appDatabase.get() as AppDatabase2?
            timeOsFunctions = injector.timeOsFunctions.get() as TimeOsFunctions?
            injector.sessionClock.get()
            scanController = injector.penRepository.get() as AppClock?
            injector.sensorSerialSource.get()
            injector.trendHelper.get()
            injector.glucoseSummary.get()
            // Here the provider itself is stored, not a value from get(), so the Intent is
            // produced only when the holder of launchIntentProvider asks for it. startIntentSource
            // below holds the same provider, and tagIntentSupplier likewise keeps a provider.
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
            glucoseAlarmController = injector.ssmService.get() as GlucoseAlarmController?
            injector.bluetoothConnection.get()
            firstNameValue = injector.calibrationState.get() as Interactor?
            lastNameValue = injector.alarmSchedule.get() as Interactor?
            startIntentSource = injector.uploadJob
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        // The base class runs first, so its setup is complete before the layout is set.
        super.onCreate(bundle)
        setContentView(R.layout.logbook_activity)
    }
}
