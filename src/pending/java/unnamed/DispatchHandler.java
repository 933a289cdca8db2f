/*
 * Handler with two modes fixed by the constructor. Kind 0 forwards dialog button clicks and
 * dismissals. Kind 1 runs on a given Looper and delivers an AnchorView's queued intent records to
 * their receivers.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class DispatchHandler extends Handler {

    public final int kind;
    public Object target;

    /**
     * Leaves target null. Before any kind-0 message arrives, target must hold a WeakReference to
     * the DialogInterface that clicks are reported for.
     */
    public DispatchHandler() {
        this.kind = 0;
    }

    public DispatchHandler(AnchorView anchorView, Looper looper) {
        super(looper);
        this.kind = 1;
        this.target = anchorView;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int i = message.what;
                // The what values -3, -2 and -1 go unchanged as the button argument to the
                // OnClickListener in obj. The dialog comes from the weak reference and is null
                // once that object has been collected.
                if (i == -3 || i == -2 || i == -1) {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                    return;
                } else if (i == 1) {
                    ((DialogInterface) message.obj).dismiss();
                    return;
                } else {
                    return;
                }
            default:
                // Kind 1 handles only what == 1 itself; other codes go to the base Handler.
                if (message.what != 1) {
                    super.handleMessage(message);
                    return;
                }
                AnchorView anchorView = (AnchorView) this.target;
                // Loops until the queue is empty, so records queued while receivers run are still
                // delivered within this one message.
                while (true) {
                    int size;
                    AppPreferences[] appPreferencesArr;
                    // Under the primary map's lock, the queue is copied to an array and cleared.
                    // New records can then be queued while this batch is dispatched.
                    synchronized ((HashMap) anchorView.primary) {
                        size = ((ArrayList) anchorView.tertiary).size();
                        if (size <= 0) {
                            return;
                        }
                        appPreferencesArr = new AppPreferences[size];
                        ((ArrayList) anchorView.tertiary).toArray(appPreferencesArr);
                        ((ArrayList) anchorView.tertiary).clear();
                    }
                    // Receivers are invoked outside the lock.
                    for (int i2 = 0; i2 < size; i2++) {
                        AppPreferences appPreferences = appPreferencesArr[i2];
                        ArrayList arrayList = (ArrayList) appPreferences.receivers;
                        int size2 = arrayList.size();
                        for (int i3 = 0; i3 < size2; i3++) {
                            ReceiverRecord record = (ReceiverRecord) arrayList.get(i3);
                            // Records flagged removed are skipped.
                            if (!record.removed) {
                                record.receiver.onReceive((Context) anchorView.owner, (Intent) appPreferences.intent);
                            }
                        }
                    }
                }
        }
    }
}
