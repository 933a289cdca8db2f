/*
 * Wraps a UriAction as a no-argument Kotlin function, so it can be passed wherever a Function0 is
 * expected.
 */
package unnamed;

import com.braze.ui.actions.UriAction;
import kotlin.jvm.functions.Function0;

public final class UriActionCallable implements Function0 {

    public final int kind;
    public final UriAction action;

    public UriActionCallable(UriAction action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    // Each kind delegates to a different UriAction helper
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return UriAction.k(action);
            case 1:
                return UriAction.e(action);
            // Any kind other than 0 or 1, including negative values, uses c.
            default:
                return UriAction.c(action);
        }
    }
}
