/*
 * Describes one settings menu entry: a fixed title resource, an empty summary, the fragment class
 * to open, and a completion flag read from the injected settings object.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

public final class BackgroundGlucoseColorsItem implements MenuItemDescriptor {
    public Interactor settings;

    @Override // unnamed.MenuItemDescriptor
    public final int getTitle() {
        return R.string.backgroundGlucoseColorsTitle;
    }

    @Override // unnamed.MenuItemDescriptor
    public final String getSummary(Context context) {
        return "";
    }

    @Override // unnamed.MenuItemDescriptor
    public final Class getFragmentClass() {
        return BackgroundGlucoseColorsFragment.class;
    }

    @Override // unnamed.MenuItemDescriptor
    public final boolean isComplete() {
        // Completion is the store's current value, so settings must be a PreferenceWriter whose
        // store holds a Boolean; otherwise the cast or the unboxing throws.
        return (Boolean) ((PreferenceWriter) this.settings).store.getValue();
    }
}
