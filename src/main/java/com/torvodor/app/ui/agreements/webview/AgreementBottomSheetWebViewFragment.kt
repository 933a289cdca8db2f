/*
 * Shows one agreement in a bottom sheet holding a web view. onViewCreated copies the navigation
 * arguments into AgreementDialogViewModel and picks the agreement from the passed list. It then
 * sets button visibility, the title and the primary label according to that agreement's
 * ConsentType, and attaches an AgreementObserver to the chosen agreement before configuring the
 * WebView. The order matters: both type switches read agreementLiveData, so the agreement must be
 * chosen before them. The page closes on decline or once resultLiveData delivers a result. It
 * clears App.pendingRedisplay on destroy unless it was opened from legal notices.
 */
package com.torvodor.app.ui.agreements.webview

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.jaldalin.app.cn.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.agreements.AgreementBottomSheetActivity
import java.lang.ref.WeakReference
import unnamed.AgreementDialogBinding
import unnamed.AgreementDialogViewModel
import unnamed.AgreementFragmentArgs
import unnamed.AgreementObserver
import unnamed.BaseBindingDialogFragment
import unnamed.BundleCompat2
import unnamed.ConsentType
import unnamed.DialogKeyListener
import unnamed.InAppWebViewClient
import unnamed.Logger2
import unnamed.ObserverCallback
import unnamed.SheetStateCallback

class AgreementBottomSheetWebViewFragment: BaseBindingDialogFragment<AgreementDialogBinding, AgreementDialogViewModel>() {

    //================================================
    //Instance Variables
    //================================================

    override fun getLayoutId(): Int = R.layout.fragment_agreement_bottom_sheet_web_view

    /**
     * Assigned near the end of onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    /**
     * Created empty and never reassigned in this class, so get() returns null when the web view
     * client is built.
     */
    val genericDialog = WeakReference<PassingObjects.Dialog.Generic?>(null)

    // Its JVM getter takes another name: getViewModel() below is the base's abstract accessor.
    @get:JvmName("getDialogViewModel")
    val viewModel: AgreementDialogViewModel by lazy {
        ViewModelProvider(this)[AgreementDialogViewModel::class.java]
    }

    override fun getViewModel(): AgreementDialogViewModel = viewModel

    //================================================
    //Lifecycle Methods
    //================================================

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Installed when the dialog is built, before any view exists.
        dialog.setOnKeyListener(DialogKeyListener(this))

