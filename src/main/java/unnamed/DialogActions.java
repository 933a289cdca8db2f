/*
 * Holds shared, stateless button actions. DEFAULT returns Unit because the action type is a Kotlin
 * Function2.
 */
package unnamed;

import kotlin.Unit;

/** The dialog button actions the screens share. */
public final class DialogActions {
    /** Closes the dialog and does nothing else. */
    public static final DialogButtonAction DEFAULT = (dialog, which) -> {
        dialog.dismiss();
        return Unit.INSTANCE;
    };

    private DialogActions() {
    }
}
