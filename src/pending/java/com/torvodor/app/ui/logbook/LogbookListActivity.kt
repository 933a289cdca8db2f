package com.torvodor.app.ui.logbook

import android.os.Bundle

import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects

import unnamed.AppComponent
import unnamed.Injector
import unnamed.NavigationDrawerActivity
import unnamed.RequiredFlag

@RequiredFlag
class LogbookListActivity : NavigationDrawerActivity() {

    companion object

    /**
     * The logbook item is the one marked checked in the navigation drawer.
     */
    override val checkedItemId: Int get() = R.id.navigation_item_logbook

    override val contentLayoutId: Int get() = R.layout.logbook_activity

    /**
     * This source identifies this screen to code that reads activitySource.
     */
    override val activitySource: PassingObjects.ActivitySource get() = PassingObjects.ActivitySource.LOGBOOK_LIST_ACTIVITY

    /**
     * With a null component no field is assigned, so each keeps its earlier value.
     */
    override fun setupComponent(appComponent: Injector) {
        if (appComponent != null) {
            val injector = appComponent as AppComponent
            localeFormat = injector.localeFormat.get()
            timeZoneSource = injector.timeZoneSource.get()
            database = injector.preferences.get()
            timeOsFunctions = injector.timeOsFunctions.get()
            injector.sessionClock.get()
            appClock = injector.penRepository.get()
            injector.sensorSerialSource.get()
            injector.trendHelper.get()
            injector.glucoseSummary.get()
            uploadJob = injector.uploadJob
            unitSource = injector.errorChannel.get()
            logger = injector.logger
            injector.rawReadingState.get()
            injector.sessionState.get()
            sas = injector.sessionStore.get()
            injector.alarmManager.get()
            analytics = injector.clock.get()
            audioNotifier = injector.sensorPairing.get()
            bleManager = injector.bluetoothConnection.get()
            glucoseAlarmController = injector.ssmService.get()
            bluetoothConnection = injector.bluetoothConnection.get()
            firstNameValue = injector.calibrationState.get()
            lastNameValue = injector.alarmSchedule.get()
            startIntentSource = injector.uploadJob
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This sets the same layout that contentLayoutId reports.
        setContentView(R.layout.logbook_activity)
    }
}
