/*
 * Lists settings rows for a SettingsListActivity, choosing the backing list and the row binder
 * kind from one viewType number. Each row is built by the activity's bindSettingsItemView with a
 * SettingsRowBinder for that position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.settings.SettingsListActivity;

public final class SettingsListAdapter2
extends ArrayAdapter {
    public final int viewType;
    public final SettingsListActivity activity;

    public SettingsListAdapter2(SettingsListActivity settingsListActivity, int n) {
        // viewType 1 uses the activity's items list; any other value, 0 included, uses
        // settingsItems.
        super(settingsListActivity, R.layout.settings_list_item, n == 1 ? settingsListActivity.items : settingsListActivity.settingsItems);
        this.viewType = n;
        this.activity = settingsListActivity;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        // viewType 0 gets binder kind 0 and every other value gets kind 1. So viewType 1 pairs
        // items with kind 1, and viewType 0 pairs settingsItems with kind 0.
        switch (this.viewType) {
            default: {
                SettingsListActivity settingsListActivity = this.activity;
                SettingsRowBinder settingsRowBinder = new SettingsRowBinder(this, n, 1);
                return settingsListActivity.bindSettingsItemView(settingsListActivity, n, view, viewGroup, settingsRowBinder);
            }
            case 0: 
        }
        SettingsListActivity settingsListActivity = this.activity;
        SettingsRowBinder settingsRowBinder = new SettingsRowBinder(this, n, 0);
        return settingsListActivity.bindSettingsItemView(settingsListActivity, n, view, viewGroup, settingsRowBinder);
    }
}
