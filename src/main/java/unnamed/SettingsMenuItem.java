/*
 * Describes the scan-sound entry of the settings list, reading its state from the injected
 * interactor.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.ScanSound;

/**
 * Settings row that opens ScanSoundFragment; its summary is the stored scan sound, and it is complete once one is stored.
 */
public final class SettingsMenuItem implements MenuItemDescriptor {
    public Interactor interactor;

    @Override
    public final int getTitle() {
        return R.string.scanSoundTitle;
    }

    @Override
    public final Class getFragmentClass() {
        return ScanSoundFragment.class;
    }

    /** The stored choice's label; none without a context or a stored choice. */
    @Override
    public final String getSummary(Context context) {
        // The interactor must be a PreferenceWriter; any other Interactor fails this cast.
        ScanSound value = (ScanSound) ((PreferenceWriter) this.interactor).store.getValue();
        return context != null && value != null ? context.getString(value.getLabel()) : null;
    }

    @Override
    public final boolean isComplete() {
        // Completion depends on the key being saved, not on the value that is read for the
        // summary.
        return ((PreferenceWriter) this.interactor).store.hasSavedKey();
    }
}
