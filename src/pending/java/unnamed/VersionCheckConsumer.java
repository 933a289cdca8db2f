package unnamed;

import android.content.Intent;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.VersionCheckActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 0 ignores its input and starts the provided intent; any other kind expects a Throwable and
 * shows an error.
 */
public final class VersionCheckConsumer implements Consumer {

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
                activity.startActivity((Intent) activity.intentProvider.get());
                return;
            }
            default: {
                // A value that is not a Throwable throws ClassCastException here.
                Throwable error = (Throwable) anyValue;
                ErrorCode code = ErrorCodeResolver.resolve(error);
                // An outdated app version gets its own dialog; other errors use the common handler
                if (code == ErrorCode.NS_INVALID_VERSION) {
                    // Listener kind 0 is the OK action, 1 the cancel action, and 2 goes to the
                    // common error handler.
                    VersionCheckDialogListener okListener = new VersionCheckDialogListener(activity, 0);
                    int titleRes = ErrorMessages.getTitleRes(code);
                    String message = ErrorMessages.getMessage(activity, code, false);
                    int iconRes = ErrorMessages.getIconRes(code);
                    PassingObjects.Dialog.okCancel(activity, activity.getString(titleRes), message, iconRes, R.string.ok,
                            R.string.cancel, okListener, new VersionCheckDialogListener(activity, 1)).show();
                } else {
                    ErrorHandler.handle(activity, error, new VersionCheckDialogListener(activity, 2));
                }
                return;
            }
        }
    }
}
