/*
 * Shows the sign-out screen and, when launched with force_logout, starts the intent that
 * AppUtils2.logOut2 builds from the injected logout action. The layout is inflated and bound by
 * hand: each required view is looked up in turn, and the first missing one aborts onCreate with
 * its resource name. On success the toolbar gets a back button and the sign-out button gets
 * signOutClickListener. onDestroy dismisses any logoutDialog still held.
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
import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import unnamed.AppComponent
import com.torvodor.app.ui.common.BaseActivity2
import unnamed.Callback
import unnamed.DialogUtils
import unnamed.Injector
import unnamed.LogoutClickListener
import unnamed.MultiTypeWrapper
import unnamed.AppUtils2

class LogoutActivity : BaseActivity2() {
    /**
     * Built once, at construction, with this activity and 0; the toolbar back button uses a
     * separate LogoutClickListener built with 1.
     */
    val signOutClickListener = LogoutClickListener(this, 0)
    lateinit var binding : MultiTypeWrapper
    /**
     * Null means onDestroy has nothing to dismiss.
     */
    var logoutDialog: AlertDialog? = null
    /**
     * Assigned in setupComponent. Reading it before then throws
     * UninitializedPropertyAccessException, which the force_logout path in onCreate would hit.
     */
    lateinit var logoutAction: Callback



    /**
     * Same injection as BenefitsActivity's setupComponent, except that logoutAction comes from
     * logoutActionProvider and some providers, such as ssmService and a second
     * bluetoothConnection, are fetched without keeping the result.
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
            appInjector.sessionTracker.get()
            logoutAction = appInjector.logoutActionProvider.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The logout intent is started, but onCreate still goes on to build the screen.
        if(intent.getBooleanExtra("force_logout",false)){
            startActivity(AppUtils2.logOut2(this, logoutAction))
        }

        val view = layoutInflater.inflate(R.layout.activity_logout, null, false)
        // i always names the view being checked, so the exception below reports the first one
        // missing. For example, with the button present but logout_subText absent, i is
        // logout_subText when the checks stop.
        var i = R.id.logout_button_signOut
        val signOutBtn = ViewBindings.findChildViewById<View>(view, R.id.logout_button_signOut) as Button?
        if (signOutBtn != null) {
            i = R.id.logout_subText
            if ((ViewBindings.findChildViewById<View>(view, R.id.logout_subText) as TextView?) != null) {
                i = R.id.logout_text_mainText
                if ((ViewBindings.findChildViewById<View>(view, R.id.logout_text_mainText) as TextView?) != null) {
                    i = R.id.logout_text_topText
                    if ((ViewBindings.findChildViewById<View>(view, R.id.logout_text_topText) as TextView?) != null) {
                        // All four views exist at this point, so the root is taken as a
                        // ConstraintLayout; a root of a different type throws ClassCastException.
                        val layout = view as ConstraintLayout
                        binding = MultiTypeWrapper(layout, signOutBtn)
                        setContentView(layout)

                        PassingObjects.Toolbar(
                            this,
                            R.id.toolbar_actionbar,
                            R.string.signOut,
                            onBackClick = LogoutClickListener(this, 1)
                        ).addBackButtonToActionBar()
                        setupActionBar()


                        (binding.target as Button).setOnClickListener(signOutClickListener)
                        // Returning here skips the missing-view exception.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Dismisses the dialog before the base teardown and passes the reason string along.
     */
    override fun onDestroy() {
        logoutDialog?.let {
            DialogUtils.dismissSafely(
                it,
                "Called onDestroy()"
            )
        }
        super.onDestroy()
    }

    companion object

}
