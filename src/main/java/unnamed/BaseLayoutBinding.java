/*
 * Abstract binding base that forwards its arguments to ViewDataBinding in view-then-count order.
 */
package unnamed;

import android.view.View;

public abstract class BaseLayoutBinding extends androidx.databinding.ViewDataBinding {
    public BaseLayoutBinding(Object obj, int i, View view) {
        super(obj, view, i);
    }
}
