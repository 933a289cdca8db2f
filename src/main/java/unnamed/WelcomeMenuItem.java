/*
 * Describes the welcome menu entry: its title string, the fragment it opens, an empty summary, and
 * a completion flag read from stateHolder.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

public final class WelcomeMenuItem implements MenuItemDescriptor {
    @Override
    public int getTitle() {
        return R.string.welcome;
    }

    @Override
    public Class getFragmentClass() {
        return WelcomeTutorialFragment.class;
    }

    @Override
    public String getSummary(Context context) {
        return "";
    }

    @Override
    public boolean isComplete() {
        // stateHolder must be set to a PreferenceWriter whose store holds a Boolean; a null value
        // fails on unboxing.
        return (Boolean) ((PreferenceWriter) stateHolder).store.getValue();
    }

  public Interactor stateHolder;
}
