/*
 * Rx consumer that, on receiving a Disposable, shows the generic dialog captured at construction;
 * a null dialog is skipped silently.
 */
package unnamed;

import com.torvodor.app.types.PassingObjects;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DialogShowConsumer implements Consumer {
    public final PassingObjects.Dialog.Generic dialog;

    public DialogShowConsumer(PassingObjects.Dialog.Generic dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        // A null argument throws here, and a non-Disposable fails the cast, in both cases before
        // the dialog is touched.
        Intrinsics.checkNotNullParameter((Disposable) obj, "it");
        PassingObjects.Dialog.Generic dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
