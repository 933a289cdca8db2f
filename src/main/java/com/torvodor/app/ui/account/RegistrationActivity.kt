/*
 * Shows the account registration form, sets it up from intent extras and country settings, and
 * starts the registration request. setupComponent fills the injected services that register() and
 * wipeData later read. onCreate reads the extras, binds the views, works out which fields count
 * toward validation, and shows or hides the parts that apply to minors, HIPAA and the terms-of-use
 * checkbox. Clicks, radio changes and checkbox changes go to RegistrationClickListener,
 * RadioGroupListener and CheckedChangeListener, each built with this activity and a kind number.
 * register() shows a progress dialog, stores the trimmed email and launches registrationRequest in
 * the activity's lifecycle scope, while the companion wipeData clears agreements, preferences,
 * alarms and notifications.
 */
package com.torvodor.app.ui.account

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.jaldalin.app.cn.R
import com.google.android.material.textfield.TextInputLayout
import com.torvodor.app.core.App
import com.torvodor.app.services.AlarmBLEService
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.SAS

import kotlinx.coroutines.launch

import org.joda.time.LocalDate

import unnamed.AlarmSync
import unnamed.AppClock
import unnamed.AppSetting
import unnamed.AppDatabase2
import unnamed.AppHelpers
import unnamed.GlucoseAlarmController
import unnamed.AppComponent
import unnamed.AppPrefs
import unnamed.CheckedChangeListener
import androidx.core.content.ContextCompat
import unnamed.BleManager
import unnamed.Coordinator
import unnamed.DialogUtils
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.FieldType2
import unnamed.Injector
import unnamed.Interactor
import unnamed.PreferenceWriter
import unnamed.LifecycleScopes
import unnamed.NotificationUtils2
import unnamed.RadioGroupListener
import unnamed.RegistrationClickListener
import unnamed.registrationRequest
import unnamed.ServiceLocator
import unnamed.SettingsStore
import unnamed.StringUtils3
import unnamed.TimeUtils
import unnamed.ValueProvider

/**
 * The parent AccountActivity supplies the members that are assigned or called here without being
 * declared in this class, such as licenseAgreement, errorDialog, visibleFieldCount, validateField
 * and unregisterScreen.
 */
class RegistrationActivity : AccountActivity() {

    /**
     * getScreenTag returns this value, and onDestroy passes it to unregisterScreen, so both use
     * the same tag.
     */
    val logTag = "RegistrationActivity"

    override fun getScreenTag(): String {
        return logTag
    }

    var alertDialog: AlertDialog? = null
    /**
     * Holds the progress dialog that register() shows, so that onDestroy can dismiss it if the
     * activity goes away while it is open.
     */
    var registeringDialog: AlertDialog? = null

    var submitButton: Button? = null
    var emailInput: EditText? = null
    var passwordInput: EditText? = null
    var topTextAccount: TextView? = null
    var radioButtonsLayout: LinearLayout? = null
    var contactOptInGroup: RadioGroup? = null
    lateinit var contactOptText: TextView
    var topTextMinor: TextView? = null
    var topTextAdult: TextView? = null
    var firstNameParentLayout: TextInputLayout? = null
    var lastNameParentLayout: TextInputLayout? = null
    var firstNameParentInput: EditText? = null
    var lastNameParentInput: EditText? = null
    var emailLayout: TextInputLayout? = null
    var passwordLayout: TextInputLayout? = null
    var confirmLayout: TextInputLayout? = null
    var confirmInput: EditText? = null
    var agreementAccepted = false
    var agreementCheckBox: CheckBox? = null
    var agreementCheckBoxLayout: LinearLayout? = null
    var agreementCheckBoxText: TextView? = null
    /**
     * Set in onCreate to a mutated copy of the error drawable, tinted red. Because of mutate(),
     * the tint does not change other drawables loaded from the same resource. It stays null if the
     * resource cannot be loaded.
     */
    var errorIcon: Drawable? = null

