/*
 * Wraps a string argument and a case index as a one-argument function. Given a BrazeUser, it calls
 * one fixed static helper with the argument and that user and returns the helper's result.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep;
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;

/**
 * Applies the user action selected by {@code index} to a {@link BrazeUser} with the stored argument.
 */
public final class BrazeUserAction implements OneArgInvoker
{

    public final String argument;
    /**
     * Chooses the helper: 1 to 9 select methods of InAppMessageUserJavascriptInterface, 0 selects
     * AddToSubscriptionGroupStep, and any other value, including negatives, selects
     * RemoveFromSubscriptionGroupStep.
     */
    public final int index;

    public BrazeUserAction(final String argument, final int i) {
        this.index = i;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.index) {
            case 9: {
                return InAppMessageUserJavascriptInterface.k(this.argument, (BrazeUser)o);
            }
            case 8: {
                return InAppMessageUserJavascriptInterface.A(this.argument, (BrazeUser)o);
            }
            case 7: {
                return InAppMessageUserJavascriptInterface.c(this.argument, (BrazeUser)o);
            }
            case 6: {
                return InAppMessageUserJavascriptInterface.h(this.argument, (BrazeUser)o);
            }
            case 5: {
                return InAppMessageUserJavascriptInterface.F(this.argument, (BrazeUser)o);
            }
            case 4: {
                return InAppMessageUserJavascriptInterface.D(this.argument, (BrazeUser)o);
            }
            case 3: {
                return InAppMessageUserJavascriptInterface.s(this.argument, (BrazeUser)o);
            }
            case 2: {
                return InAppMessageUserJavascriptInterface.i(this.argument, (BrazeUser)o);
            }
            case 1: {
                return InAppMessageUserJavascriptInterface.j(this.argument, (BrazeUser)o);
            }
            case 0: {
                return AddToSubscriptionGroupStep.a(this.argument, (BrazeUser)o);
            }
            // Indexes outside 0 to 9, such as 10 or -1, land here.
            default: {
                return RemoveFromSubscriptionGroupStep.a(this.argument, (BrazeUser)o);
            }
        }
    }
}
