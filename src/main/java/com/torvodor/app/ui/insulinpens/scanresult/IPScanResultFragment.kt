/*
 * Shows the scan result screen: the layout is inflated with data binding and bound to
 * IPScanResultViewModel, then a coroutine on the view model's scope registers the fragment with
 * the host activity and gives the next button its handler. The binding must be set before that
 * coroutine runs, as the coroutine reads binding.root.
 */
package com.torvodor.app.ui.insulinpens.scanresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.jaldalin.app.cn.R
import kotlinx.coroutines.launch
import androidx.databinding.DataBindingUtil
import unnamed.DispatchingClickListener2
import unnamed.FragmentInsulinPenScanResultBinding
import unnamed.IPScanResultFragmentArgs
import unnamed.IPScanResultViewModel
import com.torvodor.app.ui.insulinpens.core.InsulinPenBaseFragment
import unnamed.ParentActivityHolder

class IPScanResultFragment : InsulinPenBaseFragment() {
  lateinit var binding: FragmentInsulinPenScanResultBinding

  val viewModel: IPScanResultViewModel by viewModels { defaultViewModelProviderFactory }

  val args: IPScanResultFragmentArgs by navArgs()

  /**
   * Null when the activity does not implement ParentActivityHolder; then showFragment is skipped,
   * but the button is still wired.
   */
  val parentViewModel: ParentActivityHolder? by lazy { activity as? ParentActivityHolder }

  /**
   * Does nothing once the fragment is detached, because activity is then null.
   */
  val closeAction: () -> Unit = { activity?.finish() }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insulin_pen_scan_result, container, false)
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    viewModel.scope.launch {
      parentViewModel?.showFragment(this@IPScanResultFragment)
      // Next goes on to the colour step with the scan results and the chosen pen.
      binding.root.findViewById<Button>(R.id.insulinPenScanResult_buttonNext).setOnClickListener(DispatchingClickListener2(12, this@IPScanResultFragment))
    }

    return binding.root
  }
}
