/*
 * Data binding of the instructions-for-use page that binds no variables; it only holds the scroll
 * view and web view found by tag.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_instructions_for_use (the instructions-for-use page): a scroll view and the web view that shows the page.
 */
public class IfuBinding extends ViewDataBinding {
    public long mDirtyFlags;
    public final ScrollView scrollView;
    public final WebView webView;

    public IfuBinding(Object bindingComponent, View root, ScrollView scrollView, WebView webView) {
        // Zero local field ids are passed because the binding observes no fields.
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.webView = webView;
    }

    /** Binds an inflated fragment_instructions_for_use, whose views carry the tags binding_1 and binding_2. */
    @NonNull
    public static IfuBinding bind(@NonNull View root) {
        // No binding component is passed, and a view without its tag leaves the matching field
        // null.
        return new IfuBinding(null, root, root.findViewWithTag("binding_1"), root.findViewWithTag("binding_2"));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With nothing to bind there is never pending work, which is why the execute, invalidate
        // and field-change hooks do nothing.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
