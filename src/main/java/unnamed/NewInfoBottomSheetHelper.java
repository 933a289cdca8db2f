/*
 * Dismisses the new-info bottom sheet once it has been expanded: it records the current streaming
 * feature state, turns off the display flag in shared preferences and broadcasts
 * update_bottom_sheet within the app so listeners refresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvodor.app.core.App;

public final class NewInfoBottomSheetHelper {

    public static void clearNewInfo(Context context, boolean isBottomSheetExpanded) {
        if (context == null) {
            return;
        }
        // Either the app-wide expanded flag or the caller's flag is enough; otherwise only a log
        // line is written and nothing changes.
        if (App.newInfoBottomSheetExpanded || isBottomSheetExpanded) {
            Logger2.log("Clearing new info");
            boolean streamingEnabled = App.countryConfig.isFeatureEnabled(AppSetting.Streaming);
            SharedPreferences prefs = LifecycleScopes.getSharedPreferences(context, false);
            SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
            if (editor != null) {
                editor.putBoolean("previous_app_sensor_streaming", streamingEnabled);
                editor.apply();
            }
            SharedPreferences prefs2 = LifecycleScopes.getSharedPreferences(context, false);
            SharedPreferences.Editor editor2 = prefs2 != null ? prefs2.edit() : null;
            if (editor2 != null) {
                editor2.putBoolean("display_new_info_bottom_sheet", false);
                editor2.apply();
            }
            // apply updates the in-memory preferences at once, so receivers of this broadcast
            // already read the new values even before the disk write finishes.
            Intent uiAction = new Intent("update_bottom_sheet");
            LocalBroadcastManager.getInstance(context).sendBroadcast(uiAction);
            return;
        }
        Logger2.log("Can't clear new info bottom sheet because it has not been expanded yet");
    }
}
