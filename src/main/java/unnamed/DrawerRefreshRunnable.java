/*
 * Runs one of six UI actions on target, cast to the type its kind needs. A target that does not
 * fit its kind throws ClassCastException, and an unknown kind throws IllegalArgumentException.
 * Kind 7 locks the BleManager, because other code may change its connection fields at the same
 * time. Every other kind acts on a single screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.BaseActivity2;
import com.torvodor.app.ui.common.LicenseCheckActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity;

/**
 * Work posted to the UI thread, chosen by kind: 17 acts on a finished licence check (a licensed
 * install goes on to the next launch screen, otherwise the check's failure is shown and the app
 * ends when it is dismissed); 19 refreshes the account items of the navigation drawer; 27 shows
 * the app's logo on the welcome page; 16 shows the pen wizard's scanning dialog while a pen is read,
 * which the scan's result closes; 6 closes, as a pen tap outside the wizard starts its scan, the
 * dose-sync progress dialog that an earlier scan without results left showing (a sync running
 * drops the tap before this); 7 is BleManager's retry: a new GATT connection to the
 * active sensor, unless one is open already.
 */
public final class DrawerRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DrawerRefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                BaseActivity2 activity = (BaseActivity2) this.target;
                // dismissSafely does nothing when the dialog is null or no longer showing, so this
                // may run after the dialog has already closed.
                DialogUtils.dismissSafely(activity.progressDialog, "progressDialogPenScan");
                break;
            }
            case 7: {
                BleManager manager = (BleManager) this.target;
                // Holding the manager's lock makes the null check and the assignment one step for
                // all code that locks it, so two retries cannot open two connections.
                synchronized (manager) {
                    if (manager.device != null && manager.gatt == null) {
                        // autoConnect true lets the system connect whenever the device comes into
                        // range, and TRANSPORT_LE asks for a Bluetooth LE link.
                        manager.gatt = manager.device.connectGatt(manager.app, true, manager.gattCallback, BluetoothDevice.TRANSPORT_LE);
                    }
                }
                break;
            }
            case 16: {
                InsulinPenWizardActivity wizard = (InsulinPenWizardActivity) this.target;
                // The dialog is kept on the wizard, so the scan's result can find and close it.
                wizard.setScanDialog(PassingObjects.Dialog.progress(wizard, false, R.string.loading).show());
                break;
            }
            case 17: {
                LicenseCheckActivity activity = (LicenseCheckActivity) this.target;
                // Boolean.TRUE.equals treats a result that is still null as not licensed.
                if (Boolean.TRUE.equals(activity.licenseValid)) {
                    activity.startActivity((Intent) activity.nextIntent.get());
                    // Finishing after the next screen starts removes this check from the back
                    // stack.
                    activity.finish();
                } else {
                    // The dialog cannot be cancelled, so it is left only through OK, which
                    // finishes the activity.
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.licenseCheckFailed)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                            .show();
                }
                break;
            }
            case 19: {
                NavigationDrawerActivity activity = (NavigationDrawerActivity) this.target;
                // The drawer's live menu is passed in, so the changed account items show at once.
                activity.updateAccountMenuItems(activity.navigationView.getMenu());
                break;
            }
            case 27:
                ((WelcomeTutorialFragment) this.target).logoView.setImageResource(R.drawable.logo_action);
                break;
            default:
                // Any kind not listed throws, so a caller must post only the kinds handled here.
                throw new IllegalArgumentException("No UI work of kind " + this.kind);
        }
    }
}
