/*
 * Holds the sheet's state as live data and plain fields that the sheet's fragment and row handlers
 * read and set, and builds the sheet's rows. createItem links each row's tap to the navigation
 * live data through an ActionCallback2 of kind 0, which carries the model and an AgreementAdapter
 * over navigation. The fragment can therefore observe one live data to learn which agreement to
 * open.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import java.lang.ref.WeakReference

/**
 * State of the sheet listing the agreements to accept: the launch arguments, the texts shown above
 * the list and which rows are checked.
 */
class AgreementBottomSheetViewModel : ScopedViewModel(WeakReference<Any>(null)) {
    var showAll: Boolean? = null
    var agreementUpdated = false
    var arguments: Bundle? = null
    var clickAction: (() -> Unit)? = null
    /**
     * Holds one entry per row and starts empty; it is replaced or filled from outside.
     */
    @JvmField
    var checkedStates = ArrayList<Boolean>()

    /** Whether some but not all rows are ticked; the row handler keeps it current once it is set. */
    @JvmField
    val partialState = MutableLiveData<Boolean>()

    @JvmField
    val allCheckedState = MutableLiveData<Boolean>()

    /** Whether the sheet's content shows as active: the row handler sets it as allCheckedState. */
    @JvmField
    val activeState = allCheckedState

    val titleLiveData = MutableLiveData<String>()
    val bodyLiveData = MutableLiveData<String>()
    val conditionLiveData = MutableLiveData<String>()

    /** Whether the accept found a row not ticked. */
    @JvmField
    val showUncheckedError = MutableLiveData<Boolean>()

    /** What the sheet does once its agreements are accepted: a [DismissEvent], then maybe a [StartActivityEvent]. */
    @JvmField
    val events = MutableLiveData<Any>()

    /** Whether the setup wizard follows the accepted agreements. */
    var openSetupWizard: Boolean? = null

    /** The agreement a tapped row opens, posted once by the row's action. */
    @JvmField
    val navigation = MutableLiveData<AgreementEvent?>()

    /**
     * Read from App on every access, so the row texts come from the application context rather
     * than from a screen.
     */
    val context: Context
        get() = App.appContext

    /**
     * A row for the agreement: its type's name as the id, then the given title and acceptance texts; a tap opens
     * the agreement's page.
     */
    fun createItem(model: AgreementModel, titleRes: Int, messageRes: Int) =
        AgreementItem(model.agreement.name, context.getString(titleRes), context.getString(messageRes),
            ActionCallback2(0, model, AgreementAdapter(navigation)))
}
