/*
 * Shows a parent password screen with a password field, a submit button and a forgot-password
 * button, using the AccountActivity frame with its header title hidden. onCreate sets the layout
 * and sets the result to RESULT_CANCELED (0) first, so the caller sees a cancel unless a later
 * setResult changes it. It then looks up the views, passes submit to TimeUtils.disable and
 * attaches a NameTextWatcher to the password field. Dependencies come from setupComponent, and
 * onDestroy dismisses the dialogs.
 */
package com.torvodor.app.ui.account

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jaldalin.app.cn.R
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.SAS
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.Coordinator
import unnamed.DialogUtils
import unnamed.StringUtils3
import unnamed.Injector
import unnamed.Interactor
import unnamed.NameTextWatcher
import unnamed.ParentPasswordClickListener
import unnamed.TimeUtils
import unnamed.ValueProvider

class ParentPasswordActivity : AccountActivity() {

    companion object

    var passwordInput: EditText? = null
    var submitButton: Button? = null
    var forgotPasswordButton: Button? = null
    var networkErrorDialog: AlertDialog? = null
    var passwordStore: Interactor? = null
    var networkConnectionState: ValueProvider<*>? = null
    var accountRepository: Coordinator? = null
    val tag = "ParentPasswordActivity"

    /**
     * Casts the injector to AppComponent and stores what this screen and its parent use; some
     * get() results are dropped, and the ssmService binding is read twice, once into
     * glucoseAlarmController and once into alarmController.
     */
    override fun setupComponent(injector: Injector) {
        if (injector != null) {
            val appComponent = injector as AppComponent
            termsOfUse = appComponent.licenseAgreement.get()
            privacyPolicy = appComponent.termsAgreement.get()
            appDatabase = appComponent.appDatabase.get() as AppDatabase2
            timeOsFunctions = appComponent.timeOsFunctions.get() as TimeOsFunctions
            StringUtils3.check(appComponent.sessionClock.get())
            appClock = appComponent.penRepository.get() as AppClock
            // these instances are requested but not kept by this screen
            appComponent.sensorSerialSource.get()
            appComponent.trendHelper.get()
            appComponent.glucoseSummary.get()
            userManager = appComponent.uploadJob
            settingsInteractor = appComponent.errorChannel.get()
            sessionManager = appComponent.logger
            appComponent.rawReadingState.get()
            appComponent.sessionState.get()
            sas = appComponent.sessionStore.get() as SAS
            appComponent.alarmManager.get()
            analytics = appComponent.analytics.get() as Analytics
            audioNotifier = appComponent.sensorPairing.get() as AudioNotifier
            glucoseAlarmController = appComponent.ssmService.get()
            bleController = appComponent.bluetoothConnection.get()
            alarmController = appComponent.ssmService.get()
            passwordStore = appComponent.historyRepository.get() as Interactor
            networkConnectionState = appComponent.sensorSetting
            accountRepository = appComponent.sessionTracker.get() as Coordinator
        }
    }

    override fun getScreenTag(): String {
        return this.tag
    }

    /**
     * Ignores its arguments, always supplies parent_password_activity to the parent, then hides
     * the header title view.
     */
    override fun setContentLayout(flags: Int, `val`: Int) {
        super.setContentLayout(0, R.layout.parent_password_activity)
        (binding().headerTitle as TextView).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before the findViewById calls below, or every lookup returns
        // null.
        setContentLayout(0, 0)
        this.setupToolbar()
        setResult(0)
        this.passwordInput = findViewById<View>(R.id.password) as EditText?
        this.submitButton = findViewById<View>(R.id.submit) as Button?
        this.forgotPasswordButton = findViewById<View>(R.id.forgotPassword) as Button?
        this.submitButton?.let { TimeUtils.disable(it) }
        // Both buttons share ParentPasswordClickListener, told apart by the number passed in.
        this.submitButton?.setOnClickListener(ParentPasswordClickListener(this, 0))
        this.forgotPasswordButton?.setOnClickListener(ParentPasswordClickListener(this, 1))
        this.passwordInput?.addTextChangedListener(NameTextWatcher(3, this))
    }

    /**
     * Dismisses each dialog this screen may hold, then unregisters by tag before the superclass
     * teardown.
     */
    override fun onDestroy() {
        DialogUtils.dismiss(this.progressDialog)
        this.networkErrorDialog?.let { DialogUtils.dismiss(it) }
        this.errorDialog?.let { DialogUtils.dismiss(it) }
        unregister(tag)
        super.onDestroy()
    }
}
