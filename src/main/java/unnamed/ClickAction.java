/*
 * Click callback for the rows of the pen-scan sheet. It closes the sheet, then starts the chosen
 * list screen through ActivityLauncher with the sheet's activity as host.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.logbook.LogbookListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of the pen-scan bottom sheet: kind 0 (insulin) opens the pen list, kind 1 (logbook) the
 * logbook. The sheet closes first.
 */
public final class ClickAction implements Function1<Object, Unit> {
    public final DialogFragment fragment;
    public final int kind;

    public ClickAction(DialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object item) {
        // A sheet already detached from its context ignores the click, because no Intent can be
        // built without one.
        if (fragment.getContext() == null) {
            return Unit.INSTANCE;
        }
        // Any kind other than 0 opens the logbook list.
        Intent intent = new Intent(fragment.getContext(), kind == 0 ? InsulinPenListActivity.class : LogbookListActivity.class);
        // The activity is fetched before dismiss, so the launch still has a host after the sheet
        // is gone.
        android.app.Activity activity = fragment.requireActivity();
        fragment.dismiss();
        ActivityLauncher.startLoggedActivity(intent, activity, 1);
        return Unit.INSTANCE;
    }
}
