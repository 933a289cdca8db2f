/*
 * Binding for a layout with two buttons and a web view, and with no variables or included layouts;
 * its only work is tracking the dirty flag and requesting rebinds.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.jaldalin.app.cn.R;

public final class ConsentBannerBindingImpl extends HelpLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at zero because the constructor does not invalidate, so hasPendingBindings stays
     * false until invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Fixed slot numbers 1 to 5 for the layout's views, looked up by id.
        sparseIntArray.put(R.id.topText, 1);
        sViewsWithIds.put(R.id.contentRegular, 2);
        sViewsWithIds.put(R.id.bottomBar, 3);
        sViewsWithIds.put(R.id.declineRegular, 4);
        sViewsWithIds.put(R.id.acceptRegular, 5);
    }

    public ConsentBannerBindingImpl(Object obj, View view, Button button, WebView webView, Button button2) {
        super(obj, view, button, webView, button2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any variable id is reported as handled while its value is discarded.
        return true;
    }
}
