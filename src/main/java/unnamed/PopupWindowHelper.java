/*
 * Static pass-through to PopupWindow.getMaxAvailableHeight for a given anchor view, vertical
 * offset and bottom-decoration setting.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static int getMaxAvailableHeight(PopupWindow popupWindow, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}