    /**
     * Read from the country configuration in onCreate. When true, the contact radio group is
     * hidden and left out of the validated fields.
     */
    var hipaaEnabled = false
    /**
     * Taken from the stored "did_user_accept_hipaa" preference. It is false when that preference
     * is missing or preferences cannot be obtained.
     */
    var hipaaAccepted = false
    /**
     * Set from the "isMinor" extra. It selects the header, the title and the parent-name fields,
     * and it adds FIRST_NAME and LAST_NAME to the validated fields.
     */
    var isMinor = false
    lateinit var countryCode: String
    lateinit var firstName: String
    lateinit var lastName: String
    /**
     * Assigned only when a "dateOfBirth" extra is present. Reading it after any other launch
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dateOfBirth: LocalDate
    var gender: String? = null
    var placeOfBirth: String? = null
    var zipCode: String? = null

    /**
     * These three hold the injected providers themselves, not the values from get(), so any value
     * is fetched only when a provider is read.
     */
    lateinit var emailValidator : ValueProvider<*>
    lateinit var passwordValidator : ValueProvider<*>
    lateinit var confirmValidator : ValueProvider<*>
    var interactor : Interactor? = null
    lateinit var sessionInteractor : Interactor
    lateinit var settingsStore : SettingsStore
    /** Run once a confirmed change of user has started the registration (DialogClickHandler kind 15). */
    @JvmField var changeUserAction: (() -> Unit)? = null
    var emailSessionCoordinator : Coordinator? = null

    var wipeDataDialog: AlertDialog? = null

    /**
     * Pulls each dependency from the AppComponent and casts it to the type this screen expects. A
     * binding of any other type throws ClassCastException here. Several get() results are
     * discarded. foregroundServiceController and bleManager both come from bluetoothConnection.
     */
    override fun setupComponent(component: Injector) {
        if (component == null) return
        val injector = component as AppComponent

        this.secondaryLicenseAgreement = injector.termsAgreement.get() as LicenseAgreement
        this.licenseAgreement = injector.licenseAgreement.get() as LicenseAgreement
        this.scanController = injector.penRepository.get() as AppClock
        this.timeOsFunctions = injector.timeOsFunctions.get() as TimeOsFunctions
        StringUtils3.requireValue(injector.sessionClock.get())
        this.agreementChecker = injector.appDatabase.get() as AppDatabase2
        injector.sessionState.get()
        injector.rawReadingState.get()
        injector.dataSentCoordinator.get()
        this.launchIntentProvider = injector.uploadJob
        this.alarmDefaultsSetter = injector.errorChannel.get() as Interactor
        this.tagIntentSupplier = injector.logger as ValueProvider<Boolean>
        injector.glucoseSummary.get()
        injector.trendHelper.get()
        this.sasService = injector.sessionStore.get() as SAS
        injector.alarmManager.get()
        this.analytics = injector.analytics.get() as Analytics
        this.audioNotifier = injector.sensorPairing.get() as AudioNotifier
        this.foregroundServiceController = injector.bluetoothConnection.get() as BleManager
        this.mAlarmsManager = injector.ssmService.get()
        this.bleManager = injector.bluetoothConnection.get()
        this.emailSessionCoordinator = injector.sessionTracker.get() as Coordinator
        this.passwordValidator = injector.sessionStore
        this.confirmValidator = injector.notificationChannels
        this.interactor = injector.historyRepository.get() as Interactor
        this.sessionInteractor = injector.licenseHolder.get() as Interactor
        injector.sensorSerialSource.get()
        this.emailValidator = injector.sensorSetting
        this.settingsStore = injector.alarmCoordinatorTwo.get() as SettingsStore
    }

    /**
     * Ignores both arguments. The header string depends only on isMinor, and the layout is always
     * registration_activity, so this must be called after isMinor is read.
     */
    override fun setHeader(transmitterNameResId: Int, imageLayoutResId: Int) {
        if (isMinor) {
            super.setHeader(R.string.minorRegistrationHeader, R.layout.registration_activity)
        } else {
            super.setHeader(R.string.enter_numera_data, R.layout.registration_activity)
        }
    }

