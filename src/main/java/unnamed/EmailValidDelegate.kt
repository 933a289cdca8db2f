/*
 * Backs a Boolean property. Until a value is assigned, each read checks the trimmed email field
 * against the platform's email pattern; after an assignment, that stored value is returned for
 * good.
 */
package unnamed

import android.util.Patterns
import com.torvodor.app.ui.account.AccountLoginActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Whether the sign-in screen's email field holds an email address; once the screen sets a value, that value is kept. */
class EmailValidDelegate(private val activity: AccountLoginActivity) : ReadWriteProperty<Any?, Boolean> {
    /**
     * Null means nothing has been assigned yet; once set, it can never go back to null.
     */
    private var value: Boolean? = null

    /**
     * Trimming first means surrounding spaces don't make an address fail.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        value ?: Patterns.EMAIL_ADDRESS.matcher(activity.emailField?.text?.toString()?.trim() ?: "").matches()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        this.value = value
    }
}
