/*
 * Describes one setup page by a title string, a fragment class and an empty summary, and reads its
 * completion from the injected interactor's store.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

/**
 * Setup page that opens VitaminCWarningFragment; complete once the vitamin C warning was seen (the
 * same stored flag the fragment writes). It shows no summary text.
 */
public final class InfoMenuItem implements MenuItemDescriptor {
    public Interactor interactor;

    @Override
    public final int getTitle() {
        return R.string.vitaminC_warning_title;
    }

    @Override
    public final Class getFragmentClass() {
        return VitaminCWarningFragment.class;
    }

    @Override
    public final String getSummary(Context context) {
        return "";
    }

    @Override
    public final boolean isComplete() {
        // The interactor must be a PreferenceWriter whose store holds a Boolean; a null interactor
        // or another type fails with an exception.
        return (Boolean) ((PreferenceWriter) this.interactor).store.getValue();
    }
}
