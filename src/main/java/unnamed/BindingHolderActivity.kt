/*
 * Abstract base that requires a nullable data binding and view model, and holds a LazyHolder built
 * around NetworkErrorHandler(24, this).
 */
package unnamed
import com.torvodor.app.ui.common.NetworkErrorHandler

abstract class BindingHolderActivity : BaseInsulinPenFragment() {

    val lazyBinding = LazyHolder(NetworkErrorHandler(24, this))

    abstract val dataBinding: androidx.databinding.ViewDataBinding?

    abstract val viewModel: Any?

}
