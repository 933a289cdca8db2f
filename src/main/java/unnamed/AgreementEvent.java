/*
 * Wraps the directions so that the list's observer can navigate with action.
 */
package unnamed;

import androidx.navigation.NavDirections;

/** A navigation to an agreement, posted once by the agreements list. */
public final class AgreementEvent {
    public final NavDirections action;

    public AgreementEvent(NavDirections action) {
        this.action = action;
    }
}
