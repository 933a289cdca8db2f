package unnamed

import androidx.lifecycle.MutableLiveData
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import java.lang.ref.WeakReference

/**
 * State of the sheet that shows one agreement's page: the agreement, the flags it was opened with,
 * which buttons show and the title and accept texts.
 */
class AgreementDialogViewModel : ScopedViewModel(WeakReference<Any>(null)) {
    val agreementModelLive = MutableLiveData<AgreementModel?>()
    @JvmField val agreementLiveData = MutableLiveData<AgreementModel?>()
    val consentTypeLive = MutableLiveData<ConsentType?>()
    val anchorLive = MutableLiveData<String?>()

    val isStandAlone = MutableLiveData<Boolean>()
    val ipSetupInProgress = MutableLiveData<Boolean>()
    var fromLegalNotices = false
    var agreementUpdated = false
    var requiresUserInput = false

    val showBack = MutableLiveData<Boolean>()
    val showContinue = MutableLiveData<Boolean>()
    val showDecline = MutableLiveData<Boolean>()
    val showSecondary = MutableLiveData<Boolean>()
    val showAccept = MutableLiveData<Boolean>()
    val showOk = MutableLiveData<Boolean>()

    @JvmField val titleLiveData = MutableLiveData<String>()
    @JvmField val primaryTextLiveData = MutableLiveData<String>()

    /** Run when the user declines the agreement. */
    var onDecline: (() -> Unit)? = null

    /** Shows the review title of an updated agreement. */
    fun postReviewTitle(titleRes: Int) {
        titleLiveData.postValue(App.appContext.getString(titleRes))
    }
}
