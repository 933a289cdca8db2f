/*
 * Reports a RecyclerView's row count to accessibility services by setting collection info on the
 * node after the default setup.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends RecyclerHolder {
    public final RecyclerAdapterHolder owner;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoWrapper info) {
        // Runs the default setup first, so the collection info set below is the last word.
        super.onInitializeAccessibilityNodeInfo(host, info);
        RecyclerAdapterHolder recycler = this.owner.adapter.holder;
        // one row while the list shows children, plus one per item of view type 0
        int numRows = 1;
        if (recycler.recyclerView.getChildCount() == 0) {
            numRows = 0;
        }

        for (int count = 0; recycler.adapter.items.size() > count; ++count) {
            if (recycler.adapter.getItemViewType(count) == 0) {
                ++numRows;
            }
        }

        // For example, 3 children and items of view types 0, 1, 0 give 1 + 2 = 3 rows; columns are
        // reported as 0 and the collection as flat.
        AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(numRows, 0, false);
        AccessibilityNodeInfo platformInfo = info.platformInfo;
        platformInfo.setCollectionInfo(collectionInfo);
    }

    public RecyclerAccessibilityDelegate(RecyclerAdapterHolder to, RecyclerView view) {
        super(view);
        owner = to;
    }
}
