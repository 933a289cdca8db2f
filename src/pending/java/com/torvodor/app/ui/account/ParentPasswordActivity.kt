package com.torvodor.app.ui.account

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jaldalin.app.cn.R
import unnamed.AppComponent
import unnamed.Coordinator
import unnamed.DialogUtils
import unnamed.InjectionChecks
import unnamed.Injector
import unnamed.Interactor
import unnamed.NameTextWatcher
import unnamed.ParentPasswordClickListener
import unnamed.TimeUtils
import unnamed.ValueProvider

/**
 * Asks for the parent's password, with submit and forgot-password actions. The result stays at 0
 * unless changed later.
 */
class ParentPasswordActivity : AccountActivity() {

    companion object

    var passwordInput: EditText? = null
    var submitButton: Button? = null
    var forgotPasswordButton: Button? = null
    var progressDialog: AlertDialog? = null
    var networkErrorDialog: AlertDialog? = null
    var errorDialog: AlertDialog? = null
    var passwordStore: Interactor? = null
    var networkConnectionState: ValueProvider<*>? = null
    var accountRepository: Coordinator? = null
    val tag = "ParentPasswordActivity"

    override fun setupComponent(injector: Injector) {
        if (injector != null) {
            val appComponent = injector as AppComponent
            termsOfUse = appComponent.termsOfUseProvider.get()
            privacyPolicy = appComponent.privacyPolicyProvider.get()
            appDatabase = appComponent.appDatabaseProvider.get()
            timeOsFunctions = appComponent.timeOsFunctionsProvider.get()
            InjectionChecks.check(appComponent.checkedDependencyProvider.get())
            appClock = appComponent.appClockProvider.get()
            // these instances are requested but not kept by this screen
            appComponent.sensorInteractorProvider.get()
            appComponent.uploadInteractorProvider.get()
            appComponent.reminderInteractorProvider.get()
            userManager = appComponent.userManager
            settingsInteractor = appComponent.settingsInteractorProvider.get()
            sessionManager = appComponent.sessionManager
            appComponent.glucoseInteractorProvider.get()
            appComponent.alarmInteractorProvider.get()
            sas = appComponent.sasProvider.get()
            appComponent.alarmManagerProvider.get()
            analytics = appComponent.analyticsProvider.get()
            audioNotifier = appComponent.audioNotifierProvider.get()
            glucoseAlarmController = appComponent.glucoseAlarmControllerProvider.get()
            bleController = appComponent.bleControllerProvider.get()
            alarmController = appComponent.glucoseAlarmControllerProvider.get()
            passwordStore = appComponent.historyRepository.get()
            networkConnectionState = appComponent.sensorSetting
            accountRepository = appComponent.sessionTracker.get()
        }
    }

    override fun getScreenTag(): String {
        return this.tag
    }

    override fun setContentLayout(flags: Int, `val`: Int) {
        // The incoming arguments are ignored; this screen always uses its own layout and hides the
        // shared header title.
        super.setContentLayout(0, R.layout.parent_password_activity)
        (binding().headerTitle as TextView).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById calls below, which need the inflated layout.
        setContentLayout(0, 0)
        this.setupToolbar()
        // 0 is Activity.RESULT_CANCELED, so leaving without completing reports a cancel.
        setResult(0)
        this.passwordInput = findViewById<View>(R.id.password) as EditText?
        this.submitButton = findViewById<View>(R.id.submit) as Button?
        this.forgotPasswordButton = findViewById<View>(R.id.forgotPassword) as Button?
        this.submitButton?.let { TimeUtils.guard(it) }
        // 0 selects submit and 1 selects forgot password in the shared listener.
        this.submitButton?.setOnClickListener(ParentPasswordClickListener(this, 0))
        this.forgotPasswordButton?.setOnClickListener(ParentPasswordClickListener(this, 1))
        this.passwordInput?.addTextChangedListener(NameTextWatcher(3, this))
    }

    override fun onDestroy() {
        // All dialogs are dismissed before super.onDestroy so none outlives the window.
        DialogUtils.dismiss(this.progressDialog)
        this.networkErrorDialog?.let { DialogUtils.dismiss(it) }
        this.errorDialog?.let { DialogUtils.dismiss(it) }
        unregister(tag)
        super.onDestroy()
    }
}
