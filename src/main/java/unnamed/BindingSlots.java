/*
 * Never instantiated; it extends ViewDataBinding only to reach the protected static mapBindings,
 * and u returns one slot per binding index, filled with the views found under root.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Hands the library's view-slot lookup (ViewDataBinding.mapBindings, which only bindings may call)
 * to the app's binding mapper: the views of a layout by their binding_N tags and ids.
 */
public abstract class BindingSlots extends ViewDataBinding {

    private BindingSlots(View root) {
        super(null, root, 0);
    }

    public static Object[] u(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }
}
