/*
 * Shows the account deletion information screen, with the layout and view model bound by the base
 * fragment. After the view is created, it sets the deletion title on the current activity's
 * toolbar and then sets the toolbar up.
 */
package com.torvodor.app.ui.settings.accountoptions

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.jaldalin.app.cn.R

import unnamed.BaseActivityHolder
import unnamed.BaseBindingFragment
import unnamed.Injector
import unnamed.DeleteAccountInfoBinding
import unnamed.DeleteAccountInfoViewModel

class DeleteAccountInfoFragment : BaseBindingFragment<DeleteAccountInfoBinding, DeleteAccountInfoViewModel>() {
    override fun getLayoutId() = R.layout.fragment_delete_account_info

    /**
     * This screen needs no injected dependencies.
     */
    override fun inject(injector: Injector) = Unit

    private val infoModel by viewModels<DeleteAccountInfoViewModel>()
    override fun getViewModel() = infoModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If actionBarToolbar is null, the title is skipped, but setupToolbar still runs.
        BaseActivityHolder.currentActivity().actionBarToolbar?.setTitle(R.string.deleteAccountTitle)
        BaseActivityHolder.currentActivity().setupToolbar()
    }
}