    /**
     * The progress dialog is kept in registeringDialog for onDestroy. The email is trimmed, or
     * empty when the field is missing, and is written before the coroutine starts. The interactor
     * must also be a PreferenceWriter, or the cast throws. The request runs in the activity's
     * lifecycle scope.
     */
    fun register() {
        registeringDialog = PassingObjects.Dialog.progress(this, false, R.string.accountRegisteringProgressMessage).show()

        interactor?.let { (it as PreferenceWriter).setValue(emailInput?.text?.toString()?.trim() ?: "") }
        LifecycleScopes.scopeOf(this).launch { registrationRequest(this@RegistrationActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hipaaEnabled = App.countryConfig.isEnabled(AppSetting.HipaaAuth)
        hipaaAccepted = LifecycleScopes.preferencesOf(this, false)
                ?.getBoolean("did_user_accept_hipaa",false) ?: false

        setupActionBar()

        // Missing string extras become empty strings, so the lateinit name and country fields are
        // always set.
        isMinor = intent.getBooleanExtra("isMinor", false)
        countryCode = intent.getStringExtra("countryCode") ?: ""
        firstName = intent.getStringExtra("firstName") ?: ""
        lastName = intent.getStringExtra("lastName") ?: ""

        // From API 33 the typed overload of getSerializableExtra is used. Older releases use the
        // deprecated untyped call with a cast, and both return null when the extra is absent.
        val localDate: LocalDate? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("dateOfBirth", LocalDate::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("dateOfBirth") as LocalDate?
        }

        // the remaining extras are read only when a date of birth was passed
        if (localDate != null) {
            dateOfBirth = localDate
            gender = intent.getStringExtra("gender")
            placeOfBirth = intent.getStringExtra("placeOfBirth")
            zipCode = intent.getStringExtra("zipCode")
        }

        // Comes after isMinor is set so the header matches the kind of account. The zero arguments
        // are ignored.
        setHeader(0,0)
        submitButton = findViewById(R.id.submit)
        emailInput = findViewById(R.id.email)
        passwordInput = findViewById(R.id.password)
        topTextAccount = findViewById(R.id.topTextAccountActivity)
        radioButtonsLayout = findViewById(R.id.accountRegistrationRadioButtons)
        contactOptInGroup = findViewById(R.id.accountContactOptIn)
        contactOptText = findViewById(R.id.accountContactOptText)
        topTextMinor = findViewById(R.id.topTextMinor)
        topTextAdult = findViewById(R.id.topTextAdult)
        firstNameParentLayout = findViewById(R.id.firstNameParentField)
        lastNameParentLayout = findViewById(R.id.lastNameParentField)
        firstNameParentInput = findViewById(R.id.firstNameParent)
        lastNameParentInput = findViewById(R.id.lastNameParent)
        emailLayout = findViewById(R.id.emailField)
        passwordLayout = findViewById(R.id.passwordField)
        confirmLayout = findViewById(R.id.confirmField)
        confirmInput = findViewById(R.id.confirm)
        agreementCheckBox = findViewById(R.id.agreementCheckBox)
        val fieldsWrapper = findViewById<LinearLayout>(R.id.fieldsWrapper)

        emailLayout?.let { e -> DialogUtils.setupInputLayout(e) }
        emailLayout?.let { e2 -> DialogUtils.setupInputField(2, e2, true) }

        agreementCheckBoxLayout = findViewById(R.id.agreementCheckBoxLayout)
        agreementCheckBoxText = findViewById(R.id.agreementCheckBoxText)

        ContextCompat.getDrawable(this, R.drawable.ic_error_white_24dp)?.let {
            errorIcon = it.mutate()
            DrawableCompat.setTint(errorIcon!!, ServiceLocator.getColor(this, R.color.red))
        }

        // For the "JP" country code, the contact opt-in text is replaced by the two consent
        // strings, joined by a blank line.
        if (App.countryConfig.getValue(AppSetting.CountryCode) == "JP") {
            val header1 = applicationContext.resources.getText(R.string.LibreCareConsent1)
            val header2 = applicationContext.resources.getText(R.string.LibreCareConsent2)
            val headerText = header1.toString() + "\n\n" + header2.toString()
            contactOptText.setText(headerText)
        }

        // When this setting is on, the agreement checkbox is shown and its text gets clickable
        // links handled by listener kinds 1 and 2.
        if (App.countryConfig.isEnabled(AppSetting.PN_TOU_Log)) {
            agreementCheckBoxLayout?.visibility = View.VISIBLE
            agreementCheckBoxText?.let {
                AppHelpers.setClickableLinks(
                    it,
                    this,
                    RegistrationClickListener(this, 1),
                    RegistrationClickListener(this, 2)
                )
            }
        }

        submitButton?.let { TimeUtils.disable(it) }

        topTextAccount?.visibility = View.GONE

        // Without HIPAA, the loop collects EMAIL, PASSWORD, CONFIRM_PASSWORD and RADIO_GROUP,
        // which gives 4. With HIPAA, it collects only the first three.
        val validatedFields = ArrayList<FieldType2>()

        // email and password fields always count; the radio group only without HIPAA
        for (field: FieldType2 in FieldType2.values()) {
            var include = field == FieldType2.EMAIL || field == FieldType2.PASSWORD || field == FieldType2.CONFIRM_PASSWORD
            if (!hipaaEnabled) {
                include = include || field == FieldType2.RADIO_GROUP
            }
            if (include) {
                validatedFields.add(field)
            }
        }

        // The set removes duplicates, but values() has none. For a minor, the two name fields add
        // to the count: an adult without HIPAA gives 4, and a minor with HIPAA gives 3 + 2 = 5.
        val fieldSet = validatedFields.toMutableSet()

        if (isMinor) {
            fieldSet.add(FieldType2.FIRST_NAME)
            fieldSet.add(FieldType2.LAST_NAME)
        }

        visibleFieldCount = fieldSet.size

        // With HIPAA the group is hidden, but it is still checked to match the stored acceptance,
        // so its state reflects the preference.
        if (hipaaEnabled) {
            radioButtonsLayout?.visibility = View.GONE
            if (hipaaAccepted) {
                contactOptInGroup?.check(R.id.yes)
            } else {
                contactOptInGroup?.check(R.id.no)
            }
        } else {
            radioButtonsLayout?.visibility = View.VISIBLE
        }

        if (isMinor) {
            setTitle(getString(R.string.minorRegistrationTitle))
            topTextMinor?.visibility = View.VISIBLE
            topTextAdult?.visibility = View.GONE
            firstNameParentLayout?.visibility = View.VISIBLE
            lastNameParentLayout?.visibility = View.VISIBLE
            firstNameParentInput?.visibility = View.VISIBLE
            lastNameParentInput?.visibility = View.VISIBLE
        } else {
            setTitle(getString(R.string.adultRegistrationTitle))
            topTextMinor?.visibility = View.GONE
            topTextAdult?.visibility = View.VISIBLE
            firstNameParentLayout?.visibility = View.GONE
            lastNameParentLayout?.visibility = View.GONE
            firstNameParentInput?.visibility = View.GONE
            lastNameParentInput?.visibility = View.GONE
        }

        // Submit clicks go to listener kind 0.
        submitButton?.setOnClickListener(RegistrationClickListener(this, 0))

        // The parent-name fields are validated only for minors, which matches their visibility set
        // above.
        firstNameParentLayout?.let {p ->
            if (isMinor) {
                p.editText?.let {e ->
                    validateField(e, FieldType2.FIRST_NAME)
                }
            }
        }

        lastNameParentLayout?.let {p ->
            if (isMinor) {
                p.editText?.let {e ->
                    validateField(e, FieldType2.LAST_NAME)
                }
            }
        }

        emailLayout?.let {e ->
            e.editText?.let {e2 ->
                validateField(e2, FieldType2.EMAIL)
            }
        }

        passwordLayout?.let {e ->
            e.editText?.let {e2 ->
                validateField(e2, FieldType2.PASSWORD)
            }
        }

        confirmLayout?.let {e ->
            e.editText?.let {e2 ->
                validateField(e2, FieldType2.CONFIRM_PASSWORD)
            }
        }

        // Radio changes go to RadioGroupListener kind 3. The HIPAA check calls above run before
        // this listener is attached.
        contactOptInGroup?.let {p -> p.setOnCheckedChangeListener(
            RadioGroupListener(3, this)
        ) }

        // Checkbox changes go to CheckedChangeListener kind 1.
        agreementCheckBox?.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
    }

    /**
     * Dismisses any dialog reference that is still set and unregisters the screen tag. All of this
     * happens before super.onDestroy().
     */
    override fun onDestroy() {
        registeringDialog?.let { DialogUtils.dismissSafely(it)}
        alertDialog?.let { DialogUtils.dismissSafely(it)}
        errorDialog?.let { DialogUtils.dismissSafely(it)}
        unregisterScreen(logTag)
        super.onDestroy()
    }

    companion object {

        /**
         * Runs in the caller's coroutine. It needs App.get to return an application, or the !!
         * throws, and it needs mAlarmsManager to be a GlucoseAlarmController. The alarm service is
         * stopped before the progress dialog appears. Agreements, pen tooltip and alarm tutorial
         * flags, and alarms are reset in that order.
         */
        suspend fun wipeData(context: RegistrationActivity) {
            // stop the alarm BLE service
            val app = App.get(context)!!
            app.stopService(Intent(app, AlarmBLEService::class.java))
            // UI
            context.wipeDataDialog = PassingObjects.Dialog.progress(context, false, R.string.loading).show()
            App.agreementStore.resetAgreements()
            AppPrefs.setDidUserViewPenTooltip(context, false)
            AppPrefs.setAlarmTutorialCompletedOnce(context, false)
            AlarmSync.resetAlarms(context, context.mAlarmsManager as GlucoseAlarmController)
            // AlarmSync.prepare runs only when setupComponent has supplied
            // emailSessionCoordinator.
            if (context.emailSessionCoordinator != null) {
                AlarmSync.prepare(context)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removes every notification this app has posted. After that, the progress dialog is
            // dismissed with a log message.
            notificationManager.cancelAll()
            if (context.wipeDataDialog != null) {
                DialogUtils.dismissSafely(context.wipeDataDialog!!,"destroying dialogWipeData; finished")
            }
        }
    }
}
