/*
 * Click handler for settings screens, with switchId choosing the behaviour. Case 0 reads the row
 * at position from the activity's settingsItems. While App.contextTracker is active,
 * account-related rows open the account benefits screen. Otherwise ordinals 0 and 1 open profile
 * update and password change unless an error timestamp is stored, and ordinal 2 opens the
 * account-settings navigation graph. Any other switchId takes the adapter's menu entry at position
 * and opens SettingsActivity with that entry's fragment class name and title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.account.AccountChangePasswordActivity;
import com.torvodor.app.ui.account.AccountProfileUpdateActivity;
import com.torvodor.app.ui.common.KtBaseActivity;
import com.torvodor.app.ui.settings.SettingsActivity;
import com.torvodor.app.ui.settings.SettingsListActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SettingsItemClickListener implements Function1 {

    public final int switchId;
    public final SettingsListActivity activity;
    public final int position;

    public SettingsItemClickListener(SettingsListActivity settingsListActivity, int position, int i) {
        this.switchId = i;
        this.activity = settingsListActivity;
        this.position = position;
    }

    @Override
    public final Object invoke(Object view) {
        switch (switchId) {
            case 0: {
                View clickedView = (View) view;
                SettingsListActivity activity = this.activity;
                SettingsListRow row = (SettingsListRow) activity.settingsItems.get(position);
                // Only ACCOUNT, CHANGE_PASSWORD and ACCOUNT_SETTING are redirected here; every
                // other row falls through to the ordinal dispatch even while the tracker is
                // active.
                if (App.contextTracker.isActive() && (row == SettingsListRow.ACCOUNT || row == SettingsListRow.CHANGE_PASSWORD || row == SettingsListRow.ACCOUNT_SETTING)) {
                    Intent intent = AccountBenefitsActivity.Companion.createIntent(activity, PassingObjects.ActivitySource.SETTINGS_LIST_ACTIVITY);
                    // When createIntent returns null nothing opens. Otherwise the
                    // back-button-finish extra is set to true before starting.
                    if (intent != null) {
                        intent.putExtra("extra_back_button_finish", true);
                        activity.startActivity(intent);
                    }
                } else {
                    // Dispatch depends on enum position: 0 opens profile update, 1 password
                    // change, 2 the account-settings graph, and any higher ordinal does nothing.
                    // Reordering SettingsListRow therefore changes which screen a row opens.
                    int ordinal = row.ordinal();
                    DialogButtonAction dialogAction = DialogActions.DEFAULT;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                Intent intent = new Intent(activity, KtBaseActivity.class);
                                intent.putExtra("navGraph", R.navigation.nav_graph_account_settings);
                                activity.startActivity(intent);
                            }
                        } else if (App.appPreferences.getLong("last_newyu_error_stamp", 0L) != 0L) {
                            // Shown instead of the screen whenever last_newyu_error_stamp is
                            // nonzero; the default 0 means no error stamp was stored.
                            PassingObjects.Dialog.ok(activity, 0, R.string.feature_unavailable, 0, dialogAction).show();
                        } else {
                            Object[] args = new Object[1];
                            Intent intent = new Intent(activity, AccountChangePasswordActivity.class);
                            args[0] = intent;
                            Logger2.debug("StartingActivity: %s", args);
                            activity.startActivity(intent);
                        }
                    } else if (App.appPreferences.getLong("last_newyu_error_stamp", 0L) != 0L) {
                        PassingObjects.Dialog.ok(activity, 0, R.string.feature_unavailable, 0, dialogAction).show();
                    } else {
                        Object[] args2 = new Object[1];
                        Intent intent2 = new Intent(activity, AccountProfileUpdateActivity.class);
                        args2[0] = intent2;
                        Logger2.debug("StartingActivity: %s", args2);
                        activity.startActivity(intent2);
                    }
                }
                // Function1 requires a return value, so both branches return Unit.
                return Unit.INSTANCE;
            }

            // Reads the entry from appSettingsAdapter rather than settingsItems, so position must
            // index that adapter.
            default: {
                View clickedView = (View) view;
                Object[] args3 = new Object[1];
                SettingsListActivity activity2 = this.activity;
                MenuItemDescriptor entry = (MenuItemDescriptor) activity2.appSettingsAdapter.getItem(this.position);
                Intent intent3 = new Intent(activity2, SettingsActivity.class);
                args3[0] = intent3;
                // SettingsActivity receives the fragment's fully qualified class name and the
                // entry's title as extras.
                intent3.putExtra("fragment", entry.getFragmentClass().getName());
                intent3.putExtra("title", entry.getTitle());
                Logger2.debug("StartingActivity: %s", args3);
                activity2.startActivity(intent3);
                return Unit.INSTANCE;
            }
        }
    }
}
