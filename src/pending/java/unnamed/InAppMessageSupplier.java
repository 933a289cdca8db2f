/*
 * Dispatches to one of thirty static no-argument methods on in-app message model, view and
 * JavaScript interface classes, chosen by the methodIndex fixed at construction, and returns that
 * method's result as an Object. Each index makes a separate supplier, so one class stands in for
 * many small lambdas.
 */
package unnamed;

import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;
import com.braze.ui.inappmessage.views.InAppMessageFullView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;
import com.braze.ui.inappmessage.views.InAppMessageImageView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.braze.ui.inappmessage.views.InAppMessageModalView;
import com.braze.ui.inappmessage.views.InAppMessageSlideupView;
import kotlin.jvm.functions.Function0;

public final class InAppMessageSupplier implements Function0 {
    /**
     * Read on every invoke; indices 0 to 28 each have their own case, and all other values share
     * the default.
     */
    public final int methodIndex;

    public InAppMessageSupplier(int methodIndex) {
        this.methodIndex = methodIndex;
    }

    @Override
    public final Object invoke() {
        // Indices are grouped by class: 0 to 1 InAppMessageControl, 2 to 4 InAppMessageFullView, 5
        // to 7 InAppMessageHtmlBase, 8 to 14 InAppMessageHtmlBaseView, 15 to 16 its
        // messageWebView$7 class, 17 to 18 InAppMessageImageView, 19 to 22
        // InAppMessageImmersiveBase, 23 to 24 InAppMessageImmersiveBaseView, 25
        // InAppMessageModalView, 26 to 27 InAppMessageSlideup, 28 InAppMessageSlideupView.
        switch (this.methodIndex) {
            // Inserting or renumbering a case changes what every instance built with a later index
            // calls, so indices must stay stable.
            case 0:
                return InAppMessageControl.k();
            case 1:
                return InAppMessageControl.n();
            case 2:
                return InAppMessageFullView.i();
            case 3:
                return InAppMessageFullView.f();
            case 4:
                return InAppMessageFullView.h();
            case 5:
                return InAppMessageHtmlBase.l();
            case 6:
                return InAppMessageHtmlBase.k();
            case 7:
                return InAppMessageHtmlBase.o();
            case 8:
                return InAppMessageHtmlBaseView.b();
            case 9:
                return InAppMessageHtmlBaseView.i();
            case 10:
                return InAppMessageHtmlBaseView.a();
            case 11:
                return InAppMessageHtmlBaseView.f();
            case 12:
                return InAppMessageHtmlBaseView.g();
            case 13:
                return InAppMessageHtmlBaseView.e();
            case 14:
                return InAppMessageHtmlBaseView.h();
            case 15:
                return InAppMessageHtmlBaseView$messageWebView$7.b();
            case 16:
                return InAppMessageHtmlBaseView$messageWebView$7.a();
            case 17:
                return InAppMessageImageView.a();
            case 18:
                return InAppMessageImageView.b();
            case 19:
                return InAppMessageImmersiveBase.m();
            case 20:
                return InAppMessageImmersiveBase.l();
            case 21:
                return InAppMessageImmersiveBase.n();
            case 22:
                return InAppMessageImmersiveBase.k();
            case 23:
                return InAppMessageImmersiveBaseView.d();
            case 24:
                return InAppMessageImmersiveBaseView.e();
            case 25:
                return InAppMessageModalView.g();
            case 26:
                return InAppMessageSlideup.l();
            case 27:
                return InAppMessageSlideup.k();
            case 28:
                return InAppMessageSlideupView.a();
            // Catches every other value, negatives included, so an out-of-range index calls
            // InAppMessageUserJavascriptInterface.n() without any error.
            default:
                return InAppMessageUserJavascriptInterface.n();
        }
    }
}
