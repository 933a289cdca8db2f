/*
 * Collects the page's state as live data for the page's binding, with two derived values.
 * dismissVisible follows showDecline inverted, and checkboxVisibleLiveData follows the agreement's
 * type. onAgreementResult keeps an answer in the app's agreement store before publishing it, and
 * onClose runs the decline callback.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import java.lang.ref.WeakReference

/**
 * State of the sheet that shows one agreement's page: the agreement, the flags it was opened with,
 * which buttons show and the title and accept texts.
 */
class AgreementDialogViewModel : ScopedViewModel(WeakReference<Any>(null)) {
    /**
     * agreementModelLive returns this same object, so a value set through either name is seen
     * through both.
     */
    @JvmField val agreementLiveData = MutableLiveData<AgreementModel?>()
    /** The agreement that the navigation arguments name: the one the page holds. */
    val agreementModelLive get() = agreementLiveData
    val consentTypeLive = MutableLiveData<ConsentType?>()
    val anchorLive = MutableLiveData<String?>()
    /** Sent as the "nonce" header when the agreement page loads (DeferredAction2 kind 0). */
    @JvmField val nonce = MutableLiveData<String?>()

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

    /** The decline button hides while this is true: the opposite of [showDecline]. */
    @JvmField val dismissVisible = MediatorLiveData<Boolean>().apply { addSource(showDecline) { value = it != true } }
    /** Whether the close button shows. */
    @JvmField val bodyLiveData = MutableLiveData<Boolean>()
    /** Whether the accept button takes presses. */
    @JvmField val primaryEnabledLiveData = MutableLiveData(true)
    @JvmField val footerLiveData = MutableLiveData<Boolean>()
    /** The terms checkbox shows for the pages whose accept needs it: terms of use and privacy notice. */
    @JvmField val checkboxVisibleLiveData = MediatorLiveData<Boolean>().apply {
        // A null agreement gives false, with no exception thrown. Terms of use gives true and any
        // consent gives false. Like any MediatorLiveData, it follows its source only while it has
        // an active observer.
        addSource(agreementLiveData) { value = it?.agreement == ConsentType.TERMS_OF_USE || it?.agreement == ConsentType.PRIVACY_NOTICE }
    }
    /** The checkbox container shows only while the checkbox is visible and this is set. */
    @JvmField var checkboxChecked = true
    /** Whether the user has ticked that the terms are read; terms of use and privacy notice accept only then. */
    @JvmField val termsAcceptedLiveData = MutableLiveData<Boolean>()
    /** The answer an accept press gives on the HIPAA page (accept shows there only when no input is needed). */
    @JvmField var hipaaCode = true
    /** Dialogs the sheet asks its fragment to show. */
    @JvmField val eventBus = MutableLiveData<ScreenViewModel>()
    /** The user's last answer on this page. */
    @JvmField val resultLiveData = MutableLiveData<Boolean>()

    /**
     * Keeps the answer for the page's agreement (see AgreementManager.keepAnswer); then posts it,
     * which closes the page.
     */
    fun onAgreementResult(accepted: Boolean) {
        // With no agreement set, nothing is kept, but the answer is still posted.
        agreementLiveData.value?.let { App.agreementStore.keepAnswer(it, accepted) }
        // This uses setValue, so it must run on the main thread, and observers see the answer at
        // once.
        resultLiveData.value = accepted
    }

    /** The close button leaves the page without an answer, dismissing it as a decline does. */
    fun onClose() {
        // With no callback set, the close button does nothing.
        onDecline?.invoke()
    }

    /** Shows the review title of an updated agreement. */
    fun postReviewTitle(titleRes: Int) {
        // postValue may be called off the main thread. The title appears on a later main-thread
        // pass, and of two quick posts only the last one is kept.
        titleLiveData.postValue(App.appContext.getString(titleRes))
    }
}
