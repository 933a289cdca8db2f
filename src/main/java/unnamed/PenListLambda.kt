/*
 * Adapts InsulinPenListFragment callbacks to a one-argument function. Type 0 receives a new size
 * and updates the plus drawable with it on the main dispatcher in the fragment's lifecycle scope.
 * Any other type navigates to the scan help screen with an empty bundle.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.NavHostFragment
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// type selects which of the fragment's callbacks this instance handles.
class PenListLambda(
    private val fragment: InsulinPenListFragment,
    private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // An argument that is not an Int throws ClassCastException here.
                val newSize = obj as Int
                val drawable = ResourcesCompat.getDrawable(
                    fragment.resources,
                    R.drawable.ic_plus,
                    null
                )
                LifecycleScopes.lifecycleScope(fragment)
                    .launch(Dispatchers.Main) {
                        InsulinPenDrawableUpdater(fragment, drawable, newSize, null).invokeSuspend(Unit)
                    }
            }

            else -> {
                val view = obj as View
                NavHostFragment.findNavController(fragment).navigate(R.id.action_insulinPenListFragment_to_IPScanHelpFragment, Bundle())
            }
        }
    }
}
