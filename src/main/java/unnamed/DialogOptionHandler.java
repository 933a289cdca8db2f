/*
 * Two-argument dialog callback that ends a sensor scan once a dialog button is chosen. Every mode
 * may first open the home screen, then clears the global App.nfcScanChannelOpen flag and calls
 * finishScan on the fragment. The mode fixed at construction picks the variant: mode 0 also resets
 * the stored error condition to NONE, mode 1 does only the shared steps, and any other mode also
 * dismisses the dialog itself.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.core.App;
import com.torvodor.app.types.ErrorCondition;
import com.torvodor.app.ui.HomeActivity;

public final class DialogOptionHandler implements TwoArgInvoker {
	public final int mode;
	public final ScanSensorFragment activity;
	public final boolean openHome;
	public final Context context;

	public DialogOptionHandler(int mode, ScanSensorFragment activity, FragmentActivity host, boolean openHome) {
		this.mode = mode;
		this.activity = activity;
		this.openHome = openHome;
		this.context = host;
	}

	@Override
	public final Object invoke(Object first, Object second) {
		int mode = this.mode;
		DialogInterface dialog = (DialogInterface) first;
		Integer which = (Integer) second;
		// Both arguments are cast before the switch, so a caller passing anything other than a
		// DialogInterface and an Integer fails with ClassCastException in every mode, even though
		// only the default branch uses the dialog.
		switch(mode) {
			case 0: {
				ScanSensorFragment fragment = this.activity;
				fragment.getClass();
				boolean openHome = this.openHome;
				Context context = this.context;
				if(openHome) {
					HomeActivity.Companion.getClass();
					fragment.startActivity(HomeIntents.createIntent(context));
				}
				App.nfcScanChannelOpen = false;
				// Only mode 0 writes the error condition, stamping the reset with
				// Clock.now().getTime().
				AppPrefs.setErrorCondition(context, ErrorCondition.NONE, Clock.now().getTime());
				fragment.finishScan();
				return(null);
			}
			case 1: {
				ScanSensorFragment fragment = this.activity;
				fragment.getClass();
				if(this.openHome) {
					HomeActivity.Companion.getClass();
					fragment.startActivity(HomeIntents.createIntent(this.context));
				}
				App.nfcScanChannelOpen = false;
				fragment.finishScan();
				return(null);
			}
			default: {
				ScanSensorFragment fragment = this.activity;
				fragment.getClass();
				if(this.openHome) {
					HomeActivity.Companion.getClass();
					fragment.startActivity(HomeIntents.createIntent(this.context));
				}
				// Only this branch calls dismiss; modes 0 and 1 never dismiss the dialog.
				dialog.dismiss();
				App.nfcScanChannelOpen = false;
				fragment.finishScan();
				return(null);
			}
		}
	}
}