        return dialog
    }

    override fun onBindingCreated() {
        // Runs once the binding exists, so the checkbox layout can bind to the same view model as
        // the fragment.
        dataBinding.agreementCheckbox.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()

        // fromLegalNotices is read from the isFromLegalNotices argument in onViewCreated. When it
        // is true, the flag is left for the opener to manage.
        if (!viewModel.fromLegalNotices) {
            App.pendingRedisplay = false
        }
    }

    override fun onResume() {
        super.onResume()

        // Dismisses the progress dialog stored by the list factory, the same way the list sheet
        // does.
        AgreementBottomSheetActivity.progressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Only a starting value: it is set to true again before the type switch, which may
            // then set it to false.
            isStandAlone.value = arguments?.getBoolean("EXTRA_IS_STAND_ALONE", false) ?: false
            // On API 33 and above it is read through BundleCompat2, and on older versions through
            // getParcelable with the agreementModel key.
            agreementModelLive.value = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.let { BundleCompat2.getAgreementModel(it) as AgreementModel? }
            } else {
                arguments?.getParcelable("agreementModel")
            }
            // A missing bundle or key gives false, so onDestroy then clears pendingRedisplay.
            fromLegalNotices = arguments?.let { it.getBoolean("isFromLegalNotices") } ?: false
            ipSetupInProgress.value = arguments?.getBoolean("EXTRA_IP_SETUP_INPROGRESS", false) ?: false
            agreementUpdated = arguments?.getBoolean("EXTRA_AGREEMENT_UPDATED", false) ?: false
            // The activity fills this with the negation of its userInputSkipped flag. A page
            // opened without the key gets false.
            requiresUserInput = arguments?.getBoolean("EXTRA_REQUIRES_USER_INPUT", false) ?: false

            consentTypeLive.value = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.let { BundleCompat2.getAgreement(it) as ConsentType? }
            } else {
                arguments?.getSerializable(
                    "EXTRA_AGREEMENT") as ConsentType?
            }

            anchorLive.value = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.let { BundleCompat2.getAnchor(it) as String? }
            } else {
                arguments?.getSerializable("anchor").toString()
            }

            Logger2.log("[SAM] Setting args agreementType = ${consentTypeLive.value}")

            // Skipped when a value already exists, so a view model that outlives the view keeps
            // the agreement it chose.
            if (agreementLiveData.value == null) {
                val currArgs = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat2.getAgreementList(arguments as Bundle) as ArrayList<AgreementModel>?
                } else {
                    (arguments as Bundle).getParcelableArrayList<AgreementModel>("com.jaldalin.app.cn.extras.AGREEMENT_LIST")
                }
                if (currArgs != null) {
                    // Defaults to the first entry, and the last entry matching the consent type
                    // overrides it. An empty list leaves null.
                    agreementLiveData.value = currArgs.firstOrNull()
                    // For example, with the list [TERMS_OF_USE, PRIVACY_NOTICE, HIPAA] and consent
                    // type PRIVACY_NOTICE, the result is PRIVACY_NOTICE. With a null or unmatched
                    // type, it stays TERMS_OF_USE.
                    for(agremmnt in currArgs) {
                        if(agremmnt.agreement == consentTypeLive.value)  {
                            agreementLiveData.value = agremmnt
                        }
                    }
                }
            }

            // Resolved eagerly so that malformed navigation arguments fail right away
            navArgs<AgreementFragmentArgs>().value

            // Declining only closes the page. Nothing else is recorded here.
            onDecline = {
                dismiss()
            }
            // An answer, once the view model has kept it, closes the page too.
            resultLiveData.observe(viewLifecycleOwner) { dismiss() }

            //Ensure the bottom sheet open up at its max height
            dialog?.let {
                if (it is BottomSheetDialog) {
                    val behavior = it.behavior

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    val stateCallback =
                        SheetStateCallback(
                            behavior,
                            1)
                    // Uses 1 here, where the list sheet passes 0 to the same callback.
                    behavior.addBottomSheetCallback(stateCallback)
                }
            }

            // These defaults hold for any type that the switch below does not change, including a
            // null agreement, which falls to the else branch.
            showSecondary.value = false
            isStandAlone.value = true

            // TERMS_OF_USE and PRIVACY_NOTICE show only Accept. RWE shows Decline, plus OK when
            // input is required. NOVO shows only Decline.
            when(agreementLiveData.value?.agreement) {
                ConsentType.TERMS_OF_USE, ConsentType.PRIVACY_NOTICE -> {
                    // showBack is posted while the other flags are set directly, so it arrives on
                    // a later main-thread pass.
                    showBack.postValue(false)
                    showContinue.value = false
                    showDecline.value = false
                    isStandAlone.value = false
                    showSecondary.value = false
                    showAccept.value = true
                }
                ConsentType.RWE -> {
                    showBack.postValue(false)
                    showSecondary.value = false
                    showOk.value = requiresUserInput
                    showContinue.value = false
                    showDecline.value = true
                    showAccept.value = false
                }
                ConsentType.NOVO -> {
                    showBack.postValue(false)
                    showSecondary.value = false
                    showOk.value = false
                    showContinue.value = false
                    showDecline.value = true
                    showAccept.value = false
                }
                ConsentType.HIPAA -> {
                    showBack.postValue(true)
                    showDecline.value = false
                    showOk.value = requiresUserInput
                    showContinue.value = requiresUserInput
                    isStandAlone.value = requiresUserInput
                    showSecondary.value = false
                    // For HIPAA with requiresUserInput true, the page shows Back, OK and Continue
                    // and stays stand-alone. With false, it shows Back and Accept, and
                    // isStandAlone becomes false.
                    showAccept.value = !requiresUserInput
                }
                else -> Logger2.log("Update enum to sealed classes... it's better! :D")
            }

            // This is the default label. RWE and NOVO post the opt-in text
            // afterwards, and the last posted value is the one delivered.
            primaryTextLiveData.postValue(requireContext().getString(R.string.accept))
            // Titles come from string resources per type. A null or unlisted type keeps whatever
            // title the view model already had.
            when(agreementLiveData.value?.agreement) {
                ConsentType.TERMS_OF_USE -> {
                    titleLiveData.postValue(requireContext().getString(R.string.termsOfUseTitle))
                }
                ConsentType.PRIVACY_NOTICE -> {
                    titleLiveData.postValue(requireContext().getString(R.string.privacyNoticeTitle))
                }
                ConsentType.RWE -> {
                    primaryTextLiveData.postValue(requireContext().getString(R.string.researchAgreement_optIn))
                    titleLiveData.postValue(requireContext().getString(R.string.researchAgreement_title))
                }
                ConsentType.HIPAA -> {
                    titleLiveData.postValue(requireContext().getString(R.string.hipaa))
                }
                ConsentType.NOVO -> {
                    primaryTextLiveData.postValue(requireContext().getString(R.string.researchAgreement_optIn))
                    titleLiveData.postValue(requireContext().getString(R.string.novo_dataPrivacy_title))
                }
                else -> Logger2.log("Update enum to sealed classes... it's better! :D")
            }

            // Only TERMS_OF_USE and PRIVACY_NOTICE get a review title. The stand-alone factory
            // always passes false, so a stand-alone page never takes this path.
            if(agreementUpdated) {
                when (agreementLiveData.value?.agreement) {
                    ConsentType.TERMS_OF_USE -> postReviewTitle(R.string.agreementUpdateReviewTou)
                    ConsentType.PRIVACY_NOTICE -> postReviewTitle(R.string.agreementUpdateReviewPn)
                    else -> Unit
                }
            }

            Logger2.log("Fetch the agreement!")

            //Ensure the bottom sheet open up at its max height
            dataBinding.let {
                val displayMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(
                    displayMetrics)
                // Makes the page fill the display height so the web content opens at full size.
                it.rootLayout.minimumHeight = displayMetrics.heightPixels
            }

            // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
            agreementLiveData.observe(viewLifecycleOwner,
                ObserverCallback(0, AgreementObserver(2, this@AgreementBottomSheetWebViewFragment)))

            dataBinding.let { it ->
                webView = it.contentRegular

                // The client receives the host activity and the dialog reference, which is null
                // here.
                webView.webViewClient = InAppWebViewClient(activity, genericDialog.get(), "")

                val webSettings: WebSettings = webView.settings
                // JavaScript is switched on for the agreement content shown in this view.
                webSettings.javaScriptEnabled = true
            }
        }
    }
}
