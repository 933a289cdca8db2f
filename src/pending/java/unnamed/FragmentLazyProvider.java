/*
 * Supplies, on demand, one of two values tied to an IPSelectionFragment; the kind given at
 * construction picks which. Kind 0 builds a ContextViewModelFactory from the fragment's current
 * context. Any other kind returns the hosting activity if it is an InsulinPenWizardActivity, and
 * null otherwise. Nothing is cached, so each invoke reads the fragment's state at call time.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentLazyProvider implements Provider {
    /**
     * 0 selects the factory, and every other value selects the activity lookup.
     */
    public final int kind;
    public final IPSelectionFragment fragment;

    public FragmentLazyProvider(IPSelectionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                IPSelectionFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                ContextViewModelFactory.Companion.getClass();
                return new ContextViewModelFactory(context);
            }
            default: {
                IPSelectionFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // Null when the fragment has no activity, since instanceof fails on null, or when
                // it is hosted by another activity type.
                if (activity instanceof InsulinPenWizardActivity) {
                    return (InsulinPenWizardActivity) activity;
                }
                return null;
            }
        }
    }
}
