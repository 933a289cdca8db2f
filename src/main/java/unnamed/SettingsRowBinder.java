/*
 * Takes the activity, the row position and the row holder as its three arguments, builds a
 * SettingsItem for that row and binds it at once; the return value is always null.
 */
package unnamed;

import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.settings.SettingsListActivity;

/**
 * Binds one row of the settings lists: mode 0 an account row of settingsItems (titled by the row's
 * position in SettingsListRow), any other mode the setting page at that position of the adapter
 * with its summary. A click goes to SettingsItemClickListener with the same mode.
 */
public final class SettingsRowBinder implements TriFunction {
    /** Titles of the account rows, in SettingsListRow order: ACCOUNT, CHANGE_PASSWORD, ACCOUNT_SETTING. */
    public static final int[] accountRowTitles = {R.string.settingsAccountProfile, R.string.settingsChangePassword, R.string.accountOptionsTitle};

    public final SettingsListAdapter2 adapter;
    public final int position;
    public final int mode;

    public SettingsRowBinder(SettingsListAdapter2 adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        SettingsListActivity activity = (SettingsListActivity) first;
        // The row's position comes from this argument, not from the position field.
        int position = (Integer) second;
        SettingsItemBindingHolder holder = (SettingsItemBindingHolder) third;
        SettingsItemClickListener click = new SettingsItemClickListener(activity, position, this.mode);
        SettingsItem item;
        if (this.mode == 0) {
            SettingsListRow row = (SettingsListRow) this.adapter.getItem(position);
            // Example: CHANGE_PASSWORD has ordinal 1, which gives settingsChangePassword; account
            // rows hide the value and show the arrow.
            item = new SettingsItem(activity.getString(accountRowTitles[row.ordinal()]), null, View.GONE, View.VISIBLE, click, null);
        } else {
            MenuItemDescriptor entry = (MenuItemDescriptor) this.adapter.getItem(position);
            String summary = entry.getSummary(activity);
            // A null summary hides the value view; otherwise the summary is shown.
            item = new SettingsItem(activity.getString(entry.getTitle()), summary, summary == null ? View.GONE : View.VISIBLE, View.VISIBLE, click, null);
        }
        holder.binding.setItem(item);
        // Binding now rather than on the next frame keeps a recycled row from briefly showing the
        // previous item's content.
        holder.binding.executePendingBindings();
        return null;
    }
}
