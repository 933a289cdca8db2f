/*
 * Screen that starts an insulin pen scan. onCreateView inflates the binding, forces the lazily
 * created PenScanViewModel into being, gives a CallbackDispatcher to the host activity's
 * ParentActivityHolder, and launches runIpScan2 in the view model's scope. onResume sets the
 * holder's flag to true and onDestroy sets it to false. The holder is found lazily by casting the
 * activity and is null if the activity is not a ParentActivityHolder, in which case the callback
 * and flag calls are skipped.
 */
package com.torvodor.app.ui.insulinpens.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import androidx.navigation.fragment.navArgs
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.BindingHolderActivity
import unnamed.CallbackDispatcher
import androidx.databinding.DataBindingUtil
import unnamed.Logger2
import unnamed.NovoScanBinding
import unnamed.ParentActivityHolder
import unnamed.PenScanViewModel
import unnamed.ScanResultsModel
import unnamed.runIpScan2

class IPScanFragment : BindingHolderActivity() {
    private lateinit var binding: NovoScanBinding

    /** The scan screen's view model, built from this fragment's context and kept in its store. */
    private val scanViewModel: Lazy<PenScanViewModel> = viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PenScanViewModel(requireContext()) as T
        }
    }

    override val dataBinding: ViewDataBinding
        get() = binding

    /**
     * Navigation arguments for the scan, read lazily on first access.
     */
    @JvmField val scanResultsModel = navArgs<ScanResultsModel>()
    /**
     * A safe cast, so an activity of another type gives null rather than an exception.
     */
    private val scanControllerHolder = lazy { activity as? ParentActivityHolder }

    override val viewModel: ParentActivityHolder?
        get() = scanControllerHolder.value

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.fragment_insulin_pen_scan, viewGroup, false)
        this.binding = binding as NovoScanBinding
        // Reading the value forces the view model to be created here, before its scope is used to
        // launch the scan.
        scanViewModel.value
        binding.lifecycleOwner = viewLifecycleOwner
        val callback = CallbackDispatcher(8, this)
        viewModel?.setCallback(callback)

        (scanViewModel.value.scope as CoroutineScope).launch {
            runIpScan2()
        }

        Logger2.info("Starting scan fragment")
        val appComponent = App.appComponent
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and undoes the true set in onResume.
        viewModel?.setFlag(false)
    }

    override fun onResume() {
        super.onResume()
        val scanController = viewModel
        scanController?.setFlag(true)
    }
}
