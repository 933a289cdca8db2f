/*
 * Writes a value into the SharedPreferences held by an AnchorView, using its converter and key, or
 * clears the saved state when the value is null or clear is called.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceWriter implements Interactor {
    public final AnchorView store;

    public PreferenceWriter(AnchorView store) {
        this.store = store;
    }

    public final void setValue(Object value) {
        AnchorView anchorView = this.store;
        if (value != null) {
            AppLog.log("ADCFSLLINK-11670 setting value to %s", value);
            SharedPreferences.Editor editor = ((SharedPreferences) anchorView.owner).edit();
            anchorView.converter.save((String) anchorView.key, value, editor);
            // apply commits asynchronously, so setValue returns before the write reaches disk.
            editor.apply();
        } else {
            anchorView.clearSavedState();
        }
    }

    public final void clear() {
        this.store.clearSavedState();
    }
}
