/*
 * A menu item descriptor whose title, target fragment and empty summary are fixed. Only isComplete
 * reads any state.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

/**
 * Setup page that opens TutorialCoreFragment, the treatment decisions symbol tutorial; complete once
 * the tutorial was seen (the same stored flag the fragment writes). It shows no summary text.
 */
public final class LogMenuItem implements MenuItemDescriptor {
    public Interactor interactor;

    @Override
    public final int getTitle() {
        return R.string.treatmentDecisions;
    }

    @Override
    public final Class getFragmentClass() {
        return TutorialCoreFragment.class;
    }

    @Override
    public final String getSummary(Context context) {
        return "";
    }

    @Override
    public final boolean isComplete() {
        // Expects the interactor to be a PreferenceWriter whose store holds a Boolean. A null
        // value throws when it is unboxed.
        return (Boolean) ((PreferenceWriter) this.interactor).store.getValue();
    }
}
