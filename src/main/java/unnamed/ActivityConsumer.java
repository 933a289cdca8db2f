/*
 * Sends an Rx value to one of several screen actions chosen by kind, casting target to the type
 * that kind expects. Only kind 0 reads the value itself; the other kinds act on each emission
 * whatever its value.
 */
package unnamed;

import android.nfc.Tag;
import android.view.View;

import com.torvodor.app.ui.settings.SettingsActivity;
import com.torvodor.app.ui.settings.SetupWizardActivity;
import com.torvodor.app.ui.widget.LoadingLayout;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * One consumer for several screens; kind picks the work: 0 enables the view while the value is
 * true, 2 runs the loading layout's retry action, 5 logs the scanned tag, 6 closes the settings
 * screen once its value is saved, 7 moves the setup wizard to the next page once saved.
 */
public final class ActivityConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ActivityConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) throws Throwable {
        switch (kind) {
            // Any value other than Boolean.TRUE, including null or a value that is not a Boolean,
            // disables the view.
            case 0:
                ((View) target).setEnabled(Boolean.TRUE.equals(value));
                return;
            case 2: {
                Action retry = ((LoadingLayout) target).retryAction;
                // When the layout has no retry action, the emission is ignored.
                if (retry != null) {
                    retry.run();
                }
                return;
            }
            case 5:
                AppLog.debug("[NFC] Scanning tag %s", ((Tag) target).toString());
                return;
            case 6:
                ((SettingsActivity) target).finish();
                return;
            case 7: {
                SetupWizardActivity wizard = (SetupWizardActivity) target;
                // Moves one page forward from the page current at the time of the emission: page 2
                // goes to 3. The new index is passed on as it is.
                wizard.navigateToPage(wizard.getCurrentPage() + 1);
                return;
            }
            // Kinds 1, 3 and 4, and any other kind not listed, fail at the first emission rather
            // than when the consumer is built.
            default:
                throw new IllegalArgumentException("No consumer of kind " + kind);
        }
    }
}
