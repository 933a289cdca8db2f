package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

public final class WelcomeMenuItem implements MenuItemDescriptor {
    @Override
    public int getTitle() {
        return R.string.welcome;
    }

    @Override
    public Class getDestination() {
        return WelcomeTutorialFragment.class;
    }

    @Override
    public String getSubtitle(Context context) {
        return "";
    }

    @Override
    public boolean isVisible() {
        return ((PreferenceWriter) stateHolder).store.isEnabled();
    }

  public Interactor stateHolder;
}
