/*
 * Static pass-throughs to View's window-inset methods: request a new inset pass, let a view apply
 * insets itself, or dispatch them through a view and its children. Each returns the resulting
 * insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsCompat {

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }

    public static WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }
}
