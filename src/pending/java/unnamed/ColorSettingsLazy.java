/*
 * Lazily produces one of two values for the color settings fragment, chosen by kind: a view-model
 * factory built from the fragment's context, or the hosting wizard activity.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment;

public final class ColorSettingsLazy implements Invokable {
    /**
     * Fixed at construction; 0 gives the factory, and any other value gives the activity.
     */
    public final int kind;
    public final IPSettingsColorFragment fragment;

    public ColorSettingsLazy(IPSettingsColorFragment iPSettingsColorFragment, int i) {
        this.kind = i;
        this.fragment = iPSettingsColorFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                Checks.checkNotNull(fragment, "");
                ColorViewModelFactoryCompanion companion = ColorViewModelFactory.Companion;
                // getContext() returns null when the fragment is not attached, so the factory may
                // receive null.
                Context context = fragment.getContext();
                companion.getClass();
                return new ColorViewModelFactory(context);
            default:
                Fragment fragment2 = this.fragment;
                Checks.checkNotNull(fragment2, "");
                FragmentActivity activity = fragment2.getActivity();
                // Any other host, or no host at all, yields null rather than throwing.
                if (activity instanceof InsulinPenWizardActivity) {
                    return (InsulinPenWizardActivity) activity;
                }
                return null;
        }
    }
}
