/*
 * Lets a user review and update account profile details, using an adult or a minor form depending
 * on the restored userIsMinor flag. onCreate restores account data, the minor flag and the birth
 * date from saved state, and builds the form only when account data came back. It then either
 * shows a not-connected dialog or runs PerformNetworkRequestCoroutine behind a loading dialog. The
 * birth date field opens a DatePickerDialog, whose result reaches onDateSet and passes through
 * setDateOfBirth, which keeps the previous value and updates the text field. submitProfileUpdate
 * runs ProfileUpdateCoroutine behind a progress dialog, and onDestroy dismisses the dialogs held
 * in fields.
 */
package com.torvodor.app.ui.account

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.jaldalin.app.cn.R
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.torvodor.app.types.Analytics
import com.torvodor.app.types.ApplicationConfigurationValues
import com.torvodor.app.types.AudioNotifier
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.types.PassingObjects
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat
import com.torvodor.app.network.NetworkService
import unnamed.AccountProfileClickListener
import unnamed.DispatchingFocusListener
import unnamed.AlarmDefaults2
import unnamed.AppClock
import unnamed.AppComponent
import unnamed.AppDatabase2
import unnamed.BleManager
import unnamed.BundleCompat2
import unnamed.Coordinator
import unnamed.DialogHelper
import unnamed.DialogUtils
import unnamed.FieldType2
import unnamed.Interactor
import unnamed.StringUtils3
import unnamed.Injector
import unnamed.PerformNetworkRequestCoroutine
import unnamed.ProfileUpdateCoroutine
import unnamed.ProfileOkListener
import unnamed.TimeUtils
import unnamed.ValueProvider
import unnamed.CompatUtils
import kotlinx.coroutines.launch

/**
 * Implements OnDateSetListener so the picker opened by showDatePicker reports back to onDateSet on
 * this activity.
 */
