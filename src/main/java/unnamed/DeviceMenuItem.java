/*
 * A settings row described to the menu by a title resource, a target fragment, a summary and a
 * completeness flag. The summary and the completeness both read one preference store, reached by
 * casting the interactor to PreferenceWriter.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.TextToSpeechEnable;

/**
 * Settings row that opens TextToSpeechFragment; its summary is the stored text-to-speech choice, and it is complete once one is stored.
 */
public final class DeviceMenuItem implements MenuItemDescriptor {
    /**
     * Must be set, and must be a PreferenceWriter, before getSummary or isComplete runs, otherwise
     * they throw.
     */
    public Interactor interactor;

    @Override
    public final int getTitle() {
        return R.string.textToSpeechTitle;
    }

    @Override
    public final Class getFragmentClass() {
        return TextToSpeechFragment.class;
    }

    /** The stored choice's label; none without a context or a stored choice. */
    @Override
    public final String getSummary(Context context) {
        TextToSpeechEnable value = (TextToSpeechEnable) ((PreferenceWriter) this.interactor).store.getValue();
        return context != null && value != null ? context.getString(value.getLabel()) : null;
    }

    @Override
    public final boolean isComplete() {
        // Completeness depends on a saved key, not on the stored value.
        return ((PreferenceWriter) this.interactor).store.hasSavedKey();
    }
}
