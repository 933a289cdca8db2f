/*
 * Pairs a dialog handle with one AlertDialog. When that dialog closes, it compares by identity
 * before clearing, so a listener firing late cannot drop a dialog shown after its own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torvodor.app.types.PassingObjects;

/**
 * Set on a dialog shown by DialogHelper: once it is gone, its handle no longer holds it (a newer
 * dialog set on the handle meanwhile is kept).
 */
public final class DismissListenerAdapter implements DialogInterface.OnDismissListener {
    public final PassingObjects.Dialog.Generic po;
    public final AlertDialog dialog;

    public DismissListenerAdapter(PassingObjects.Dialog.Generic po, AlertDialog dialog) {
        this.po = po;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dismissed) {
        // The dismissed argument is ignored; the dialog stored at construction is what is
        // compared.
        if (po.getAlertDialog() == dialog) {
            po.setAlertDialog(null);
        }
    }
}
