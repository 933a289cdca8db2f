/*
 * Reports whether the view is currently inside a layout pass.
 */
package unnamed;

import android.view.View;

public abstract class ViewLayoutHelper {
    public static boolean isInLayout(View view) {
        return view.isInLayout();
    }
}
