/*
 * Gives the account screens a shared frame. onCreate sets the frame layout, each subclass then
 * calls setHeader or setContentLayout once to put its form into the stub, and binding() binds the
 * frame's views on first use. For form checks, validateField attaches a FieldWatcher to each
 * field, and refreshValidation counts the true entries of fieldValidity against visibleFieldCount
 * to enable or disable the submit view. cleanup closes the base screen's dialogs when the screen
 * goes away.
 */
package com.torvodor.app.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.TextView
import com.jaldalin.app.cn.R
import com.torvodor.app.types.LicenseAgreement
import com.torvodor.app.types.SAS
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import com.torvodor.app.ui.common.BaseActivity2
import unnamed.AccountActivityBinding
import unnamed.AppClock
import unnamed.ActivityLauncher
import unnamed.FieldType2
import unnamed.FieldWatcher
import unnamed.TimeUtils
import unnamed.AppDatabase2
import unnamed.ConsentType
import unnamed.DialogUtils
import unnamed.Logger2
import unnamed.ValueProvider

/**
 * Base of the account screens (sign in, registration, profile, parent password): a frame with a
 * header title and top text, and a stub that takes the screen's own content layout. The fields
 * hold what the screens take from the app component.
 */
abstract class AccountActivity : BaseActivity2() {
    /**
     * Nothing in this class reads these fields; they only hold values for the subclasses.
     */
    var termsAgreement: LicenseAgreement? = null
    var termsOfUse: Any? = null
    var privacyPolicy: Any? = null
    var appDatabase: AppDatabase2? = null
    var appClock: AppClock? = null
    var sas: SAS? = null
    var sensorSession: Any? = null
    var sessionStore: Any? = null
    var mainIntentProvider: ValueProvider<Intent>? = null
    var loginSetting: Any? = null
    var logger: Any? = null
    var userManager: Any? = null
    var sessionManager: Any? = null
    var settingsInteractor: Any? = null
    var bleManager: Any? = null
    var accountBleManager: Any? = null
    var bleController: Any? = null
    var bluetoothConnection: Any? = null
    var glucoseAlarmController: Any? = null
    var alarmController: Any? = null
    var mAlarmsManager: Any? = null
    var notificationChannels: Any? = null
    var unitSource: Any? = null

    /** How many of the form's fields must be valid before it can be sent. */
    var visibleFieldCount = 0

    /** Whether each checked field of the form holds a value now. */
    val fieldValidity = HashMap<FieldType2, Boolean>()

    private var frameBinding: AccountActivityBinding? = null

    /** The tag this screen logs under. */
    abstract fun getScreenTag(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before binding() and setContentLayout, which look up views in this layout.
        setContentView(R.layout.account_activity)
    }

    fun binding(): AccountActivityBinding {
        // Bound against the content root once and cached; it needs the frame layout set first.
        return frameBinding ?: AccountActivityBinding.bind(findViewById(android.R.id.content)).also { frameBinding = it }
    }

    /** Shows the title above the content and puts the screen's layout into the frame. */
    open fun setHeader(textResId: Int, layoutResId: Int) {
        // A 0 title leaves the header text as the layout has it.
        if (textResId != 0) {
            (binding().headerTitle as TextView).setText(textResId)
        }
        setContentLayout(0, layoutResId)
    }

    /** Inflates the content layout into the frame's stub; the stub is used once. */
    open fun setContentLayout(flags: Int, layoutResId: Int) {
        // After inflate() the stub takes itself out of the hierarchy, so a later call finds null
        // here and inflates nothing.
        val viewStub = findViewById<View>(R.id.viewStubAccountActivity) as ViewStub?
        if (viewStub != null && layoutResId != 0) {
            viewStub.layoutResource = layoutResId
            viewStub.inflate()
        }
    }

    /** Opens one agreement on its own page (the links under the sign-in and registration forms). */
    fun showAgreement(type: ConsentType) {
        ActivityLauncher.startLoggedActivity(AgreementBottomSheetActivity.newIntent(this, type, ""), this, 1)
    }

    /** Re-checks the field on every change of its text. */
    fun validateField(field: EditText, type: FieldType2) {
        // Each call adds another watcher, so calling it twice for one field runs two watchers on
        // each change.
        field.addTextChangedListener(FieldWatcher(this, type))
    }

    /** The form's views and listeners are in place. */
    fun onViewsReady() {
        Logger2.debug("%s: views ready", getScreenTag())
    }

    /** The screen is going away: the base screen's dialogs are closed so that none outlives the window. */
    fun cleanup(tag: String) {
        Logger2.debug("%s: closing", tag)
        // Each dialog is closed only if the base screen holds one.
        errorDialog?.let { DialogUtils.dismissSafely(it, tag) }
        progressDialog?.let { DialogUtils.dismissSafely(it, tag) }
    }

    /**
     * Alias of cleanup.
     */
    fun unregister(tag: String) = cleanup(tag)

    /**
     * Alias of cleanup.
     */
    fun unregisterScreen(tag: String) = cleanup(tag)

    /** The form's submit button is enabled once visibleFieldCount of its fields hold a value. */
    fun refreshValidation() {
        // Screens without a submit view skip the check.
        val submit = findViewById<View>(R.id.submit) ?: return
        // Example: visibleFieldCount 3 with fieldValidity {EMAIL=true, PASSWORD=true, NAME=false}
        // counts 2, so submit stays disabled; with visibleFieldCount 0 it is always enabled.
        if (fieldValidity.values.count { it } >= visibleFieldCount) {
            TimeUtils.enable(submit)
        } else {
            TimeUtils.disable(submit)
        }
    }
}
