package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

/** What a dialog button does when pressed: gets the dialog and the button pressed. */
public interface DialogButtonAction extends Function2<DialogInterface, Integer, Object> {
}
