/*
 * Entry in the alarm tone list, with its selection held in an ObservableBoolean that data binding
 * can watch.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

/**
 * One tone in the alarm sound picker. Tone 0 is the app's bundled tone (soundType 0); the others
 * play the system's default notification sound. checked and selected are one flag.
 */
public final class AlarmSoundRequest {
    public final String name;
    public final int index;
    public final int soundType;
    public final ObservableBoolean selected = new ObservableBoolean(false);
    /**
     * This is the same object as selected, so setting either one notifies bindings under both
     * names.
     */
    public final ObservableBoolean checked = selected;

    public AlarmSoundRequest(String name, int index) {
        this.name = name;
        this.index = index;
        // soundType always equals index.
        this.soundType = index;
    }
}
