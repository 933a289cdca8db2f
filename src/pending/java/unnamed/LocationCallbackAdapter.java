/*
 * Forwards a success value to one of three static helpers chosen by switchId. Cases 0 and 1 pass
 * the stored callback, cast to LocationResultCallback, to GooglePlayLocationUtils. Any other value
 * passes the callback and the value, cast to BrazeUser, to the in-app message interface helper.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.events.IValueCallback;
import com.braze.location.GooglePlayLocationUtils;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;
import kotlin.jvm.functions.Function1;

public final class LocationCallbackAdapter implements SuccessListener, IValueCallback {

    public final int switchId;
    public final Function1 callback;

    public LocationCallbackAdapter(int i, Function1 callback) {
        this.switchId = i;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {

        switch (switchId) {
            case 0: {
                GooglePlayLocationUtils.j((LocationResultCallback) callback, obj);
                break;
            }

            case 1: {
                GooglePlayLocationUtils.u((LocationResultCallback) callback, obj);
                break;
            }

            default: {
                InAppMessageUserJavascriptInterface.Companion.a(callback, (BrazeUser) obj);
                break;
            }
        }
    }
}
