/*
 * Handles clicks for four screens, choosing the action by mode. In mode 0 it validates an 8-digit
 * case number and an 8-digit verification code against a check-digit table, then either queues the
 * troubleshooting upload and closes the screen or clears the inputs and shows an error. Modes 1
 * and 2 subscribe to the current fragment's observable on the main thread and keep the
 * subscription on the activity. Any other mode records that the new-feature page was seen and
 * launches the activity's provided intent as a fresh task.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.app.JobIntentService;

import com.jaldalin.app.cn.R;
import com.torvodor.app.services.SendTroubleshootingDataService;
import com.torvodor.app.ui.common.BaseActivity2;
import com.torvodor.app.ui.help.SendTroubleshootingDataActivity;
import com.torvodor.app.ui.settings.SettingsActivity;
import com.torvodor.app.ui.settings.SetupWizardActivity;
import com.torvodor.app.ui.streaming.StreamingFeatureUpdateActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class DispatchingClickListener implements View.OnClickListener {
  public final BaseActivity2 target;
  public final int mode;
  
  /* Mode 0: SendTroubleshootingDataActivity, 1: SettingsActivity, 2: SetupWizardActivity, any other: StreamingFeatureUpdateActivity */
  public DispatchingClickListener(BaseActivity2 target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override public final void onClick(View view) {
    switch(mode) {
      case 0: {
        final SendTroubleshootingDataActivity activity = (SendTroubleshootingDataActivity)target;
        final String caseNumber = activity.caseNumberInput.getText().toString();
        final String verificationCode = activity.verificationCodeInput.getText().toString();
        int state = 0;
        state_parse: {
          // Each failed check breaks out to the shared error handling below, so a bad length, a
          // non-numeric string and a failed checksum all look the same to the user.
          if (caseNumber.length() != 8) {
            break state_parse;
          }

          long caseNumberValue;
          try {
            caseNumberValue = Long.parseLong(caseNumber);
          } catch (NumberFormatException e) {
            break state_parse;
          }

          if (verificationCode.length() != 8) {
            break state_parse;
          }

          long verificationCodeValue;
          try {
            verificationCodeValue = Long.parseLong(verificationCode);
          } catch (NumberFormatException e) {
            break state_parse;
          }

          // The case number fills the high eight decimal digits and the code the low eight, e.g.
          // 12345678 and 87654321 give 1234567887654321. The largest value, 9999999999999999, fits
          // in a long.
          final long combined = caseNumberValue * 100000000L + verificationCodeValue;
          final ArrayList<Integer> digits = new ArrayList<Integer>();
          
          long n = combined;
          // Digits come out least significant first, and extraction stops when n reaches 0, so
          // leading zeros of the case number are never fed to the table.
          while (n > 0L) {
            final int digit = (int)(n % 10L);
            n /= 10L;
            digits.add(digit);
          }
          
          // Runs the digits through the check table; a valid code ends in state 0.
          Collections.reverse(digits);
          final Iterator<Integer> iterator = digits.iterator();
          while (iterator.hasNext()) {
            n = iterator.next();
            // Each digit from 0 to 9 is a column index into the current state's row, so the final
            // state depends on every digit and on their order.
            state = SendTroubleshootingDataActivity.checkDigitTable[state][(int)n];
          }
          if (state == 0) {
            final int stableFlag = SendTroubleshootingDataService.stableFlag;
            final Intent intent = new Intent(activity, SendTroubleshootingDataService.class);
            intent.putExtra("caseNumber", caseNumber);
            intent.putExtra("verificationCode", verificationCode);
            // Only the raw strings are sent, under the extras "caseNumber" and "verificationCode",
            // with job id 1004.
            JobIntentService.enqueueWork(activity, SendTroubleshootingDataService.class, 1004, intent);
            activity.finish();
            return;
          }
        }
        // Both fields are emptied and the layout shows the typo error with the error icon.
        activity.caseNumberInput.setText("");
        activity.verificationCodeInput.setText("");
        activity.inputLayout.setError(activity.getString(R.string.logUploadErrorTypo));
        activity.inputLayout.setErrorIconDrawable(activity.errorIcon);
        return;
      }
      case 1: {
        final SettingsActivity settingsActivity = (SettingsActivity)target;
        // Keeping the disposable on the activity lets the activity manage the subscription; the
        // result is handled by ActivityConsumer in mode 6.
        settingsActivity.pendingDisposable = settingsActivity.settingFragment.observe().observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ActivityConsumer(6, settingsActivity));
        return;
      }
      case 2: {
        final SetupWizardActivity wizardActivity = (SetupWizardActivity)target;
        // Same flow as the settings case, but the consumer runs in mode 7.
        wizardActivity.pendingSubscription = wizardActivity.currentFragment.observe().observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ActivityConsumer(7, wizardActivity));
        return;
      }
      default: {
        final int stableFlag = StreamingFeatureUpdateActivity.stableFlag;
        final StreamingFeatureUpdateActivity activity = (StreamingFeatureUpdateActivity)target;
        NullChecks.requireNotNull(activity, "this$0");
        final SharedPreferences preferences = LifecycleScopes.getPreferences(view.getContext(), false);
        SharedPreferences.Editor edit;
        // With no preferences the flag write is skipped, but the launch below still runs.
        if (preferences != null) {
          edit = preferences.edit();
        }
        else {
          edit = null;
        }
        if (edit != null) {
          edit.putBoolean("seen_new_feature_page_during_update", true);
          edit.apply();
        }
        final LazyValue intentProvider = activity.intentProvider;
        if (intentProvider != null) {
          final Intent intent = (Intent)intentProvider.get();
          if (intent != null) {
            // NEW_TASK together with CLEAR_TASK makes the launched activity the root of a fresh
            // task and drops the existing back stack. If the provider or its intent is null,
            // nothing is launched.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityLauncher.startLoggedActivity(intent, activity, 1);
            return;
          }
        }
        return;
      }
    }
  }
}
