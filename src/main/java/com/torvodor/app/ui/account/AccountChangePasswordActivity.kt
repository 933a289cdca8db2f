/*
 * Password-change screen. setupComponent takes analytics, the time functions, the account service,
 * a connectivity provider and an account-id provider from the AppComponent. onCreate binds the
 * three inputs, two layouts and a red error icon, and hands the activity to the submit listener.
 * changePasswordCoroutine reads the stored e-mail from the service held in foodCarbGroup and runs
 * a ChangePasswordCoroutine with both passwords on the given scope, returning its Boolean result.
 * If setupComponent has not filled foodCarbGroup, the user name comes out null.
 */
package com.torvodor.app.ui.account

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputLayout
import com.jaldalin.app.cn.R
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.Analytics
import com.torvodor.app.ui.common.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import unnamed.AppComponent
import unnamed.ChangePasswordCoroutine
import unnamed.Coordinator
import unnamed.DispatchingClickListener2
import unnamed.Injector
import unnamed.PreferenceWriter
import unnamed.ServiceLocator
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions
import unnamed.ValueProvider

/**
 * Screen to change the account password. The submit button's click (DispatchingClickListener2
 * kind 0) checks the chosen password against the rules and its confirmation, then sends the change.
 * [currentPasswordInput] holds the chosen new password (its errors show on [currentPasswordLayout]);
 * [newPasswordInput] holds the password in use; [confirmPasswordInput] repeats the chosen one.
 */
class AccountChangePasswordActivity : BaseActivity2() {
    var currentPasswordInput: EditText? = null
    var newPasswordInput: EditText? = null
    var confirmPasswordInput: EditText? = null
    var currentPasswordLayout: TextInputLayout? = null
    var newPasswordLayout: TextInputLayout? = null
    var errorIcon: Drawable? = null
    var accountIdProvider: ValueProvider<*>? = null
    /**
     * The cast is unchecked, so a provider of another value type fails only when one of its values
     * is used as a Boolean.
     */
    var networkConnectedProvider: ValueProvider<Boolean>? = null
    var networkDialog: AlertDialog? = null

    /** The account server's service (a NetworkServiceImpl). */
    @JvmField
    var foodCarbGroup: Coordinator? = null

    /**
     * The same object as foodCarbGroup under another name; there is no separate field behind it.
     */
    val networkService: Coordinator?
        get() = foodCarbGroup

    @Suppress("UNCHECKED_CAST")
    override fun setupComponent(component: Injector) {
        val graph = component as AppComponent
        // Each get() result is cast to the field's type, so a graph binding of another type throws
        // ClassCastException as soon as the screen is set up.
        analytics = graph.analytics.get() as Analytics
        timeOsFunctions = graph.timeOsFunctions.get() as TimeOsFunctions
        // changePasswordCoroutine later casts this to NetworkServiceImpl, so another Coordinator
        // type here throws only when the password is sent.
        foodCarbGroup = graph.sessionTracker.get() as Coordinator
        networkConnectedProvider = graph.sensorSetting as ValueProvider<Boolean>
        accountIdProvider = graph.licenseHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_change_password_activity)
        setupActionBar()
        currentPasswordInput = findViewById(R.id.changePasswordChosenInput)
        newPasswordInput = findViewById(R.id.changePasswordInUseInput)
        confirmPasswordInput = findViewById(R.id.changePasswordConfirmInput)
        currentPasswordLayout = findViewById(R.id.changePasswordChosenLayout)
        newPasswordLayout = findViewById(R.id.changePasswordConfirmLayout)
        // mutate() gives this screen its own drawable state, so the red tint does not reach other
        // users of the same resource. A missing drawable leaves errorIcon null.
        errorIcon = ContextCompat.getDrawable(this, R.drawable.ic_error_white_24dp)?.mutate()?.also {
            DrawableCompat.setTint(it, ServiceLocator.getColor(this, R.color.red))
        }
        findViewById<Button>(R.id.changePasswordSubmit).setOnClickListener(DispatchingClickListener2(0, this))
    }

    /**
     * Signs in again with the password in use, then asks the server to set the chosen password.
     * True when the server accepted the change.
     */
    fun changePasswordCoroutine(
        scope: CoroutineScope,
        chosenPassword: String,
        passwordInUse: String,
        @Suppress("UNUSED_PARAMETER") chosenPasswordConfirmed: String
    ): Boolean? {
        // The account's user name is its e-mail address, as the profile update sends it.
        val userName = ((foodCarbGroup as NetworkServiceImpl?)?.emailSetting as PreferenceWriter?)?.store?.value as String?
        return ChangePasswordCoroutine(null, this, scope, userName, passwordInUse, chosenPassword)
            .invoke(scope, null) as Boolean?
    }
}
