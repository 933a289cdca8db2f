/*
 * Binds one AgreementItem to its row views. setItem and invalidateAll set bits in mDirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits under the same lock, copies
 * the item's title and message into two text views and attaches a shared ClickHandler to the row
 * layout. setVariable routes variable id 21 to setItem.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalin.app.cn.R;

public final class AgreementItemBinding extends BindingBase {
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    /**
     * Created on the first bind with a non-null item and then reused; each later bind only swaps
     * its item field.
     */
    public ClickHandler mClickHandler;
    /**
     * Bit 1 is set by setItem and bit 2 by invalidateAll; executeBindings masks with 3, so either
     * bit triggers a full rebind.
     */
    public long mDirtyFlags;

    static {
        ID_INDEX_MAP.put(R.id.item_cb_agreement, 4);
        ID_INDEX_MAP.put(R.id.item_agreement, 5);
        ID_INDEX_MAP.put(R.id.itemLayout, 6);
        ID_INDEX_MAP.put(R.id.item_button_bottomSheet_view, 7);
        ID_INDEX_MAP.put(R.id.item_button_bottomSheet_view_arrow, 8);
    }

    public AgreementItemBinding(Object component, View root, ImageButton bottomSheetButton, CheckBox agreementCheckBox, TextView agreementTitle, LinearLayout bottomSheetLayout, TextView agreementMessage, LinearLayout itemLayout) {
        super(component, root, bottomSheetButton, agreementCheckBox, agreementTitle, bottomSheetLayout, agreementMessage, itemLayout);
    }

    @Override
    public final void setItem(AgreementItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced; 2 & 3 is still nonzero, so
            // binding still runs.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 != variableId) {
            variableSet = false;
        } else {
            setItem((AgreementItem) variable);
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing inside the lock means a setItem arriving during binding sets a
            // fresh bit and schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        AgreementItem item = this.item;
        String itemTitle = null;
        long j = dirtyFlags & 3;
        ClickHandler clickHandlerInItem = null;
        String str2 = null;
        // With flags set but a null item the values stay null, so both texts are set to null and
        // the row's click listener is removed.
        if (!(j == 0 || item == null)) {
            itemTitle = item.title;
            if (this.mClickHandler == null) {
                clickHandlerInItem = new ClickHandler(5);
                this.mClickHandler = clickHandlerInItem;
            } else {
                clickHandlerInItem = this.mClickHandler;
            }
            clickHandlerInItem.item = item;
            str2 = item.message;
        }
        if (j != 0) {
            BaseChain.setText(this.agreementTitle, itemTitle);
            BaseChain.setText(this.agreementMessage, str2);
            this.itemLayout.setOnClickListener(clickHandlerInItem);
        }
    }
}
