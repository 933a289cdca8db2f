/*
 * Builds a generic dialog by passing the activity and the provider to DialogFactory2.makeDialog,
 * together with two separate IndexedCallback instances built with the same argument.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.types.PassingObjects;

public abstract class DialogFactory {
    public static PassingObjects.Dialog.Generic createDialog(DialogFactory2 context, FragmentActivity manager, Provider callback) {
        return context.makeDialog(manager, callback, new IndexedCallback(24), new IndexedCallback(24));
    }
}
