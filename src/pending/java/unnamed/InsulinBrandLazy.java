/*
 * Lazily supplies, by kind, either a view-model factory built from the insulin brand selection
 * fragment's context or that fragment's host when the host is the pen wizard activity.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment;

public final class InsulinBrandLazy implements Invokable {
    /**
     * 0 picks the factory; every other value picks the activity lookup.
     */
    public final int kind;
    public final IPInsulinBrandSelectionFragment fragment;

    public InsulinBrandLazy(IPInsulinBrandSelectionFragment iPInsulinBrandSelectionFragment, int i) {
        this.kind = i;
        this.fragment = iPInsulinBrandSelectionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                Checks.checkNotNull(fragment, "");
                ContextViewModelFactoryCompanion companion = ContextViewModelFactory.Companion;
                // The context is null while the fragment is detached and is passed to the factory
                // as it is.
                Context context = fragment.getContext();
                companion.getClass();
                return new ContextViewModelFactory(context);
            default:
                Fragment fragment2 = this.fragment;
                Checks.checkNotNull(fragment2, "");
                FragmentActivity activity = fragment2.getActivity();
                // A host of another type, or no host, gives null instead of an exception.
                if (activity instanceof InsulinPenWizardActivity) {
                    return (InsulinPenWizardActivity) activity;
                }
                return null;
        }
    }
}
