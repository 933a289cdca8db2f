/*
 * Runs once the dialog is on screen and hands po the AlertDialog it was built with. The
 * DialogInterface passed to onShow is ignored in favour of that stored dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torvodor.app.types.PassingObjects;

/**
 * Set on a dialog shown by DialogHelper: once it is on screen, its handle holds it.
 */
public final class ShowListenerAdapter implements DialogInterface.OnShowListener {
    public final PassingObjects.Dialog.Generic po;
    public final AlertDialog dialog;

    public ShowListenerAdapter(PassingObjects.Dialog.Generic po, AlertDialog dialog) {
        this.po = po;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface shown) {
        po.setAlertDialog(dialog);
    }
}
