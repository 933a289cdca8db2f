/*
 * View model of the delete-account screen. It holds six observable values that the binding reads
 * and writes, and three of them are exposed under a second name that returns the same object. The
 * account API caller is built lazily from app components on first read. createErrorDialog gives
 * the failure dialog, whose OK runs DeleteAccountDialogAction with kind 2.
 */
package unnamed

import android.content.Context
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.ApplicationConfigurationValues

/**
 * State of the delete-account screen: the password typed, whether the field and the button take
 * input, the dialog to show, the warning banner, and the result that signs the user out.
 */
class AccountDeletionModel : ScopedViewModel(App.instance!!, SharedConstants2.DEFAULT_PR) {
    val password = ObservableValue()
    val isActionEnabled = ObservableValue()
    val isInputEnabled = ObservableValue()
    /**
     * Not a new value: it is the scoped model's job cast to ObservableValue, and the cast throws
     * during construction if the job is of another type.
     */
    val dialogEvent = job as ObservableValue
    val deleteBannerFlow = ObservableValue()
    val result = ObservableValue()

    /** The names the screen's binding and the data reset use for the same values. */
    val inputText: ObservableValue get() = password
    val submitEnabled: ObservableValue get() = isActionEnabled
    val dialogLiveData: ObservableValue get() = dialogEvent

    val context: Context
        get() = App.appContext

    /** The account server's caller, built from the app's server interface and configuration. */
    val accountApi: RestCallHandlerImpl? by lazy {
        // Both component lookups are cast, so a component of another type throws
        // ClassCastException here.
        val numera = (App.appComponent.sessionTracker.get() as NetworkServiceImpl).numera
        numera?.let { RestCallHandlerImpl(context, it, App.appComponent.bleSession.get() as ApplicationConfigurationValues) }
    }

    /** The account could not be deleted: OK gives the field and the button back. */
    fun createErrorDialog() = DialogConfig("DeleteAccountError", R.string.error, R.string.deleteAccountFailure,
            null, null, null, R.string.ok, DeleteAccountDialogAction(this, 2), null, 10233)
}
