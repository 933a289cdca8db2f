/*
 * Handles clicks for the buttons of several bottom sheets owned by an InfoSheetSettings, with
 * index picking the action. Indexes 0, 1, 3, 6 and 7 close a sheet, while 2, 4, 5 and any other
 * index open a tutorial or scan screen. Closing branches record the dismissal in preferences and
 * hide the sheet's own layout along with the shared sensorSheetContainer, skipping any view field
 * that is null. Tutorial branches build the intent from the clicked view's context and launch it
 * from sheet.hostActivity. Branches 0 and 6 also send a local update_bottom_sheet broadcast after
 * hiding their views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvodor.app.core.App;
import com.torvodor.app.ui.help.AutomaticGlucoseTutorialActivity;

public final class InfoSheetClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values outside 0 to 7 fall through to the sensor activation
     * tutorial branch.
     */
    public final int index;
    public final InfoSheetSettings sheet;

    public InfoSheetClickListener(final InfoSheetSettings info2, final int index) {
        this.index = index;
        this.sheet = info2;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            case 7: {
                final InfoSheetSettings sheet = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Manually closing new sensor activation bottom sheet");
                // The sheet is marked as displayed before its views are hidden, so it is recorded
                // as seen even when successSheet and sensorSheetContainer are null.
                AppPrefs.setSensorActivationBottomSheetDisplayed(view.getContext());
                final CoordinatorLayout activationLayout = sheet.successSheet;
                if (activationLayout != null) {
                    activationLayout.setVisibility(View.GONE);
                }
                final View sheetView = sheet.sensorSheetContainer;
                if (sheetView != null) {
                    sheetView.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 6: {
                final InfoSheetSettings sheet2 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet2, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Manually closing scan to new info bottom sheet");
                // The new-info flag is cleared through the host activity's base context, not the
                // view's context.
                InfoSheetSettings.Companion.clearNewInfo(sheet2.hostActivity.getBaseContext(), true);
                final CoordinatorLayout newInfoLayout = sheet2.newInfoSheet;
                if (newInfoLayout != null) {
                    newInfoLayout.setVisibility(View.GONE);
                }
                final View sheetView2 = sheet2.sensorSheetContainer;
                if (sheetView2 != null) {
                    sheetView2.setVisibility(View.GONE);
                }
                // Closing this sheet also switches off the app-wide App.verboseLogging flag.
                App.verboseLogging = false;
                // After the views are hidden, an update_bottom_sheet intent is sent through
                // the local broadcast manager so the change is announced.
                final Intent intent = new Intent("update_bottom_sheet");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                break;
            }
            case 5: {
                final InfoSheetSettings sheet3 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet3, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Navigating to tutorial from new info bottom sheet");
                // The intent uses the clicked view's context, but the activity is started from
                // hostActivity, and only after the new-info flag is cleared.
                final Intent defaultIntent = AutomaticGlucoseTutorialActivity.defaultIntent(view.getContext(), false);
                NullChecks.checkNotNullExpressionValue((Object)defaultIntent, "defaultIntent(v.context, true, false, false)");
                InfoSheetSettings.Companion.clearNewInfo(sheet3.hostActivity.getBaseContext(), true);
                sheet3.hostActivity.startActivity(defaultIntent);
                break;
            }
            case 4: {
                final InfoSheetSettings sheet4 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet4, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Navigating to tutorial from late join bottom sheet");
                final Intent defaultIntent2 = AutomaticGlucoseTutorialActivity.defaultIntent(view.getContext(), false);
                NullChecks.checkNotNullExpressionValue((Object)defaultIntent2, "defaultIntent(v.context, true, false, false)");
                final Context context = view.getContext();
                NullChecks.checkNotNullExpressionValue((Object)context, "v.context");
                // The late-join serial is recorded before navigating, the same step the close
                // button in branch 3 performs.
                sheet4.recordLateJoinSerial(context);
                InfoSheetSettings.Companion.clearNewInfo(sheet4.hostActivity.getBaseContext(), true);
                sheet4.hostActivity.startActivity(defaultIntent2);
                break;
            }
            case 3: {
                final InfoSheetSettings sheet5 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet5, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Manually closing scan to late join bottom sheet");
                final Context context2 = view.getContext();
                NullChecks.checkNotNullExpressionValue((Object)context2, "v.context");
                sheet5.recordLateJoinSerial(context2);
                // Only lateJoinSheet and the shared container are hidden, and this branch sends no
                // broadcast.
                final CoordinatorLayout lateJoinLayout = sheet5.lateJoinSheet;
                if (lateJoinLayout != null) {
                    lateJoinLayout.setVisibility(View.GONE);
                }
                final View sheetView3 = sheet5.sensorSheetContainer;
                if (sheetView3 != null) {
                    sheetView3.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 2: {
                final InfoSheetSettings sheet6 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet6, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Navigating to scan sensor tutorial from scan to back fill bottom sheet");
                // hostActivity both supplies the context for the scan intent and launches the
                // screen. The last argument, 1, is passed unchanged to
                // ActivityLauncher.startLoggedActivity.
                final Activity parentActivity2 = sheet6.hostActivity;
                final Context baseContext = parentActivity2.getBaseContext();
                NullChecks.checkNotNullExpressionValue((Object)baseContext, "parentActivity.baseContext");
                // Opens the scan sensor tutorial built from the activity's base context. The
                // sheet's views are not hidden here.
                ActivityLauncher.startLoggedActivity(AppHelpers.scanSensorIntent(baseContext), parentActivity2, 1);
                break;
            }
            case 1: {
                final InfoSheetSettings sheet7 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet7, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Manually closing scan to back fill bottom sheet");
                final Context baseContext2 = sheet7.hostActivity.getBaseContext();
                NullChecks.checkNotNullExpressionValue((Object)baseContext2, "context");
                // The prompted gap end is reset to 0 on every close, whether or not the prompt was
                // showing.
                AppPrefs.setScanToBackfillPromptedForGapEnd(baseContext2, 0L);
                final SharedPreferences preferences = LifecycleScopes.getPreferences(baseContext2, false);
                // The should-display flag must be read before
                // setScanToBackfillShouldDisplay(false) clears it; in the reverse order,
                // logBackfillViewed would never run. A null preferences object skips the log.
                if (preferences != null && preferences.getBoolean("scan_to_backfill_should_display", false)) {
                    sheet7.logBackfillViewed();
                }
                AppPrefs.setScanToBackfillShouldDisplay(baseContext2, false);
                // dimOverlay is hidden only when overlayEnabled is set; otherwise its visibility
                // is left as it is.
                if (sheet7.overlayEnabled) {
                    final View scanHintView = sheet7.dimOverlay;
                    if (scanHintView != null) {
                        scanHintView.setVisibility(View.GONE);
                    }
                }
                final View sheetView4 = sheet7.sensorSheetContainer;
                if (sheetView4 != null) {
                    sheetView4.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 0: {
                final InfoSheetSettings sheet8 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet8, "this$0");
                Context context3;
                // Unlike the other branches, this one accepts a null view. The views are still
                // hidden, and only the broadcast, which needs a context, is skipped.
                if (view != null) {
                    context3 = view.getContext();
                }
                else {
                    context3 = null;
                }
                final View sheetView5 = sheet8.sensorSheetContainer;
                if (sheetView5 != null) {
                    sheetView5.setVisibility(View.GONE);
                }
                final CoordinatorLayout mainLayout = sheet8.backfillSheet;
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.GONE);
                }
                if (context3 != null) {
                    InfoSheetSettings.Companion.getClass();
                    final Intent intent2 = new Intent("update_bottom_sheet");
                    LocalBroadcastManager.getInstance(context3).sendBroadcast(intent2);
                    break;
                }
                break;
            }
            default: {
                final InfoSheetSettings sheet9 = this.sheet;
                NullChecks.checkNotNullParameter((Object)sheet9, "this$0");
                NullChecks.checkNotNullParameter((Object)view, "v");
                Logger2.log("Navigating to tutorial from sensor activation bottom sheet");
                final Intent defaultIntent3 = AutomaticGlucoseTutorialActivity.defaultIntent(view.getContext(), false);
                NullChecks.checkNotNullExpressionValue((Object)defaultIntent3, "defaultIntent(v.context, true, false, false)");
                // Like branch 7, this marks the sensor activation sheet as displayed. It then
                // clears new info before starting the tutorial from hostActivity.
                AppPrefs.setSensorActivationBottomSheetDisplayed(view.getContext());
                InfoSheetSettings.Companion.clearNewInfo(sheet9.hostActivity.getBaseContext(), true);
                sheet9.hostActivity.startActivity(defaultIntent3);
                break;
            }
        }
    }
}
