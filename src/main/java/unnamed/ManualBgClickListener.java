/*
 * Click handler for the manual BG screen's two buttons, chosen by kind. The save path validates on
 * the main thread, builds and inserts the reading on an io thread, then returns to the main thread
 * either to finish or to re-enable the button.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.ui.notes.ManualBgEntryActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.joda.time.DateTime;

/**
 * Kind 0 discards the entry. Kind 1 checks the typed value against NUMBER_PATTERN, marks the field
 * when it fails, and otherwise stores the reading for the screen's time and closes the screen.
 */
public final class ManualBgClickListener implements View.OnClickListener {
    public final ManualBgEntryActivity activity;
    public final int kind;

    public ManualBgClickListener(ManualBgEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Closes without setting a result, so nothing is stored.
            activity.finish();
            return;
        }
        // The text is trimmed first, so leading or trailing spaces do not fail the pattern check.
        String text = activity.numberInput.getText().toString().trim();
        if (!ManualBgEntryActivity.NUMBER_PATTERN.matcher(text).matches()) {
            activity.inputLayout.setError(activity.getString(R.string.manualBgInvalid));
            activity.inputLayout.setErrorIconDrawable(activity.errorIcon);
            return;
        }
        // Clears an earlier error once the value passes.
        activity.inputLayout.setError(null);
        // The button is disabled while the save runs, so a second tap cannot insert the reading
        // twice; it is re-enabled only on failure.
        activity.doneButton.setEnabled(false);
        // The time is read once here, so the background insert uses this value even if the
        // screen's time changes meanwhile.
        DateTime dateTime = activity.dateTime;
        Observable.fromCallable(() -> {
                    // The entity takes the same instant in three forms: local date-time, the
                    // DateTime itself and its zone. Any exception here, including one from
                    // parseInt, goes to the error handler below.
                    ManualBgEntity manualBg = new ManualBgEntity(dateTime.toLocalDateTime(), dateTime, dateTime.getZone(), Integer.parseInt(text));
                    ((NoteDataStore) activity.database).insertManualBg(manualBg);
                    return manualBg;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // RESULT_OK tells the calling screen that a reading was saved.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }, error -> {
                    // The screen stays open with the button enabled again, so the save can be
                    // tried again.
                    Logger2.error(error, "error saving BG");
                    activity.doneButton.setEnabled(true);
                });
    }
}
