/*
 * A stateless Kotlin Function2 singleton that ignores the dialog and the button index and returns
 * null; the private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

/**
 * The button listener of dialogs whose button only closes them; the dialog dismisses itself.
 */
public final class DefaultDialogListener implements Function2<DialogInterface, Integer, Object> {
    public static final DefaultDialogListener INSTANCE = new DefaultDialogListener();

    private DefaultDialogListener() {
    }

    @Override
    public Object invoke(DialogInterface dialog, Integer which) {
        return null;
    }
}
