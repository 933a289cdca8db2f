/*
 * Data binding for a row with a single text view. inflate builds the views and the binding, and
 * one dirty bit tracks whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. With no variables, a rebind writes
 * nothing to the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;

/**
 * Binding of logbook_tzchange_item (the logbook's time-zone change marker): the row and its text.
 * It has no variables; its holder sets the text.
 */
public class LogbookTzchangeItemBinding extends ViewDataBinding {
    /** No views with ids beyond the tagged ones. */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * This is the same view as the binding root, because inflate casts the root to LinearLayout,
     * so the layout's top view must be one.
     */
    public final LinearLayout itemLayout;
    /**
     * It is found by its binding tag in inflate, and is null if the layout has no view with that
     * tag.
     */
    public final TextView timezoneText;
    /**
     * It is 1 after invalidateAll and 0 once executeBindings has run, and it is read and written
     * only under the binding's lock.
     */
    public long mDirtyFlags;

    public LogbookTzchangeItemBinding(Object bindingComponent, View root, LinearLayout itemLayout, TextView timezoneText) {
        super(bindingComponent, root, 0);
        this.itemLayout = itemLayout;
        this.timezoneText = timezoneText;
    }

    public static LogbookTzchangeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so the parent still supplies the layout params;
        // attaching happens below only when asked.
        View root = inflater.inflate(R.layout.logbook_tzchange_item, parent, false);
        LogbookTzchangeItemBinding binding = new LogbookTzchangeItemBinding(null, root, (LinearLayout) root, root.findViewWithTag("binding_1"));
        // setRootTag links the root view to this binding, so the binding can be found from the
        // view later.
        binding.setRootTag(root);
        binding.invalidateAll();
        if (attachToParent) {
            parent.addView(root);
        }
        return binding;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; a pending rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable is accepted, and false tells the caller the id is unknown here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }
}
