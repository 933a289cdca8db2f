/*
 * Function1 callback bound to a WebViewActivity, with its behaviour picked by kind. Kind 0 treats
 * the argument as the clicked View: it runs the activity's back handling, then dismisses the
 * pending generic dialog if one is held. Any other kind treats the argument as a Throwable and
 * shows the default network error dialog only while the activity's shownUnrecoverableError flag is
 * false.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.types.Out;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WebViewCloseHandler implements Function1 {

    public final int kind;

    public final WebViewActivity activity;

    public WebViewCloseHandler(WebViewActivity webViewActivity, int n) {
        this.kind = n;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        WebViewActivity activity = this.activity;
        switch (this.kind) {
            default: {
                final Throwable t = (Throwable)o;
                final Out shownUnrecoverableError = activity.shownUnrecoverableError;
                // The flag is set before the dialog is shown, so further errors that arrive while
                // it is open do not open another dialog on top of it.
                if (!(Boolean) shownUnrecoverableError.value) {
                    activity.shownUnrecoverableError.value = Boolean.TRUE;
                    NetworkErrorDialogs.showNetworkErrorDefault(activity, t, new DialogClickHandler(19, activity));
                }
                return unit;
            }
            case 0: {
                final View view = (View)o;
                final WebViewActivity.Companion companion = WebViewActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "");
                Intrinsics.checkNotNullParameter(view, "");
                activity.onBackPressed();
                // The pending dialog is read only after onBackPressed has run; a null result means
                // there is nothing to dismiss.
                final PassingObjects.Dialog.Generic generic = (PassingObjects.Dialog.Generic)WebViewActivity.Companion.getPendingDialog().get();
                if (generic != null) {
                    generic.dismiss();
                }
                return unit;
            }
        }
    }

}
