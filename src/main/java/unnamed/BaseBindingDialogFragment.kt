/*
 * Base dialog fragment that shows a data-bound layout for a view model and dismisses itself on the
 * view model's job event. Subclasses supply the layout and the view model; onCreateView attaches
 * navigation, inflates and binds the layout, calls onBindingCreated, and then runs pending
 * bindings.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jaldalin.app.cn.R

abstract class BaseBindingDialogFragment<DataBinding : ViewDataBinding, VM : ScopedViewModel> :
    BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var dataBinding: DataBinding

    private val navigatorLazy = lazy { NavigationHelper() }

    open fun onBindingCreated() {
        // Do nothing
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): VM?

    /** Removes this fragment, as when the view model's job event ends it. */
    fun closeFragment() = dismiss()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps won't dismiss the dialog, so closing goes through
        // closeFragment.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetAgreementDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null view model the navigator is neither created nor attached.
        getViewModel()?.let { viewModel ->
            navigatorLazy.value.attach(requireActivity(), parentFragmentManager, viewModel, this, viewLifecycleOwner)
        }

        dataBinding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false
        )

        dataBinding.lifecycleOwner = viewLifecycleOwner
        // Binding variable id of the view model
        dataBinding.setVariable(31, getViewModel())
        // Called after the view model is bound but before the bindings execute.
        onBindingCreated()

        getViewModel()?.job.observeAfterInit(viewLifecycleOwner) { closeFragment() }
        dataBinding.executePendingBindings()

        return dataBinding.root
    }
}
