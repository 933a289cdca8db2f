/*
 * Defers one single-string call until invoke runs: kind picks one of 30 branches and value is the
 * only argument. The branches forward to methods of seven com.braze classes and return what the
 * callee returns. Kinds outside 0 to 28 all take the default.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeLogger;

public final class StringArgumentLambda implements Provider {
    public final int kind;
    public final String value;

    public StringArgumentLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Nothing is cached, so each invoke makes the call again.
     */
    @Override
    public final Object invoke() {
            switch (kind) {
                // Kinds 0 through 5 forward to six BrazeLogger methods.
                case 0:
                    return BrazeLogger.f(value);
                case 1:
                    return BrazeLogger.h(value);
                case 2:
                    return BrazeLogger.d(value);
                case 3:
                    return BrazeLogger.g(value);
                case 4:
                    return BrazeLogger.a(value);
                case 5:
                    return BrazeLogger.c(value);
                // Kinds 6 and 7 go to BrazeNotificationActionUtils.
                case 6:
                    return BrazeNotificationActionUtils.k(value);
                case 7:
                    return BrazeNotificationActionUtils.j(value);
                case 8:
                    BrazeNotificationStyleFactory.Companion companion = null;
                    return companion.n(value);
                // Kinds 9 through 14 go to six BrazeNotificationUtils methods.
                case 9:
                    return BrazeNotificationUtils.z(value);
                case 10:
                    return BrazeNotificationUtils.S(value);
                case 11:
                    return BrazeNotificationUtils.d(value);
                case 12:
                    return BrazeNotificationUtils.n(value);
                case 13:
                    return BrazeNotificationUtils.w(value);
                case 14:
                    return BrazeNotificationUtils.I(value);
                case 15:
                    return BrazeProperties.d(value);
                // Kinds 16 to 18 use the push receiver's companion object.
                case 16:
                    return BrazePushReceiver.Companion.p(value);
                case 17:
                    return BrazePushReceiver.Companion.f(value);
                case 18:
                    return BrazePushReceiver.Companion.l(value);
                // Kinds 19 to 28 and the default all go to BrazeUser, eleven methods in all.
                case 19:
                    return BrazeUser.k(value);
                case 20:
                    return BrazeUser.e(value);
                case 21:
                    return BrazeUser.N(value);
                case 22:
                    return BrazeUser.d(value);
                case 23:
                    return BrazeUser.H(value);
                case 24:
                    return BrazeUser.M(value);
                case 25:
                    return BrazeUser.t(value);
                case 26:
                    return BrazeUser.b(value);
                case 27:
                    return BrazeUser.P(value);
                case 28:
                    return BrazeUser.p(value);
                // Negative kinds and any kind above 28 land here.
                default:
                    return BrazeUser.Q(value);
            }
        }
}
