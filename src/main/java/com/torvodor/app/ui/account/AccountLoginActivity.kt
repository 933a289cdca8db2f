/*
 * Drives the account sign-in screen. onCreate binds the email, password, submit and agreement
 * views, fills in a saved email and wires listeners that feed updateSubmitState, which turns the
 * submit button on or off. performLogin trims and checks the email, reads the network status and
 * launches performLoginRequest in the activity's lifecycle scope; a retrying network action is
 * passed only when both checks pass. completeLogin clears any pending sign-out upload, wipes local
 * data through wipeUserData when userChanged is set, records analytics and starts the next screen.
 * Dialogs are kept in fields so onDestroy can dismiss them.
 */
package com.torvodor.app.ui.account

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renrorix.flashglucose.sensorabstractionservice.Sensor
import com.jaldalin.app.cn.R
import com.google.android.material.textfield.TextInputLayout
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.jobs.ActiveSensorUploadJob
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.services.AlarmBLEService
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import com.torvodor.app.ui.apptour.AppTourActivity
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import unnamed.AccountLoginClickListener
import unnamed.AccountLoginTextWatcher
import unnamed.ActivityLauncher
import unnamed.AlarmSync
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.AppSetting
import unnamed.AppHelpers
import unnamed.AppPrefs
import com.torvodor.app.core.state.AppStateValue
import unnamed.CheckedChangeListener
import unnamed.ConsentType
import androidx.core.content.ContextCompat
import unnamed.Coordinator
import unnamed.LifecycleScopes
import unnamed.DialogUtils
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.EmailValidDelegate
import unnamed.GlucoseAlarmController
import unnamed.Injector
import unnamed.Interactor
import unnamed.PreferenceWriter
import unnamed.Logger2
import unnamed.LoginRetryCoroutine
import unnamed.LoginState
import unnamed.NotificationUtils2
import unnamed.performLoginRequest
import com.torvodor.app.core.alarms.AlarmsPatchInformation
import unnamed.ServiceLocator
import unnamed.TimeUtils
import unnamed.ValueProvider
import unnamed.WipeCallback
import unnamed.WorkJobs

/**
 * Sign-in screen built on AccountActivity; its dependencies come from setupComponent and its views
 * are bound in onCreate.
 */
class AccountLoginActivity : AccountActivity() {

    /**
     * Always true here, so logDebugState writes every message it receives.
     */
    val debugLogging = true
    /**
     * Progress dialog shown by performLogin and handed to the login request through LoginState;
     * onDestroy dismisses it if it is still set.
     */
    var dialogSignIn: AlertDialog? = null
    @JvmField var dialogForgotPassword: AlertDialog? = null
    var dialogChangeUser: AlertDialog? = null
    var dialogRegisterDevice: AlertDialog? = null
    var dialogWipeData: AlertDialog? = null
    /**
     * Reset to false in onCreate and set to true by registerActiveDevice unless the app is in the
     * accountless sign-in state. completeLogin reads it to decide whether to wipe data, to set
     * App.isReturningUser and to choose between the agreement sheet and the normal next screen.
     */
    var userChanged = false
    /**
     * Read from the launch intent in onCreate; only APPTOUR changes what onBackPressed does.
     */
    @JvmField var activitySource = PassingObjects.ActivitySource.NONE
    var submitButton: Button? = null
    @JvmField var emailField: EditText? = null
    @JvmField var passwordField: EditText? = null
    @JvmField var emailWrapper: TextInputLayout? = null
    var createAccountButton: Button? = null
    var forgotPasswordButton: Button? = null
    var agreementCheckBox: CheckBox? = null
    var agreementCheckBoxLayout: LinearLayout? = null
    var agreementCheckBoxText: TextView? = null
    private val logTag = "AccountLoginActivity"
    /**
     * Built in onCreate as a mutated copy tinted red, so the tint does not change other uses of
     * the same drawable resource.
     */
    @JvmField var errorIcon: Drawable? = null

