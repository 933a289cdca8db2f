/*
 * Data binding base for one row layout, with LAYOUT_ID naming the layout to inflate. The generated
 * subclass implements setItem for the row's BottomSheetItem, and the 0 passed to the superclass
 * declares no observable local fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;

/** Binding of list_item_novopen_bottomsheet_scan (one row of the pen-scan bottom sheet): the row's item. */
public abstract class NovoPenScanItemBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = R.layout.list_item_novopen_bottomsheet_scan;

    public BottomSheetItem item;

    public NovoPenScanItemBinding(Object component, View root) {
        super(component, root, 0);
    }

    public abstract void setItem(BottomSheetItem item);
}
