/*
 * Searches a view tree depth-first for a target view, looking only inside views registered as keys
 * of parentMap.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalin.app.cn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList pendingListeners = new ArrayList();
    public WeakHashMap parentMap;
    public WeakReference focusedView;
    public SparseArray tagMap;

    public final View findUnhandledTarget(View view) {
        WeakHashMap weakHashMap = this.parentMap;
        // When parentMap is null or lacks the view, the search stops here and returns null without
        // visiting any child.
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are tried from the last-added to the first, and the first non-null
                // result is returned at once.
                for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                    View findUnhandledTarget = findUnhandledTarget(viewGroup.getChildAt(childCount));
                    if (findUnhandledTarget != null) {
                        return findUnhandledTarget;
                    }
                }
            }
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                for (int size = arrayList.size() - 1; size >= 0; size--) {
                    StringUtils3.checkCast(arrayList.get(size));
                    throw null;
                }
            }
        }

        return null;
    }

}
