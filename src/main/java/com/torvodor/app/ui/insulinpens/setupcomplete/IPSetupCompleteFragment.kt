/*
 * Shows the insulin pen setup-complete screen. It inflates a data-bound layout wired to a view
 * model shared with the host activity and starts the completion animation. If the host activity
 * implements ParentActivityHolder, the screen announces itself to it when the view is created and
 * re-enables back navigation there on each resume.
 */
package com.torvodor.app.ui.insulinpens.setupcomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldalin.app.cn.R
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import unnamed.BindingHolderActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.DispatchingClickListener2
import unnamed.FragmentInsulinPenSetupCompleteBinding
import unnamed.IpSetupCompleteFragmentArgs
import unnamed.ParentActivityHolder
import unnamed.animateSetupComplete
import unnamed.SetupCompleteViewModel

class IPSetupCompleteFragment : BindingHolderActivity() {

    val parentHolder: ParentActivityHolder?
        get() = navigationHost

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for this view
     * model gets the same instance and its state.
     */
    override val viewModel: SetupCompleteViewModel by activityViewModels()

    val args: IpSetupCompleteFragmentArgs by navArgs()

    /**
     * The cast runs once, on first access, and its result is cached, null included; when the
     * activity is not a ParentActivityHolder, every call made through parentHolder in this class
     * is skipped.
     */
    private val navigationHost: ParentActivityHolder? by lazy {
        activity as? ParentActivityHolder
    }

    lateinit var binding: FragmentInsulinPenSetupCompleteBinding

    override val dataBinding: ViewDataBinding
        get() = binding

    val onCompleteListener = DispatchingClickListener2(14, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentHolder?.showFragment(this)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_insulin_pen_setup_complete, container, false
        )
        binding.viewModel = viewModel
        // Ties the data-binding observers to the view's lifecycle, so updates stop once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.scope.launch { animateSetupComplete() }
        return binding.root
    }

    /** Shows the view model's pen image in the pen image view for as long as the view lives. */
    fun initViews() {
        viewModel.image.observe(viewLifecycleOwner) { binding.penImage.setImageDrawable(it) }
    }

    override fun onResume() {
        super.onResume()
        parentHolder?.setBackEnabled(true)
    }
}