    /**
     * Keeps the provider rather than its value, so completeLogin reads the current SAS and its
     * selected sensor each time it runs.
     */
    var sasProvider: ValueProvider<SAS>? = null

    @JvmField var savedUserIdProvider: Interactor? = null

    var alarmsManager: GlucoseAlarmController? = null

    var wipeCallback: WipeCallback? = null

    @JvmField var alternateIntentProvider: ValueProvider<*>? = null

    @JvmField var wipeHelper: Coordinator? = null

    /**
     * Queried by performLogin; only an exact true counts as network available, and null or false
     * both count as offline.
     */
    var networkStatusProvider: ValueProvider<Boolean>? = null

    var userIdProvider: Interactor? = null

    var intentProvider: ValueProvider<Intent>? = null


    /**
     * Takes dependencies from the injector cast to AppComponent. Several entries are fetched and
     * their results dropped. Both intentProvider and launchIntentProvider point at the same
     * uploadJob entry. alternateIntentProvider and networkStatusProvider share the sensorSetting
     * entry. sasProvider, alternateIntentProvider and intentProvider keep providers rather than
     * fetched values.
     */
    override fun setupComponent(factory: Injector) {
        if (factory != null) {
            val component = factory as AppComponent
            licenseAgreement = component.licenseAgreement.get() as LicenseAgreement
            secondaryLicenseAgreement = component.termsAgreement.get() as LicenseAgreement
            agreementChecker = component.appDatabase.get() as AppDatabase2
            timeOsFunctions = component.timeOsFunctions.get() as TimeOsFunctions
            component.sessionClock.get()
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
            component.ssmService.get()
            component.bluetoothConnection.get()
            alarmsManager = component.ssmService.get() as GlucoseAlarmController
            wipeCallback = component.wipeCallbackProvider.get()
            sasProvider = component.sessionStore as ValueProvider<SAS>
            savedUserIdProvider = component.historyRepository.get() as Interactor
            alternateIntentProvider = component.sensorSetting
            wipeHelper = component.sessionTracker.get() as Coordinator
            networkStatusProvider = component.sensorSetting as ValueProvider<Boolean>
            userIdProvider = component.licenseHolder.get() as Interactor
            component.sensorSerialSource.get()
            component.rawReadingState.get()
            component.sessionState.get()
            intentProvider = component.uploadJob
        }
    }

    override fun getScreenTag(): String {
        return logTag
    }

