/*
 * Describes one setup-list entry: its title, the fragment class to open, an empty summary and a
 * completion check.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

/**
 * Setup page that opens OnboardingFragment, the automatic glucose readings page; complete once the
 * page was answered (the stored pref_automatic_glucose_reading, true or false). It shows no summary
 * text.
 */
public final class OptionsMenuItem implements MenuItemDescriptor {
    public Interactor interactor;

    @Override
    public final int getTitle() {
        return R.string.automatic_glucose;
    }

    @Override
    public final Class getFragmentClass() {
        return OnboardingFragment.class;
    }

    @Override
    public final String getSummary(Context context) {
        return "";
    }

    @Override
    public final boolean isComplete() {
        // Completion only asks whether the key was saved, so a stored false still counts as done.
        // The interactor must be a PreferenceWriter, or the cast throws.
        return ((PreferenceWriter) this.interactor).store.hasSavedKey();
    }
}
