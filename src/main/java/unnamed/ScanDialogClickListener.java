/*
 * Turns an OK press on one of the scan screen's dialogs into the next step of ScanSensorFragment,
 * chosen by the kind fixed at construction. The dialog and which arguments are never read, and
 * null is always returned.
 */
package unnamed;

import com.torvodor.app.core.App;

/**
 * OK button of the sensor scan screen's dialogs, chosen by kind: 0 the late-join message, after
 * which the user goes home; 1 the sensor-not-compatible error, which ends the scan; 2 the
 * alarms-unavailable message, after which the activation goes on as without it (vitamin C warning
 * where the country enables it, else home).
 */
public final class ScanDialogClickListener implements TwoArgInvoker {
    public final ScanSensorFragment fragment;
    public final int kind;

    public ScanDialogClickListener(ScanSensorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object dialog, Object which) {
        switch (kind) {
            case 0:
                fragment.launchHome();
                break;
            case 1:
                // The NFC scan channel flag is cleared before finishScan runs, so anything
                // finishScan reaches already sees the channel as closed.
                App.nfcScanChannelOpen = false;
                fragment.finishScan();
                break;
            // Kind 2 and any kind other than 0 or 1 land here.
            default:
                if (App.countryConfig.isFeatureEnabled(AppSetting.VitCWarningActivation)) {
                    fragment.showVitaminCOrHome();
                } else {
                    fragment.launchHome();
                }
                break;
        }
        return null;
    }
}
