/*
 * Binds the agreement screen layout, which has no variables of its own, and embeds the agreement
 * checkbox layout as a child binding. The constructor maps the nine view slots, links the child
 * and marks everything dirty. Invalidation, pending checks, binding execution and the lifecycle
 * owner are all passed on to the child as well, so both are rebound together.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;
import androidx.lifecycle.LifecycleOwner;

public final class AgreementScreenBindingImpl extends BaseLayoutBinding {
    /**
     * Nine slots: the included checkbox binding sits in slot 2, inside the container view in slot
     * 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ViewAgreementCheckboxBinding agreementCheckbox;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"view_agreement_checkbox"}, new int[]{2}, new int[]{R.layout.view_agreement_checkbox});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Maps view ids to fixed slots 3 to 8 of the array that mapBindings returns; slots 0 and 1
        // are the root and the container.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.topText, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.contentRegular, 5);
        sViewsWithIds.put(R.id.bottomBar, 6);
        sViewsWithIds.put(R.id.declineRegular, 7);
        sViewsWithIds.put(R.id.acceptRegular, 8);
    }

    public AgreementScreenBindingImpl(View view) {
        super(null, 0, view);
        // All bits stay dirty until invalidateAll() below resets the flags to 1 and requests the
        // first binding.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(null, view, 9, sIncludes, sViewsWithIds);
        Button button = (Button) bindings[8];
        LinearLayout linearLayout = (LinearLayout) bindings[6];
        WebView webView = (WebView) bindings[5];
        Button button2 = (Button) bindings[7];
        ScrollView scrollView = (ScrollView) bindings[4];
        TextView textView = (TextView) bindings[3];
        LinearLayout linearLayout2 = (LinearLayout) bindings[0];
        // The root and container carry layout tags used while mapping; they are cleared once the
        // views are mapped.
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[1];
        linearLayout3.setTag(null);
        ViewAgreementCheckboxBinding checkbox = (ViewAgreementCheckboxBinding) bindings[2];
        this.agreementCheckbox = checkbox;
        // Registering the child makes it part of this binding, so it follows this binding's
        // rebinds.
        if (checkbox != null) {
            setContainedBinding(checkbox);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // No variables exist to bind, so executing only clears the flags and flushes the child's
        // pending work.
        this.agreementCheckbox.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's flags are
        // zero.
        if (this.agreementCheckbox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidation reaches the included binding before requestRebind() runs.
        this.agreementCheckbox.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is reported as handled and its value is ignored.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.agreementCheckbox.setLifecycleOwner(lifecycleOwner);
    }
}