    /**
     * Suspends because wipeUserData is a suspend function and must finish before analytics are
     * sent and the next screen starts.
     */
    suspend fun completeLogin() {
        App.contextTracker.setAccountless(false)
        val preferences = LifecycleScopes.getPrefs(this, false)
        // A sign-out report still waiting to upload is cancelled and its flag cleared, so it does
        // not go out after the user has signed in again.
        if (preferences?.getBoolean("report_signout", false) == true) {
            Logger2.debug("Cancel signout upload job")
            WorkJobs.cancelUploadJob(this, "signout_upload_tag")
            AppPrefs.setReportSignout(this, false)
        }
        if (userChanged) {
            Logger2.debug("User changed - about to wipe data")
            wipeUserData()
        }
        // The external messaging id and the sensor user properties are set only when the country
        // config enables app messaging.
        if (App.countryConfig.isEnabled(AppSetting.AppMessaging)) {
            App.brazeSdk?.setExternalUserId(userIdProvider?.let { (it as PreferenceWriter).store.value as String? })
            val currentlySelectedSensor: Sensor<DateTime>? = sasProvider?.get()?.currentlySelectedSensor
            // With no selected sensor, the properties record that no sensor was started and an
            // empty serial; otherwise the sensor type comes from AlarmsPatchInformation.familyName
            // applied to the serial.
            if (currentlySelectedSensor == null) {
                analytics!!.setUserProperty("sensor_status", "false")
                analytics!!.setUserProperty("active_sensor_type", "sensor_not_started")
                analytics!!.setUserProperty("sensor_serial_number", "")
            } else {
                val serialNumber = currentlySelectedSensor.serialNumber
                val sensorType = AlarmsPatchInformation.familyName(serialNumber)
                analytics!!.setUserProperty("sensor_status", "true")
                analytics!!.setUserProperty("active_sensor_type", sensorType)
                analytics!!.setUserProperty("sensor_serial_number", serialNumber)
            }
        }
        // If userIdProvider is null the user id passed to analytics is null.
        analytics!!.setUserId(userIdProvider?.let { (it as PreferenceWriter).store.value as String? })
        analytics!!.createEvent("login_attempt").putAttribute("module", "authentication").putAttribute("action", "login")
                .putAttribute("isSuccessful", "true").log()
        analytics!!.setUserProperty("logged_in", "true")
        App.isReturningUser = !userChanged
        val intent: Intent?
        if (App.contextTracker.currentState == AppStateValue.SIGNIN_ACCOUNTLESS) {
            Logger2.info("current app state: " + App.contextTracker.currentState)
            if (userChanged) {
                Logger2.debug("User changed")
                val agreements = ArrayList<AgreementModel>()
                App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE)?.let { agreements.add(it) }
                App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE)?.let { agreements.add(it) }
                if (agreements.isNotEmpty()) {
                    intent = AgreementBottomSheetActivity.newIntent(this, true, agreements, null)
                } else {
                    intent = null
                }
            } else {
                Logger2.debug("Consent, new account or signing in with same account")
                Logger2.debug("Rescheduling DataUploadJob and ActiveSensorUploadJob to finish uploading data the user had while accontless.")
                DataUploadJob.scheduleUpload(this)
                ActiveSensorUploadJob.schedule(this)
                intent = intentProvider?.get()
            }
        } else {
            Logger2.info("current app state: " + App.contextTracker.currentState)
            intent = intentProvider?.get()
        }
        App.agreementRepository.sync()
        // The in-progress login flag is written before the next screen starts; nothing is written
        // if no preferences are returned.
        val editor = LifecycleScopes.getPrefs(this, false)?.edit()
        if (editor != null) {
            editor.putBoolean("in-progress_login", true)
            editor.apply()
        }
        ActivityLauncher.startLoggedActivity(intent, this, 1)
    }

    /**
     * For a null value only the message is logged; otherwise the log line also carries the value's
     * class name and its string form.
     */
    fun logDebugState(value: Any?, message: String) {
        if (debugLogging) {
            val valueAsString = value?.let {
                val text = "ALA: $message - type = ${value.javaClass.name}; obj = $value"
                Logger2.info(text)
            }
            valueAsString ?: Logger2.info("ALA: $message")
        }
    }

    /**
     * The progress dialog is shown before any check and goes into LoginState, so
     * performLoginRequest gets it whatever the outcome. networkCallAction stays a no-op that
     * returns null unless the email matches the address pattern and the network is available. The
     * request is launched in every case, and messageId is passed along with it.
     */
    fun performLogin(messageId: Int, silentFailure: Boolean, isSignIn: Boolean, sendAnalytics: Boolean) {
        Logger2.debug("perform login")
        var networkCallAction: suspend () -> Any? = { null }
        dialogSignIn = PassingObjects.Dialog.progress(this, false, R.string.signingIn).show()
        val emailText = emailField?.let {
            val trimmed = it.text.trim()
            it.setText(trimmed)
            trimmed.toString()
        } ?: ""
        // The password is used as typed, without trimming.
        val passwordText = passwordField?.text.toString()
        val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(emailText.trim()).matches()
        logDebugState(isEmailValid, "is email okay")
        val isNetworkAvailable = networkStatusProvider?.get() == true
        val loginParams = LoginState(isEmailValid, isNetworkAvailable, emailText, passwordText, dialogSignIn)
        if (isEmailValid) {
            logDebugState(networkStatusProvider?.get(), "network status")
            if (isNetworkAvailable) {
                networkCallAction = LoginRetryCoroutine(this, loginParams, silentFailure, isSignIn, sendAnalytics)::invoke
            } else {
                logDebugState(null, "network is unreachable")
            }
        } else {
            logDebugState(null, "email and/or password are wrong")
        }
        LifecycleScopes.scopeOf(this).launch { performLoginRequest(loginParams, networkCallAction, messageId) }
    }

    /**
     * Clears the stored error timestamp, marks the user as changed unless the app is in the
     * accountless sign-in state, then logs in with silent failure, sign-in and analytics all on.
     */
    fun registerActiveDevice() {
        logDebugState(null, "register active device")
        val editor = App.appPreferences!!.edit()
        editor.putLong("last_newyu_error_stamp", 0)
        editor.apply()
        Logger2.debug("Clear timestamp when registering")
        if (App.contextTracker.currentState != AppStateValue.SIGNIN_ACCOUNTLESS) {
            userChanged = true
        }

        performLogin(R.string.networkNotConnectedProfileUpdate, true, true, true)
    }

    /**
     * Reads and writes go through EmailValidDelegate bound to this activity; from Java the getter
     * is named getEmailValid.
     */
    @get:JvmName("getEmailValid") var isEmailValid: Boolean by EmailValidDelegate(this)

    /**
     * Submit is enabled only when email and password are both non-empty and, if PN_TOU_Log is on,
     * the agreement box is checked. With the feature off, email "x" and password "p" enable it,
     * while email "x" and an empty password disable it. The email is not trimmed, so a single
     * space counts as non-empty.
     */
    fun updateSubmitState(email: CharSequence?, pass: EditText?) {
        val email = email ?: ""
        var pass = pass?.text?.toString()  ?: ""
        val agreed = !App.countryConfig.isEnabled(AppSetting.PN_TOU_Log) || (agreementCheckBox?.isChecked == true)
        if (email.isNotEmpty() && pass.isNotEmpty() && agreed) {
            submitButton?.let { TimeUtils.enable(it) }
        } else {
            submitButton?.let { TimeUtils.disable(it) }
        }
    }

    /**
     * The alarm Bluetooth service is stopped before any data is cleared. The progress dialog
     * covers the wipe callback, the tooltip and tutorial flag resets and the alarm reset.
     * alarmsManager must have been set by setupComponent, or the non-null assertion throws.
     * AlarmSync.prepare runs only when wipeHelper is set. All notifications are cancelled last,
     * and then the dialog is dismissed.
     */
    suspend fun wipeUserData() {
        // stop glucose alarms
        val context = App.get(this)!!
        context.stopService(Intent(context, AlarmBLEService::class.java))

        dialogWipeData = PassingObjects.Dialog.progress(
                this,
                false,
                R.string.loading
        ).show()

        wipeCallback?.invoke()

        AppPrefs.setDidUserViewPenTooltip(this, false)
        AppPrefs.setAlarmTutorialCompletedOnce(this, false)

        AlarmSync.resetAlarms(this, alarmsManager!!)
        if (wipeHelper != null) {
            AlarmSync.prepare(this)
        }

        val notificationService: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationService.cancelAll()

        dialogWipeData?.let { DialogUtils.dismissSafely(it, "destroying dialogWipeData; finished") }
    }

    /**
     * Coming from the app tour, back relaunches the tour with the stored report_newyu_auth flag.
     * Otherwise, or when the launch call returns null, the default back handling runs.
     */
    override fun onBackPressed() {
        val intent: Intent? = when (activitySource) {
            PassingObjects.ActivitySource.APPTOUR -> AppTourActivity.createIntent(this, App.appPreferences!!.getBoolean("report_newyu_auth", false))
            else -> null
        }
        if (intent?.let { ActivityLauncher.startLoggedActivity(it, this, 2) } == null) {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeader(R.string.normal_user_login_text, R.layout.account_login_activity)
        submitButton = findViewById(R.id.submit)
        emailField = findViewById(R.id.email)
        emailWrapper = findViewById(R.id.email_wrapper)
        passwordField = findViewById(R.id.password)
        createAccountButton = findViewById(R.id.createAccount)
        forgotPasswordButton = findViewById(R.id.forgotPassword)
        agreementCheckBox = findViewById(R.id.agreementCheckBox)
        agreementCheckBoxLayout = findViewById(R.id.agreementCheckBoxLayout)
        agreementCheckBoxText = findViewById(R.id.agreementCheckBoxText)
        // getDrawable may return null, and then errorIcon stays null.
        errorIcon = ContextCompat.getDrawable(this, R.drawable.ic_error_white_24dp)?.mutate()?.also {
            DrawableCompat.setTint(it, ServiceLocator.getColor(this, R.color.red))
        }
        // The agreement row and its two clickable links (listener indices 0 and 1) are shown only
        // when PN_TOU_Log is enabled, which matches the extra check in updateSubmitState.
        if (App.countryConfig.isEnabled(AppSetting.PN_TOU_Log)){
          agreementCheckBoxLayout?.setVisibility(View.VISIBLE)
          agreementCheckBoxText?.let { AppHelpers.setClickableLinks(it, this, AccountLoginClickListener(this, 0), AccountLoginClickListener(this, 1)) }
        }

        // Each creation starts with no user change, so a flag from an earlier instance does not
        // trigger a wipe.
        userChanged = false

        val intent = intent
        activitySource = PassingObjects.ActivitySource.fromIntent(intent)
        // The top text comes from the "topText" intent extra and falls back to the same string as
        // the header.
        binding().also {
            (it.topText as TextView).setText(getIntent().getIntExtra("topText", R.string.normal_user_login_text))
        }


        // The saved email is filled in only on a fresh start, so text restored after a
        // configuration change is not overwritten. With no saved key the field is set to null.
        if (savedInstanceState == null) {
            emailField?.setText(
                if (savedUserIdProvider != null && (savedUserIdProvider as PreferenceWriter).store.hasSavedKey())
                    (savedUserIdProvider as PreferenceWriter?)?.store?.value as String?
                else null
            )
        }

        // Submit starts disabled until the text and checkbox listeners call updateSubmitState.
        submitButton?.let { TimeUtils.disable(it) }
        // The index passed to each AccountLoginClickListener and AccountLoginTextWatcher picks
        // which action it runs for this activity.
        submitButton?.setOnClickListener(AccountLoginClickListener(this, 2))
        createAccountButton?.setOnClickListener(AccountLoginClickListener(this, 3))
        forgotPasswordButton?.setOnClickListener(AccountLoginClickListener(this, 4))
        emailField?.addTextChangedListener(AccountLoginTextWatcher(this, 0))
        passwordField?.addTextChangedListener(AccountLoginTextWatcher(this, 1))
        agreementCheckBox?.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        onViewsReady()
    }

    /**
     * Open dialogs are dismissed before the activity's window goes away, since a dialog left
     * showing on a destroyed activity leaks its window. dialogWipeData is passed straight to
     * dismissSafely even when null.
     */
    override fun onDestroy() {
        logDebugState(null, "destroying")
        dialogSignIn?.let { DialogUtils.dismissSafely(it, "destroying dialogSignIn") }
        dialogForgotPassword?.let { DialogUtils.dismissSafely(it, "destroying dialogForgotPassword") }
        dialogChangeUser?.let { DialogUtils.dismissSafely(it, "destroying dialogChangeUser") }
        dialogRegisterDevice?.let { DialogUtils.dismissSafely(it, "destroying dialogRegisterDevice") }
        DialogUtils.dismissSafely(dialogWipeData, "destroying dialogWipeData")
        cleanup(logTag)
        super.onDestroy()
    }

    companion object

}
