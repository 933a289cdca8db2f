/*
 * Base fragment that injects its dependencies in onCreate. In onCreateView it inflates a data
 * binding, binds the subclass's view model, lets the subclass finish its setup, and observes the
 * view model's job and scope events. Subclasses supply the layout, the view model and the
 * injection, while both lifecycle methods are final, so this order stays fixed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.torvodor.app.core.App

abstract class BaseBindingFragment<DataBinding : ViewDataBinding, ViewModelType : ScopedViewModel> : Fragment() {

    private val dataBindingHelper by lazy { NavigationHelper() }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var dataBinding: DataBinding

    abstract fun inject(injector: Injector)
    open fun onBindingReady() {}

    abstract fun getViewModel(): ViewModelType?

    abstract fun getLayoutId(): Int

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inject(App.appComponent)
    }

    /**
     * getViewModel is called separately for the helper, the binding and each observer, so the
     * result is not cached here.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (getViewModel() != null) {
            dataBindingHelper.attach(requireActivity(), parentFragmentManager, getViewModel(), this, viewLifecycleOwner)
        }

        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        dataBinding.apply {
            lifecycleOwner = viewLifecycleOwner
            setVariable(31, getViewModel())
        }

        // Runs after dataBinding is assigned and the view model is set, so overrides can use both.
        onBindingReady()

        // Only view models built from an Application hold job and scope as observable events; the coroutine ones have none.
        getViewModel()?.let { (it.job as? ObservableValue)?.observe(viewLifecycleOwner, ObserverCallback(3, CallbackDispatcher(11, this))) }
        getViewModel()?.let { (it.scope as? ObservableValue)?.observe(viewLifecycleOwner, ObserverCallback(3, ConversionFunction(6))) }

        // Evaluates bindings now, so the returned root is filled before its first layout.
        dataBinding.executePendingBindings()
        return dataBinding.root
    }
}
