/*
 * Binds an icon drawable and a label string onto a bottom sheet's image view and text view. Each
 * setter stores its value, sets a dirty bit under the object lock, notifies the variable id and
 * schedules a rebind. executeBindings later takes and clears all bits at once and pushes only the
 * changed values to the views. requestRebind marks both values for refresh.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;

public final class BottomSheetBinding2 extends BottomSheetBinding {
    /**
     * Layout ids of the close button and the item list, each paired with a fixed index (3 and 4).
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits guarded by this object's lock: 1 means the icon changed, 2 means the label
     * changed, 4 means requestRebind asked for everything.
     */
    public long mDirtyFlags;

    /**
     * Variable id 27 sets the icon and 28 sets the label. Any other id returns false, so the
     * caller knows it was not consumed. A value of the wrong type throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int arg, Object variable) {
        if (27 == arg) {
            setIcon((Drawable)variable);
        } else if (28 == arg) {
            setLabel((String)variable);
        } else {
            return false;
        }
        return true;
    }
    @Override
    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1;
        }
        this.notifyFieldChanged(27);
        this.scheduleRebind();
    }
    @Override
    public final void setLabel(String str) {
        this.label = str;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2;
        }
        this.notifyFieldChanged(28);
        this.scheduleRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable drawable = this.icon;
        String str = this.label;
        // Mask 6 is label (2) plus full rebind (4), and mask 5 below is icon (1) plus full rebind
        // (4). For example, flags 4 after requestRebind updates both views.
        long labelFlags = dirtyFlags & 6;
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, drawable);
        }
        if (labelFlags != 0) {
            DoseFormatter.setText(this.labelView, str);
        }
    }
    @Override
    public final boolean onFieldChange(int i, int i2, Object o) {
        return false;
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already satisfies both masks in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        this.scheduleRebind();
    }

    public BottomSheetBinding2(Object bindingComponent, View root, ImageButton button, ImageView imageView, ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, root, button, imageView, constraintLayout, recyclerView, textView);
    }
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.button_bottomSheet_close, 3);
        sViewsWithIds.put(R.id.recyclerView_bottomSheet_items, 4);
    }
}
