/*
 * Supplies one of two lazily created values for a setup-complete fragment. Kind 0 builds a new
 * view model from the fragment's context. Every other kind returns the hosting activity if it is
 * the wizard activity, and null otherwise.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;
import com.torvodor.app.ui.insulinpens.setupcomplete.IPSetupCompleteFragment;

public final class FragmentLazyInit implements NoArgInvoker {
    public final int kind;
    public final IPSetupCompleteFragment fragment;

    public FragmentLazyInit(IPSetupCompleteFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                KotlinChecks.checkNotNullParameter(fragment, "this$0");
                SetupViewModelCompanion companion = SetupViewModel.Companion;
                // getContext() returns null when the fragment is not attached, and that null is
                // passed on to the view model.
                return new SetupViewModel(fragment.getContext());
            default:
                fragment = this.fragment;
                KotlinChecks.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // instanceof is false for null, so a fragment with no activity also gives null.
                if (activity instanceof InsulinPenWizardActivity) {
                    return (InsulinPenWizardActivity) activity;
                }
                return null;
        }
    }
}
