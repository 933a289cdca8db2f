/*
 * Acts as an RxJava Consumer for VersionCheckActivity, with its role fixed by kind. One kind
 * continues the launch, and the others turn a failure into a dialog whose buttons are wired to
 * VersionCheckActionListener kinds 0, 1 and 2.
 */
package unnamed;

import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.AppError;
import com.torvodor.app.network.NetworkServiceImpl;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.VersionCheckActivity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

/**
 * Kind 0 ignores its input, clears the version-check flag and starts the provided intent; any
 * other kind expects a Throwable and shows an error.
 */
public final class VersionCheckConsumer implements Consumer {

    /**
     * The kind is fixed at construction, and every value other than 0 takes the error branch.
     */
    public final int kind;
    public final VersionCheckActivity activity;

    public VersionCheckConsumer(VersionCheckActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object anyValue) {
        switch (kind) {
            case 0: {
                // The check passed: the start goes on past the version check.
                ((PreferenceWriter) ((NetworkServiceImpl) activity.versionPresenter).versionOutdatedSetting).setValue(false);
                // The Intent comes from the activity's versionChecker provider, so the next screen
                // is whatever that provider supplies.
                activity.startActivity((Intent) activity.versionChecker.get());
                return;
            }
            default: {
                // Any input that is not a Throwable makes this cast throw.
                Throwable error = (Throwable) anyValue;
                AppError.Reason code = AppError.Companion.toReason(error);
                // Only an invalid version gets the OK/Cancel dialog, with listener kind 0 for OK
                // and kind 1 for Cancel.
                if (code == AppError.Reason.NS_INVALID_VERSION) {
                    VersionCheckActionListener okListener = new VersionCheckActionListener(activity, 0);
                    int titleRes = ColorSpace.getErrorTitle(code);
                    String message = ColorSpace.buildErrorMessage(activity, code, false);
                    int iconRes = ColorSpace.getErrorIcon(code);
                    // A title resource of 0 (no title) shows no title.
                    PassingObjects.Dialog.okCancel(activity, titleRes, message, iconRes, R.string.ok,
                            R.string.cancel, okListener::invoke, new VersionCheckActionListener(activity, 1)::invoke).show();
                } else {
                    // Every other reason falls back to the default network error dialog, whose
                    // close action uses listener kind 2.
                    VersionCheckActionListener closeListener = new VersionCheckActionListener(activity, 2);
                    NetworkErrorDialogs.showNetworkErrorDefault(activity, error, (dialog, which) -> {
                        closeListener.invoke(dialog, which);
                        // The callback is a Kotlin function, so it must return Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
        }
    }
}
