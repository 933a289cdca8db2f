/*
 * Fills the agreement bottom sheet from the agreement list in the view model's arguments bundle.
 * It picks the title, body and condition texts by whether terms of use and privacy notice are both
 * in the list. It builds one row per recognised agreement type and resets the checked states to
 * one false per row. It then binds the RecyclerView to an adapter whose checkbox callback reaches
 * the fragment's onCheckBoxClicked.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldalin.app.cn.R
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment
import java.util.Collections

fun AgreementBottomSheetFragment.updateAgreementSheet() {
    val layoutManager = LinearLayoutManager(context)
    // The descriptor (ZI)V names a method taking a Boolean and an Int and returning Unit, so the
    // adapter forwards each checkbox change to this fragment's two-argument onCheckBoxClicked.
    val adapter = MultiTypeAdapter(FunctionReferenceAdapter(2, this, AgreementBottomSheetFragment::class.java, "onCheckBoxClicked", "onCheckBoxClicked(ZI)V", 0, 0))
    val viewModel = bottomSheetViewModel
    // Stays empty unless the agreement list is present; both branches bind this same list.
    val agreementItemList = ArrayList<AgreementItem>()

    // Retrieve agreement list from fragment arguments in a backward-compatible way
    val agreementList: List<AgreementModel>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Both branches cast arguments to Bundle, which throws if arguments is null or not a
        // Bundle.
        BundleCompat2.getAgreementList(viewModel.arguments as Bundle) as ArrayList<AgreementModel>?
    } else {
        @Suppress("DEPRECATION")
        (viewModel.arguments as Bundle).getParcelableArrayList("com.jaldalin.app.cn.extras.AGREEMENT_LIST")
    }

    // With no list, title, body and condition are left untouched, and an empty checkedStates and
    // an empty row list are bound.
    if (agreementList == null) {
        // No agreement list: clear checkbox state and bind empty items
        val checkedList = Collections.nCopies(agreementItemList.size, false)
        // Copied into an ArrayList because Collections.nCopies returns an immutable list.
        viewModel.checkedStates = ArrayList(checkedList)

        dataBinding.recyclerViewBottomSheetItems.layoutManager = layoutManager
        // Each call adds one more divider decoration; decorations added earlier stay attached.
        dataBinding.recyclerViewBottomSheetItems.addItemDecoration(
            DividerItemDecoration(dataBinding.recyclerViewBottomSheetItems.context, layoutManager.orientation)
        )
        dataBinding.recyclerViewBottomSheetItems.adapter = adapter
        adapter.submitList(agreementItemList)

        dataBinding.recyclerViewBottomSheetItems.isVisible = true
        return
    }

    // Membership uses AgreementModel equality with the store's model for each type, not the
    // agreement field alone.
    val contains_termsUse = agreementList.contains(App.agreementStore.findAgreement(ConsentType.TERMS_OF_USE))
    val contains_privacyNotice = agreementList.contains(App.agreementStore.findAgreement(ConsentType.PRIVACY_NOTICE))
    viewModel.let { vm ->

        if (contains_termsUse && contains_privacyNotice) {
            vm.conditionLiveData.setValue( vm.context.getString(R.string.privacyNoticeTermsOfUseCondition))
            if (vm.agreementUpdated) {
                vm.bodyLiveData.setValue( vm.context.getString(R.string.noticesUpdateBody))
                vm.titleLiveData.setValue( vm.context.getString(R.string.noticesUpdateTitle))
            } else {
                vm.bodyLiveData.setValue( vm.context.getString(R.string.privacyNoticeTermsOfUseBody))
                vm.titleLiveData.setValue( vm.context.getString(R.string.privacyNoticeTermsOfUseTitle))
            }
        } else {
            vm.conditionLiveData.setValue( vm.context.getString(R.string.updatedNoticeRejectCondition))
            if (contains_termsUse) {
                vm.bodyLiveData.setValue( vm.context.getString(R.string.termsOfUseUpdateBody))
                vm.titleLiveData.setValue( vm.context.getString(R.string.termsOfUseUpdateTitle))
            } else {
                vm.bodyLiveData.setValue( vm.context.getString(R.string.privacyNoticeUpdateBody))
                vm.titleLiveData.setValue( vm.context.getString(R.string.privacyNoticeUpdateTitle))
            }
        }

        // Rows follow list order. Types other than the four handled here are logged and skipped,
        // so the row count can be smaller than the list size.
        agreementList.forEach { agreementModel ->
            when (agreementModel.agreement) {
                ConsentType.PRIVACY_NOTICE -> {
                    agreementItemList.add(
                        vm.createItem(
                            agreementModel,
                            R.string.privacyNoticeTitle,
                            R.string.privacyNoticeAcceptanceCondition
                        )
                    )
                }
                ConsentType.TERMS_OF_USE -> {
                    agreementItemList.add(
                        vm.createItem(
                            agreementModel,
                            R.string.termsOfUseTitle,
                            R.string.termsOfUseAcceptanceCondition
                        )
                    )
                }
                // The consents' rows show the opt-in text of their page.
                ConsentType.RWE -> agreementItemList.add(vm.createItem(agreementModel, R.string.researchAgreement_title, R.string.researchAgreement_optIn))
                ConsentType.NOVO -> agreementItemList.add(vm.createItem(agreementModel, R.string.novo_dataPrivacy_title, R.string.researchAgreement_optIn))
                else -> {
                    Logger2.i("Error creating agreementList item type of ${agreementModel.agreement.name}")
                }
            }
        }

        // One false per built row, so the indices of checkedStates line up with agreementItemList.
        val checkedStates = Collections.nCopies(agreementItemList.size, false)
        viewModel.checkedStates = ArrayList(checkedStates)

        dataBinding.recyclerViewBottomSheetItems.layoutManager = layoutManager
        dataBinding.recyclerViewBottomSheetItems.addItemDecoration(
            DividerItemDecoration(dataBinding.recyclerViewBottomSheetItems.context, layoutManager.orientation)
        )
        dataBinding.recyclerViewBottomSheetItems.adapter = adapter
        adapter.submitList(agreementItemList)
        dataBinding.recyclerViewBottomSheetItems.isVisible = true

    }
}
