/*
 * Routes a two-argument callback (a dialog and an integer) to one of two behaviours chosen by
 * mode. Mode 0 treats target as an IPInsulinBrandSelectionFragment: it finishes the pen list
 * activity with scan results, pops back to the settings screen, or shows an error dialog. Any
 * other mode dismisses the dialog, clears the NFC scan flag and, if showError is set, opens the
 * home screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment;

import kotlin.Unit;

public final class DialogResultListener implements TwoArgInvoker {
    /**
     * Picks the branch in invoke: 0 for the insulin-brand flow, and any other value for the
     * dismiss-and-go-home flow.
     */
    public final int mode;
    /**
     * In mode 0, true takes the navigation path and false shows the error dialog. In other modes,
     * true also launches the home screen after dismissal.
     */
    public final boolean showError;
    /**
     * Cast to IPInsulinBrandSelectionFragment in mode 0 and to Context in other modes, so its
     * runtime type must match the mode.
     */
    public final Object target;
    /**
     * Cast to InsulinPenListActivity in mode 0; when it is null there, the scan results are not
     * delivered.
     */
    public final Activity activity;

    public DialogResultListener(boolean invalid, Object self, FragmentActivity activity, int useAddInsulin) {
        this.mode = useAddInsulin;
        this.showError = invalid;
        this.target = self;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        // Both casts throw ClassCastException if the caller passes other types.
        DialogInterface dialogInterface = (DialogInterface) p1;
        Integer n = (Integer) p2;
        switch (mode) {
            case 0:
                n.intValue();
                boolean invalid = this.showError;
                IPInsulinBrandSelectionFragment fragment = (IPInsulinBrandSelectionFragment) this.target;
                if (invalid) {
                    // scanResultsOrNull is called twice: once to pick the path and once to hand
                    // the results over.
                    boolean result = fragment.scanResultsOrNull() != null;
                    if (result) {
                        InsulinPenListActivity listActivity = (InsulinPenListActivity) this.activity;
                        if (listActivity != null) {
                            listActivity.finishWithScanResults(fragment.scanResultsOrNull());
                        }
                    } else {
                        // With no scan results, pops back to the IPSettingsFragment destination;
                        // false keeps that destination on the stack.
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.IPSettingsFragment, false);
                    }
                } else {
                    // The dialog is built, shown, and the shown instance is stored on the fragment
                    // through setErrorDialog.
                    fragment.setErrorDialog(PassingObjects.Dialog.ok(fragment.getActivity(), "Error storing new insulin",
                            "Please try again or with a different pen", R.drawable.ic_modal_caution,
                            new CancelAction(8)).show());
                }
                return Unit.INSTANCE;
            default:
                dialogInterface.dismiss();
                // Clears the shared App flag on every dismissal, whatever showError is.
                App.nfcScanChannelOpen = false;
                if (this.showError) {
                    Intent homeIntent = HomeIntents.createIntent(((Context) this.target));
                    Activity activity = this.activity;
                    ActivityLauncher.startLoggedActivity(homeIntent, activity, 1);
                }
                // Mode 0 returns Unit.INSTANCE, while other modes return null.
                return null;
        }
    }
}
