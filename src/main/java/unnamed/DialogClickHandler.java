/*
 * Packs many unrelated UI callbacks into one two-argument function: the type fixed at construction
 * picks a branch of invoke, and target is the object that branch acts on, cast to the exact class
 * that branch expects. Most branches treat first as the clicked DialogInterface and dismiss it or
 * close the target screen, some start another activity, and type 6 instead acts as a comparator
 * over chart data sets. A type paired with a target of the wrong class fails with
 * ClassCastException when invoked. Branches return Unit.INSTANCE, null, or an Integer for the
 * comparator.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import com.github.mikephil.charting.data.LineDataSet;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.account.AccountActivity;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.account.RegistrationActivity;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.common.DataMigrationActivity;
import com.torvodor.app.ui.common.LogoutActivity;
import com.torvodor.app.ui.common.WebViewActivity;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPContactNovoPenSupportFragment;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPInstructionForUseFragment;
import com.torvodor.app.ui.notes.NotesEntryActivity;
import com.torvodor.app.ui.reminders.ReminderListActivity;
import com.torvodor.app.ui.settings.SetupWizardActivity;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogClickHandler implements CoroutineFunction {

    /**
     * Selects the branch in invoke; any value without its own case, negatives included, runs the
     * default branch.
     */
    public final int type;
    /**
     * Receiver of the action; the class it must have depends on type, and for type 6 it is a Map
     * from data set to Boolean flag.
     */
    public final Object target;

    public DialogClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object unit = Unit.INSTANCE;
        Object owner = this.target;
        switch (this.type) {
            case 0:
                ((AccountActivity) owner).finish();
                return unit;
            case 1:
                DialogInterface dialog2 = (DialogInterface) first;
                dialog2.dismiss();
                // Skipping the account: the skip is tracked, the context is marked accountless and
                // the sign-out report preference is cleared before any navigation, then the
                // optional onSkip hook runs.
                AccountBenefitsActivity accountBenefitsActivity = (AccountBenefitsActivity) owner;
                accountBenefitsActivity.trackEvent("account_skipped");
                App.contextTracker.setAccountless(true);
                AppPrefs.setReportSignout(accountBenefitsActivity, false);
                Function0 function0 = accountBenefitsActivity.onSkip;
                if (function0 != null) {
                    function0.invoke();
                }
                // Clearing the task drops the account screens, so back from the setup wizard
                // cannot return to them.
                Intent setupIntent = new Intent(accountBenefitsActivity, SetupWizardActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                setupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityLauncher.startLoggedActivity(setupIntent, accountBenefitsActivity, 1);
                return unit;
            case 2:
                ((AppConfigurationDownloadActivity) owner).finish();
                return null;
            case 3:
                ((DataMigrationActivity) owner).finish();
                return null;
            case 4:
                ((DialogHost) owner).activity.finish();
                return null;
            case 5:
                DoNotDisturbTutorialActivity tutorialActivity = (DoNotDisturbTutorialActivity) owner;
                // The tutorial is marked completed before leaving for system settings, so it
                // counts as seen even if the user never comes back; the debug line reads the
                // preference back to confirm the write.
                AppPrefs.setAlarmTutorialCompletedOnce(tutorialActivity, true);
                Logger2.debug("Alarm Preference: " + PrefsReader.isAlarmTutorialCompleted(tutorialActivity));
                // Opens the system screen where the user grants Do Not Disturb access; the result
                // returns to the activity's onActivityResult under the request code passed below.
                Intent dndIntent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                Object[] objArr = {dndIntent};
                Logger2.debug("StartingActvity: %s", objArr);
                tutorialActivity.startActivityForResult(dndIntent, 45429);
                return unit;
            case 6:
                // Data sets flagged true in the map sort after unflagged ones.
                Map map = (Map) owner;
                // Both data sets are expected as keys of the map, since each looked-up Boolean is
                // unboxed directly.
                boolean firstFlag = (Boolean) map.get((LineDataSet) first);
                boolean secondFlag = (Boolean) map.get((LineDataSet) second);
                // Example: first unflagged and second flagged gives -1, so the unflagged set comes
                // first; equal flags give 0.
                int order = 0;
                if (firstFlag && !secondFlag) {
                    order = 1;
                } else if (!firstFlag && secondFlag) {
                    order = -1;
                }
                return order;
            case 7:
                ((DialogInterface) first).dismiss();
                ((IPAgreementFragment) owner).recordConsentResponse(false);
                return unit;
            case 8:
                ((Boolean) first).booleanValue();
                ((Boolean) second).booleanValue();
                // Closes this screen by popping the nearest navigation controller's back stack.
                NavHostFragment.findNavController((IPContactNovoPenSupportFragment) owner).popBackStack();
                return unit;
            case 9:
                ((Boolean) first).booleanValue();
                ((Boolean) second).booleanValue();
                // Same back-stack pop as the previous branch, for the instructions screen.
                NavHostFragment.findNavController((IPInstructionForUseFragment) owner).popBackStack();
                return unit;
            case 10:
                InsulinPenWizardActivity insulinPenWizardActivity = (InsulinPenWizardActivity) owner;
                // The extra goes onto the activity's own current intent before back is triggered,
                // so it is already present when back handling runs.
                insulinPenWizardActivity.getIntent().putExtra("EXTRA_GO_HOME_ON_BACK", true);
                insulinPenWizardActivity.onBackPressed();
                return unit;
            case 11:
                DialogInterface dialog7 = (DialogInterface) first;
                dialog7.dismiss();
                LogoutActivity logoutActivity = (LogoutActivity) owner;
                // The logout screen is finished first, and Home is built from the application
                // context while the activity is passed separately to the launcher.
                logoutActivity.finish();
                ActivityLauncher.startLoggedActivity(new Intent(logoutActivity.getApplicationContext(), HomeActivity.class), logoutActivity, 1);
                return unit;
            case 12:
                ((NameAndBirthDateActivity) owner).submitDetails();
                return null;
            case 13:
                Activity activity = (Activity) owner;
                PassingObjects.ActivitySource activitySource = PassingObjects.ActivitySource.NONE;
                // Builds the login intent carrying the already-registered message and no activity
                // source, then starts it for a result with request code 0.
                Intent loginIntent = AccountLoginIntents.createIntent(activity, R.string.accountAlreadyRegisteredErrorMessage, activitySource);
                Object[] objArr2 = {loginIntent};
                Logger2.debug("StartingActivity: %s", objArr2);
                if (activity != null) {
                    activity.startActivityForResult(loginIntent, 0);
                }
                return unit;
            case 14:
                ((NotesEntryActivity) owner).finish();
                return null;
            case 15:
                RegistrationActivity registrationActivity = (RegistrationActivity) owner;
                // The agreement flag is set before register runs, and the optional
                // changeUserAction hook is invoked only afterwards.
                registrationActivity.setAgreementAccepted(true);
                registrationActivity.register();
                Function0 function02 = registrationActivity.changeUserAction;
                if (function02 != null) {
                    function02.invoke();
                }
                return unit;
            case 16:
                ReminderListActivity reminderListActivity = (ReminderListActivity) owner;
                Intent settingsIntent = new Intent();
                // APP_NOTIFICATION_SETTINGS with the package extra opens this app's own
                // notification settings page rather than the global list.
                settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", reminderListActivity.getPackageName());
                ActivityLauncher.startLoggedActivity(settingsIntent, reminderListActivity, 1);
                return null;
            case 17:
                DialogInterface dialog12 = (DialogInterface) first;
                dialog12.dismiss();
                ((StreamingInformationFragment) owner).isDialogShown = false;
                return unit;
            case 18:
                // The web client may have no activity attached, in which case nothing is finished.
                Activity webActivity = ((ErrorAwareWebClient) owner).getActivity();
                if (webActivity != null) {
                    webActivity.finish();
                }
                return unit;
            default:
                ((Integer) second).intValue();
                ((WebViewActivity) owner).finish();
                return unit;
        }
    }
}
