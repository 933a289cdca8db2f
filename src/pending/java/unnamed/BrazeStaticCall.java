/*
 * Provider that, when invoked, passes its two stored strings to one of thirty static helpers in
 * the Braze SDK, chosen by the kind given at construction. The selected helper's result is
 * returned unchanged. Every branch passes firstArg before secondArg. Kind 29, any kind above it
 * and any negative kind reach the default branch.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.support.StringUtils;
import com.braze.support.WebContentUtils;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;

public final class BrazeStaticCall implements Provider {
    public final int kind;
    /**
     * Always sent as the first argument of the selected helper.
     */
    public final String firstArg;
    public final String secondArg;

    /**
     * Constructor parameter order differs from field order: str becomes firstArg, i becomes the
     * kind and str2 becomes secondArg. Callers must follow this order or the two strings arrive
     * swapped.
     */
    public BrazeStaticCall(String str, int i, String str2) {
        this.kind = i;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // The local names are crossed: str holds secondArg and str2 holds firstArg. Each call
        // below therefore still passes firstArg first.
        String str = this.secondArg;
        String str2 = this.firstArg;
        switch (i) {
            // Each case maps one kind to one fixed helper. Renumbering the cases changes which
            // helper an existing caller reaches, so the numbers must stay stable.
            case 0:
                return Braze.B(str2, str);
            case 1:
                return Braze.R(str2, str);
            case 2:
                return Braze.T0(str2, str);
            case 3:
                return Braze.R0(str2, str);
            case 4:
                return BrazeNotificationUtils.m0(str2, str);
            case 5:
                return BrazePushReceiver.Companion.d(str2, str);
            case 6:
                return InAppMessageHtmlBase.m(str2, str);
            case 7:
                return InAppMessageUserJavascriptInterface.p(str2, str);
            case 8:
                return InAppMessageUserJavascriptInterface.b(str2, str);
            case 9:
                return StringUtils.b(str2, str);
            case 10:
                return WebContentUtils.e(str2, str);
            case 11:
                return WebContentUtils.c(str2, str);
            case 12:
                return WebContentUtils.a(str2, str);
            case 13:
                return bo.app.a3.a(str2, str);
            case 14:
                return bo.app.f5.a(str2, str);
            case 15:
                return bo.app.f5.b(str2, str);
            case 16:
                return bo.app.gd.b(str2, str);
            case 17:
                return bo.app.gd.a(str2, str);
            case 18:
                return bo.app.hd.a(str2, str);
            case 19:
                return bo.app.hd.b(str2, str);
            case 20:
                return bo.app.hd.c(str2, str);
            case 21:
                return bo.app.k6.a(str2, str);
            case 22:
                return bo.app.m.a(str2, str);
            case 23:
                return bo.app.m.d(str2, str);
            case 24:
                return bo.app.m.b(str2, str);
            case 25:
                return bo.app.m.c(str2, str);
            case 26:
                return bo.app.p0.d(str2, str);
            case 27:
                return bo.app.p0.b(str2, str);
            case 28:
                return bo.app.p0.p(str2, str);
            // Catch-all for every kind not listed above, including out-of-range values.
            default:
                return bo.app.p0.n(str2, str);
        }
    }
}
