package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import androidx.lifecycle.LifecycleOwner;

public final class AgreementScreenBindingImpl extends BaseLayoutBinding {
    public static final LazyPenDetails sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final AgreementCheckboxBinding agreementCheckbox;
    public long mDirtyFlags;

    static {
        // Nine slots in total. Slot 1 includes view_agreement_checkbox, which lands in slot 2.
        // Slots 3 to 8 are found by view id, and slot 0 is the root.
        LazyPenDetails lazyPenDetails = new LazyPenDetails(9);
        sIncludes = lazyPenDetails;
        lazyPenDetails.setIncludes(1, new String[]{"view_agreement_checkbox"}, new int[]{2}, new int[]{R.layout.view_agreement_checkbox});
        SparseIntArray sparseIntArray = new SparseIntArray();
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
        // All bits stay dirty until s() below resets the flags to 1 and requests the first
        // binding.
        this.mDirtyFlags = -1L;
        Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, sIncludes, sViewsWithIds);
        Button button = (Button) bindings[8];
        LinearLayout linearLayout = (LinearLayout) bindings[6];
        WebView webView = (WebView) bindings[5];
        Button button2 = (Button) bindings[7];
        ScrollView scrollView = (ScrollView) bindings[4];
        TextView textView = (TextView) bindings[3];
        LinearLayout linearLayout2 = (LinearLayout) bindings[0];
        // Tags on the root and on the include container are cleared.
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[1];
        linearLayout3.setTag(null);
        AgreementCheckboxBinding checkbox = (AgreementCheckboxBinding) bindings[2];
        this.agreementCheckbox = checkbox;
        if (checkbox != null) {
            checkbox.j = this;
        }
        A(view);
        s();
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Clearing the flags is forwarded to the included checkbox binding as well.
        this.agreementCheckbox.n();
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included checkbox binding also count as pending for this binding.
        if (this.agreementCheckbox.q()) {
            return true;
        }
        return false;
    }

    @Override
    public final void s() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidation reaches the included binding before x() runs.
        this.agreementCheckbox.s();
        x();
    }

    @Override
    public final boolean v(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean B(int i, Object obj) {
        return true;
    }

    @Override
    public final void z(LifecycleOwner lifecycleOwner) {
        super.z(lifecycleOwner);
        // The same lifecycle owner is passed to the included binding.
        this.agreementCheckbox.z(lifecycleOwner);
    }
}