class AccountProfileUpdateActivity :
    AccountActivity(),
    DatePickerDialog.OnDateSetListener {


    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; changing one side only means that
     * value is not found on restore.
     */
    companion object {
        private const val KEY_DATE_OF_BIRTH = "KEY_DATE_OF_BIRTH"
        private const val KEY_ACCOUNT_DATA = "accountData"
        private const val KEY_USER_IS_A_MINOR = "isUserAMinor"
    }

    /**
     * Form views looked up in setContentLayout; each stays null if the inflated layout has no view
     * with that id, and every use goes through a safe call.
     */
    var firstNameInput: EditText? = null
    var lastNameInput: EditText? = null
    var parentFirstNameInput: EditText? = null
    var parentLastNameInput: EditText? = null
    var emailInput: EditText? = null
    var countryInput: EditText? = null
    var passwordInput: EditText? = null
    var dateOfBirthInput: EditText? = null
    var submitButton: Button? = null

    /**
     * Kept so onDestroy can dismiss the not-connected dialog that submitProfileUpdate shows.
     */
    var networkErrorDialog: AlertDialog? = null
    @JvmField var accountRepository: Coordinator? = null
    var networkConnectionState: ValueProvider<*>? = null
    var appConfig: ApplicationConfigurationValues? = null
    var accountData: NetworkService.UserAccountData? = null
    /**
     * Restored in onCreate and read by setContentLayout both to pick the minor or adult layout and
     * to decide whether parent names are validated.
     */
    var userIsMinor = false
    /**
     * Birth date in ISO basic form (yyyyMMdd) as read from the bundle, parsed back into a
     * LocalDate in onCreate.
     */
    var savedDateOfBirth: String? = null
    /**
     * Changed only through setDateOfBirth, so previousDateOfBirth always holds the value from
     * before the latest change.
     */
    var dateOfBirth: LocalDate? = null
        private set
    var previousDateOfBirth: LocalDate? = null
    val tag = "AccountProfileUpdateActivity"


    /**
     * Casts the injector to AppComponent and stores the instances this screen and its parent use;
     * every get() runs even when its result is not kept, and a wrong type at any cast throws
     * ClassCastException.
     */
    override fun setupComponent(injector: Injector) {
        if (injector != null) {
            val appComponent = injector as AppComponent
            licenseAgreement = appComponent.licenseAgreement.get() as LicenseAgreement
            secondaryLicenseAgreement = appComponent.termsAgreement.get() as LicenseAgreement
            agreementChecker = appComponent.appDatabase.get() as AppDatabase2
            timeOsFunctions = appComponent.timeOsFunctions.get() as TimeOsFunctions
            StringUtils3.requireValue(appComponent.sessionClock.get())
            scanController = appComponent.penRepository.get() as AppClock
            // these instances are requested but not kept by this screen
            appComponent.sensorSerialSource.get()
            appComponent.trendHelper.get()
            appComponent.glucoseSummary.get()
            launchIntentProvider = appComponent.uploadJob
            alarmDefaultsSetter = appComponent.errorChannel.get() as Interactor
            tagIntentSupplier = appComponent.logger as ValueProvider<Boolean>
            appComponent.rawReadingState.get()
            appComponent.sessionState.get()
            sasService = appComponent.sessionStore.get() as SAS
            appComponent.alarmManager.get()
            analytics = appComponent.analytics.get() as Analytics
            audioNotifier = appComponent.sensorPairing.get() as AudioNotifier
            foregroundServiceController = appComponent.bluetoothConnection.get() as BleManager
            appComponent.ssmService.get()
            appComponent.bluetoothConnection.get()
            accountRepository = appComponent.sessionTracker.get() as Coordinator
            networkConnectionState = appComponent.sensorSetting
            appConfig = appComponent.bleSession.get() as ApplicationConfigurationValues
        }
    }

    override fun getScreenTag(): String {
        return tag
    }

    /**
     * Ignores both arguments. Inflating a ViewStub replaces it in the view hierarchy, so the stub
     * is found and inflated only on the first call; later calls just look up the views again and
     * re-attach listeners and validation.
     */
    override fun setContentLayout(flags: Int, `val`: Int) {
        val resId = if (!userIsMinor) {
            R.layout.account_profile_update_adult_content
        } else {
            R.layout.account_profile_update_minor_content
        }
        val viewStub = findViewById<View>(R.id.viewStubAccountActivity) as ViewStub?
        if (viewStub != null) {
            viewStub.layoutResource = resId
            viewStub.inflate()
        }
        firstNameInput = findViewById<View>(R.id.firstName) as EditText?
        lastNameInput = findViewById<View>(R.id.lastName) as EditText?
        parentFirstNameInput = findViewById<View>(R.id.parentFirstName) as EditText?
        parentLastNameInput = findViewById<View>(R.id.parentLastName) as EditText?
        emailInput = findViewById<View>(R.id.email) as EditText?
        countryInput = findViewById<View>(R.id.country) as EditText?
        passwordInput = findViewById<View>(R.id.password) as EditText?
        dateOfBirthInput = findViewById<View>(R.id.dateOfBirth) as EditText?
        submitButton = findViewById<View>(R.id.submit) as Button?
        dateOfBirthInput?.onFocusChangeListener = DispatchingFocusListener(0, this)
        // The birth date field and the submit button share one listener class, told apart by the
        // number passed in.
        dateOfBirthInput?.setOnClickListener(AccountProfileClickListener(this, 0))
        submitButton?.setOnClickListener(AccountProfileClickListener(this, 1))
        // Each field that exists is registered for validation by its type; parent names are added
        // only for a minor.
        firstNameInput?.let { validateField(it, FieldType2.FIRST_NAME) }
        lastNameInput?.let { validateField(it, FieldType2.LAST_NAME) }
        emailInput?.let { validateField(it, FieldType2.EMAIL) }
        passwordInput?.let { validateField(it, FieldType2.PASSWORD) }
        dateOfBirthInput?.let { validateField(it, FieldType2.DATE_OF_BIRTH) }
        if (userIsMinor) {
            parentFirstNameInput?.let { validateField(it, FieldType2.FIRST_NAME_PARENT) }
            parentLastNameInput?.let { validateField(it, FieldType2.LAST_NAME_PARENT) }
        }
    }

    // true when the user is under age and the parent is of age with a full name
    fun isFormValid(): Boolean {
        // minParentAge always yields null, so the second term is always true and the result
        // depends on the user's age and both parent names; a null dateOfBirth makes it false.
        return isUnderAge(dateOfBirth) &&
            !isUnderAge(accountData?.minParentAge) &&
            CompatUtils.hasText(accountData?.parentFirstName) &&
            CompatUtils.hasText(accountData?.parentLastName)
    }

    /**
     * Counts whole years from date to now and compares them with the configured minimum age, which
     * falls back to 0 without config. Example: with a minimum of 13, a birth date 12 years and 11
     * months ago gives 12 < 13, so true. A null date gives false.
     */
    fun isUnderAge(date: LocalDate?): Boolean {
        return if (date != null) {
            Years.yearsBetween(
                date,
                TimeUtils.currentDateTime(timeOsFunctions)?.toLocalDate()
            ).years < (appConfig?.appMinimumAge ?: 0)
        } else {
            false
        }
    }

    fun showDatePicker() {
        val now = TimeUtils.currentDateTime(timeOsFunctions)
        // the picker counts months from zero
        val minimumDate = if (dateOfBirth == null) {
            // Without a chosen birth date, the picker starts MAX_AGE before today.
            now?.toLocalDate()?.minus(AlarmDefaults2.MAX_AGE)
        } else {
            dateOfBirth
        }?.minusMonths(1)
        // Example: a stored date of 15 March becomes 15 February, whose month value 2 the
        // zero-based picker shows as March, so the picker opens on the stored date.
        val dialog = DatePickerDialog.newInstance(
            this,
            minimumDate?.year ?: 0,
            minimumDate?.monthOfYear ?: 0,
            minimumDate?.dayOfMonth ?: 0
        )
        // The year list comes first only while no date has been chosen, and today is the latest
        // selectable day.
        dialog.showYearPickerFirst(dateOfBirth == null)
        dialog.setMaxDate(now?.toCalendar(Locale.getDefault()))
        dialog.dismissOnPause(true)
        dialog.show(supportFragmentManager, "calendar_picker")
    }

    override fun onDateSet(
        view: DatePickerDialog,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Adds one to turn the picker's zero-based month back into Joda's 1 to 12 range.
        setDateOfBirth(LocalDate(year, monthOfYear + 1, dayOfMonth))
    }

    /**
     * Saves the old value before overwriting it. A null locale makes Joda format with the default
     * locale at print time, and a null date clears the field.
     */
    fun setDateOfBirth(date: LocalDate?) {
        previousDateOfBirth = dateOfBirth
        dateOfBirth = date
        val locale: Locale? = null
        val dateStr = date?.let {
            val dateFormatter = DateTimeFormat.shortDate().withLocale(locale)
            dateOfBirthInput?.setText(dateFormatter.print(it))
        }
        // dateStr is non-null only after a date was printed into an existing field; otherwise the
        // field, if present, is cleared.
        if (dateStr == null) {
            dateOfBirthInput?.setText(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setupActionBar()

        // On API 33 and above the read goes through BundleCompat2; older versions use the untyped
        // getSerializable and cast.
        if (savedInstanceState != null) {
            accountData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat2.getAccountData(savedInstanceState) as NetworkService.UserAccountData?
            } else {
                savedInstanceState
                    .getSerializable(KEY_ACCOUNT_DATA) as NetworkService.UserAccountData?
            }
            userIsMinor = savedInstanceState.getBoolean(KEY_USER_IS_A_MINOR)
            savedDateOfBirth = savedInstanceState.getString(KEY_DATE_OF_BIRTH)
        }
        // The date is parsed with the same basicDate format that onSaveInstanceState writes.
        if (accountData != null) {
            setContentLayout(0, 0)
            savedDateOfBirth?.let {
                setDateOfBirth(
                    ISODateTimeFormat.basicDate().parseLocalDate(it)
                )
            }
        }
        // Held in a local rather than the progressDialog field; it is either dismissed just below
        // or handed to the coroutine.
        val progressDialog = DialogHelper.show(
            PassingObjects.Dialog.progress(
                this,
                false,
                R.string.loading
            )
        )
        // Only an explicit false counts as offline; a null provider or value goes on with the
        // request.
        if (networkConnectionState?.get() == false) {
            DialogUtils.dismiss(progressDialog)
            PassingObjects.Dialog.ok(
                this,
                message = R.string.networkNotConnectedProfileUpdate,
                listener = ProfileOkListener(this, 0)
            ).show()
        } else {
            lifecycleScope.launch { PerformNetworkRequestCoroutine(this@AccountProfileUpdateActivity, progressDialog).perform() }
        }
    }

    /**
     * Dismisses the dialogs held in fields, then unregisters by tag before the superclass
     * teardown.
     */
    override fun onDestroy() {
        networkErrorDialog?.let { DialogUtils.dismiss(it) }
        progressDialog?.let { DialogUtils.dismiss(it) }
        unregister(tag)
        super.onDestroy()
    }

    /**
     * The birth date is written only when set, while accountData is stored even when null, in
     * which case onCreate skips building the form.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (dateOfBirth != null) {
            outState.putString(
                KEY_DATE_OF_BIRTH,
                ISODateTimeFormat.basicDate().print(dateOfBirth)
            )
        }
        outState.putSerializable(KEY_ACCOUNT_DATA, accountData)
        outState.putBoolean(KEY_USER_IS_A_MINOR, userIsMinor)
    }

    /**
     * An explicit offline state shows a dialog kept in networkErrorDialog. Otherwise a progress
     * dialog goes into the inherited progressDialog field for onDestroy to dismiss, and
     * ProfileUpdateCoroutine runs in lifecycleScope, which is cancelled when the activity is
     * destroyed. Email is passed ahead of dateOfBirth, so the coroutine's argument order differs
     * from this method's.
     */
    fun submitProfileUpdate(firstName: String?, lastName: String?, dateOfBirth: String?,
                            email: String?, parentFirstName: String?, parentLastName: String?) {

        if (networkConnectionState?.get() == false) {
            networkErrorDialog = PassingObjects.Dialog.ok(
                this,
                message = R.string.networkNotConnectedProfileUpdate,
                listener = DialogHelper.PRIMARY_POOL
            ).show()
        } else {
            progressDialog =
                PassingObjects.Dialog.progress(this, false, R.string.accountUpdateProgressMessage)
                    .show()
            lifecycleScope.launch(
                block = ProfileUpdateCoroutine(
                    this@AccountProfileUpdateActivity,
                    firstName,
                    lastName,
                    email,
                    dateOfBirth,
                    parentFirstName,
                    parentLastName
                )
            )

        }
    }

}

/** The account data carries no parent's birth date (the form asks for none), so the parent's age check passes. */
private val NetworkService.UserAccountData.minParentAge: LocalDate?
    get() = null
