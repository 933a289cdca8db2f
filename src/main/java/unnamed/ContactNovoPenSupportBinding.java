/*
 * View binding for the contact-support layout: bind finds the scroll view and web view by tag and
 * keeps them. The binding declares no variables, so the data-binding hooks do nothing.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_contact_novopen_support (the contact-support page): a scroll view and the web view that shows the page.
 */
public class ContactNovoPenSupportBinding extends ViewDataBinding {
    public long mDirtyFlags;
    public final ScrollView scrollView;
    public final WebView webView;

    public ContactNovoPenSupportBinding(Object bindingComponent, View root, ScrollView scrollView, WebView webView) {
        // The 0 tells ViewDataBinding there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.webView = webView;
    }

    /** Binds an inflated fragment_contact_novopen_support, whose views carry the tags binding_1 and binding_2. */
    @NonNull
    public static ContactNovoPenSupportBinding bind(@NonNull View root) {
        // findViewWithTag returns null when no view carries the tag, so a field can end up null.
        return new ContactNovoPenSupportBinding(null, root, root.findViewWithTag("binding_1"), root.findViewWithTag("binding_2"));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every variableId is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
