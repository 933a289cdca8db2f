package com.torvodor.app.ui.insulinpens.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import unnamed.ActionCallback
import unnamed.AppUtils
import unnamed.BindingHolderActivity
import unnamed.CallbackDispatcher
import androidx.databinding.DataBindingUtil
import unnamed.FragmentArgumentsProvider
import unnamed.Logger2
import unnamed.OwnerFactory
import unnamed.ParentActivityHolder
import unnamed.ScanBinding
import unnamed.ScanResultsModel
import unnamed.ScanViewModel
import unnamed.StoreProducer

class IPScanFragment : BindingHolderActivity() {
    private lateinit var binding: ScanBinding
    private val viewModel: Lazy<ScanViewModel>

    init {
        // View model resolved through a lazily created store owner
        val factoryProducer = OwnerFactory(this, 0)
        val ownerProducer = FragmentArgumentsProvider(this, 12)
        // No locking on this lazy value, so it must first be read from a single thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, ActionCallback(ownerProducer, 7))
        viewModel = AppUtils.viewModelOf(
            this,
            ScanViewModel::class,
            StoreProducer(owner, 8),
            StoreProducer(owner, 9),
            factoryProducer
        )
    }

    private val scanResultsModel = navArgs<ScanResultsModel>()
    private val scanControllerHolder = lazy { activity as? ParentActivityHolder }

    /**
     * Returns the scan controller holder, not the ScanViewModel, and may be null.
     */
    override fun getViewModel(): ParentActivityHolder? {
        return scanControllerHolder.value
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.fragment_insulin_pen_scan, viewGroup, false)
        this.binding = binding as ScanBinding
        // Reading the value forces the view model to be created before the binding and callbacks
        // are wired.
        viewModel.value
        binding.lifecycleOwner = viewLifecycleOwner
        val callback = CallbackDispatcher(8, this)
        getViewModel()?.setCallback(callback)

        // Runs in the view model's scope, so observation outlives this view.
        viewModel.value.scope.launch {
            observeScanEvents()
        }

        Logger2.info("Starting scan fragment")
        val appComponent = App.appComponent
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is set active on resume but inactive only here, so it stays active while
        // paused.
        getViewModel()?.setFlag(false)
    }

    override fun onResume() {
        super.onResume()
        val scanController = getViewModel()
        scanController?.setFlag(true)
    }
}
