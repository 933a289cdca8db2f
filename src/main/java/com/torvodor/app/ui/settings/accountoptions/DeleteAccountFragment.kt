/*
 * Hosts the account deletion screen, whose AccountDeletionModel publishes a result. Any emission
 * clears the user cache through the injected navigator and finishes the activity. While the screen
 * is resumed, it posts a red warning banner to the model's deleteBannerFlow, and it posts null on
 * pause to remove the banner. inject must have run before a result arrives, because signOut reads
 * the lateinit navigator.
 */
package com.torvodor.app.ui.settings.accountoptions

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.jaldalin.app.cn.R

import unnamed.AccountDeletionModel
import unnamed.AppComponent
import unnamed.BannerData
import unnamed.BaseActivityHolder
import unnamed.BaseBindingFragment
import unnamed.ActivityFormBinding
import unnamed.GlucoseUnitSupplier
import unnamed.Injector
import unnamed.RamSensorInfoProvider

class DeleteAccountFragment : BaseBindingFragment<ActivityFormBinding, AccountDeletionModel>() {
    override fun getLayoutId() = R.layout.fragment_delete_account

    /**
     * Assigned only in inject, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: GlucoseUnitSupplier

    override fun inject(component: Injector) {
        if (component == null) {
            return
        }
        component as AppComponent
        navigator = component.glucoseUnitSupplier
        component.ramSensorInfoProvider.get() as RamSensorInfoProvider
    }

    private val deletionModel by viewModels<AccountDeletionModel>()

    override fun getViewModel(): AccountDeletionModel = deletionModel

    override fun onBindingReady() {
        // Observed with the view lifecycle, so delivery stops once the view is destroyed, and the
        // emitted value itself is ignored.
        deletionModel.result.observe(viewLifecycleOwner) { signOut() }
    }

    private fun signOut() {
        navigator.clearUserCache()
        requireActivity().finish()
    }

    override fun onPause() {
        super.onPause()
        // Removes the banner when the screen leaves the foreground, and onResume posts it again.
        deletionModel.deleteBannerFlow.post(null)
    }

    override fun onResume() {
        super.onResume()
        // Both the header text and the red colour are resolved through the model's context.
        deletionModel.deleteBannerFlow.post(BannerData(
            deletionModel.context.getString(R.string.deleteAccountWarningHeader),
            deletionModel.context.resources.getColor(R.color.red_700, null)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BaseActivityHolder.getBaseActivity().actionBarToolbar?.setTitle(R.string.deleteAccountTitle)
        BaseActivityHolder.getBaseActivity().setupToolbar()
    }
}
