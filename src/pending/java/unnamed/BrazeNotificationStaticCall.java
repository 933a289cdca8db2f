/*
 * Serves as a Provider whose invoke makes one Braze SDK call chosen by the index fixed at
 * construction, and returns whatever that call returns. Indexes 0 and 1 reach the location
 * classes, 2 to 8 the notification action utilities, 9 to 11 the notification factory, 12 and 13
 * the payload companion, and 14 onward the style factory. Because the index never changes, each
 * instance makes the same call on every invoke, so one class can stand in for many distinct
 * providers.
 */
package unnamed;

import com.braze.location.BrazeInternalLocationApi;
import com.braze.models.outgoing.BrazeLocation;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationFactory;
import com.braze.push.BrazeNotificationStyleFactory;

public final class BrazeNotificationStaticCall implements Provider {
    /**
     * Picks the branch in invoke; only 0 to 28 have their own case.
     */
    public final int index;

    public BrazeNotificationStaticCall(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        switch (i) {
            case 0:
                return BrazeInternalLocationApi.h();
            case 1:
                return BrazeLocation.b();
            case 2:
                return BrazeNotificationActionUtils.i();
            case 3:
                return BrazeNotificationActionUtils.b();
            case 4:
                return BrazeNotificationActionUtils.g();
            case 5:
                return BrazeNotificationActionUtils.c();
            case 6:
                return BrazeNotificationActionUtils.e();
            case 7:
                return BrazeNotificationActionUtils.f();
            case 8:
                return BrazeNotificationActionUtils.d();
            case 9:
                return BrazeNotificationFactory.a();
            case 10:
                return ((BrazeNotificationFactory.Companion) null).b();
            case 11:
                return ((BrazeNotificationFactory.Companion) null).c();
            case 12:
                return BrazeNotificationPayload.Companion.h();
            case 13:
                return BrazeNotificationPayload.Companion.e();
            case 14:
                return ((BrazeNotificationStyleFactory.Companion) null).s();
            case 15:
                return ((BrazeNotificationStyleFactory.Companion) null).d();
            case 16:
                return ((BrazeNotificationStyleFactory.Companion) null).e();
            case 17:
                return ((BrazeNotificationStyleFactory.Companion) null).h();
            case 18:
                return ((BrazeNotificationStyleFactory.Companion) null).k();
            case 19:
                return ((BrazeNotificationStyleFactory.Companion) null).q();
            case 20:
                return ((BrazeNotificationStyleFactory.Companion) null).o();
            case 21:
                return ((BrazeNotificationStyleFactory.Companion) null).j();
            case 22:
                return ((BrazeNotificationStyleFactory.Companion) null).a();
            case 23:
                return ((BrazeNotificationStyleFactory.Companion) null).b();
            case 24:
                return ((BrazeNotificationStyleFactory.Companion) null).u();
            case 25:
                return ((BrazeNotificationStyleFactory.Companion) null).p();
            case 26:
                return ((BrazeNotificationStyleFactory.Companion) null).i();
            case 27:
                return ((BrazeNotificationStyleFactory.Companion) null).f();
            case 28:
                return ((BrazeNotificationStyleFactory.Companion) null).c();
            // Every value outside 0 to 28, negatives included, lands here, so a bad index does not
            // throw at the switch but quietly selects this call.
            default:
                return ((BrazeNotificationStyleFactory.Companion) null).g();
        }
    }
}
