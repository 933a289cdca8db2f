/*
 * Shows the account options as a vertical list. Once the view exists, it sets the title on the
 * current activity's toolbar. It then attaches a linear layout manager and a MultiTypeAdapter to
 * the bound RecyclerView and hands the adapter the items held by the fragment's view model.
 */
package com.torvodor.app.ui.settings.accountoptions

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.jaldalin.app.cn.R

import unnamed.AccountOptionsBinding
import unnamed.AccountOptionsViewModel
import unnamed.BaseActivityHolder
import unnamed.BaseBindingFragment
import unnamed.Injector
import unnamed.MultiTypeAdapter

class AccountOptionsFragment : BaseBindingFragment<AccountOptionsBinding, AccountOptionsViewModel>() {
    override fun getLayoutId() = R.layout.fragment_account_options

    /**
     * Needs no injected dependencies, because the view model comes from the viewModels delegate.
     */
    override fun inject(injector: Injector) = Unit
    /**
     * Scoped to this fragment, so the same instance survives configuration changes while the
     * fragment lives.
     */
    private val optionsModel by viewModels<AccountOptionsViewModel>()
    override fun getViewModel() = optionsModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BaseActivityHolder.currentActivity().setupToolbar()
        BaseActivityHolder.currentActivity().actionBarToolbar?.setTitle(R.string.accountOptionsTitle)
        // A RecyclerView lays out no rows until it has a layout manager.
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = MultiTypeAdapter(requireContext())
        dataBinding.recyclerView.adapter = adapter
        adapter.submitList(optionsModel.items)
    }
}
