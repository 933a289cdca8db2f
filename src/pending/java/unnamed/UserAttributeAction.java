/*
 * A Kotlin function object that applies a stored key and value to the BrazeUser it is invoked
 * with, choosing one of four static helpers by kind.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.ui.actions.brazeactions.steps.AddToCustomAttributeArrayStep;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;
import kotlin.jvm.functions.Function1;

public final  class UserAttributeAction implements Function1 {
    public final  int kind;
    public final  String key;
    public final  String value;

    /**
     * The constructor takes key, kind, value in that order, which differs from the field order.
     */
    public  UserAttributeAction(String key, int kind, String value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override // unnamed.CO
    public final  Object invoke(Object obj) {
        // Kind 0 routes to AddToCustomAttributeArrayStep.a, 1 and 2 to z and E on
        // InAppMessageUserJavascriptInterface, and any other value to C. Each helper receives the
        // key, the value, then the user.
        switch (this.kind) {
            case 0: {
                String key = this.key;
                // A non-null argument of any type other than BrazeUser fails this cast with
                // ClassCastException before any helper runs.
                BrazeUser user = (BrazeUser) obj;
                return AddToCustomAttributeArrayStep.a(key, this.value, user);
            }
            case 1: {
                String key = this.key;
                BrazeUser user = (BrazeUser) obj;
                return InAppMessageUserJavascriptInterface.z(key, this.value, user);
            }
            case 2: {
                String key = this.key;
                BrazeUser user = (BrazeUser) obj;
                return InAppMessageUserJavascriptInterface.E(key, this.value, user);
            }
            default: {
                String key = this.key;
                BrazeUser user = (BrazeUser) obj;
                return InAppMessageUserJavascriptInterface.C(key, this.value, user);
            }
        }
    }
}
