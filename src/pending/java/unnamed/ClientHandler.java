/*
 * Handles connection messages for a client on the given looper. A message is acted on only when
 * its arg1 matches the client's v value, and some kinds also need client.f() or client.a() to be
 * true. Messages 3, 4 and 5 pass a Bundle2 result to client.i.t, 6 runs the suspension sequence,
 * and 1, 2 and 7 deliver and then finish the ClientCallbackHolder in obj. Any other message kind
 * is reported through Log.wtf.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

public final class ClientHandler extends ClientLooperHandler {
    public final com.google.android.gms.common.internal.a client;

    public ClientHandler(com.google.android.gms.common.internal.a client, Looper looper) {
        super(looper, 3);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        // A message whose arg1 differs from client.v is dropped; for what 1, 2 and 7 the holder in
        // obj still has finish called.
        if (this.client.v.get() != message.arg1) {
            int staleWhat = message.what;
            if (staleWhat == 2 || staleWhat == 1 || staleWhat == 7) {
                ClientCallbackHolder callbackHolder = (ClientCallbackHolder) message.obj;
                callbackHolder.getClass();
                callbackHolder.finish();
                return;
            }
            return;
        }
        int what = message.what;
        // For what 1, 4, 5 and 7, if client.f() is false, obj is cast to a holder and finished
        // with nothing delivered, so obj must be a ClientCallbackHolder even for 4 and 5 in that
        // case.
        if ((what == 1 || what == 7 || what == 4 || what == 5) && !this.client.f()) {
            ClientCallbackHolder callbackHolder = (ClientCallbackHolder) message.obj;
            callbackHolder.getClass();
            callbackHolder.finish();
            return;
        }
        int currentWhat = message.what;
        if (currentWhat == 4) {
            com.google.android.gms.common.internal.a gmsClient = this.client;
            // What 4 stores a Bundle2 built from arg2 in s before reporting, so the report below
            // uses that value.
            gmsClient.s = new Bundle2(message.arg2);
            if (!gmsClient.t) {
                String r = gmsClient.r();
                if (!TextUtils.isEmpty(r) && !TextUtils.isEmpty(null)) {
                    try {
                        Class.forName(gmsClient.r());
                        com.google.android.gms.common.internal.a sameClient = this.client;
                        if (!sameClient.t) {
                            sameClient.w(3, null);
                            return;
                        }
                    } catch (ClassNotFoundException e) {
                        // class not available: report the stored result below
                    }
                }
            }
            com.google.android.gms.common.internal.a reportingClient = this.client;
            Bundle2 result = reportingClient.s;
            // new Bundle2(8) is used only when s is still null.
            if (result == null) {
                result = new Bundle2(8);
            }
            reportingClient.i.t(result);
            this.client.getClass();
            System.currentTimeMillis();
        } else if (currentWhat == 5) {
            com.google.android.gms.common.internal.a gmsClient = this.client;
            Bundle2 result = gmsClient.s;
            if (result == null) {
                result = new Bundle2(8);
            }
            gmsClient.i.t(result);
            this.client.getClass();
            System.currentTimeMillis();
        } else if (currentWhat == 3) {
            Object obj = message.obj;
            // obj is optional: anything that is not a PendingIntent is passed on as null alongside
            // arg2.
            PendingIntent pendingIntent = obj instanceof PendingIntent ? (PendingIntent) obj : null;
            Bundle2 result = new Bundle2(message.arg2, pendingIntent);
            this.client.i.t(result);
            this.client.getClass();
            System.currentTimeMillis();
        } else if (currentWhat == 6) {
            // What 6 calls w(5, null), gives arg2 to the listener's onSuspended if n is set, then
            // calls u() and the static v with 5 and 1, in that order.
            this.client.w(5, null);
            ClientConnectionListener clientConnectionListener = this.client.n;
            if (clientConnectionListener != null) {
                ((SuspendCallback) clientConnectionListener.callbacks).onSuspended(message.arg2);
            }
            this.client.u();
            com.google.android.gms.common.internal.a.v(this.client, 5, 1, null);
        } else {
            // What 2 also needs client.a() to be true; otherwise its holder is finished without
            // delivery.
            if (currentWhat == 2 && !this.client.a()) {
                ClientCallbackHolder callbackHolder = (ClientCallbackHolder) message.obj;
                callbackHolder.getClass();
                callbackHolder.finish();
                return;
            }
            int handledWhat = message.what;
            if (handledWhat == 2 || handledWhat == 1 || handledWhat == 7) {
                ClientCallbackHolder callbackHolder = (ClientCallbackHolder) message.obj;
                Object listener;
                // The listener is read under the holder's lock, deliver runs outside it and only
                // if the listener was non-null, then delivered is set under the lock; finish runs
                // either way.
                synchronized (callbackHolder) {
                    listener = callbackHolder.listener;
                    if (callbackHolder.delivered) {
                        callbackHolder.toString();
                    }
                }
                if (listener != null) {
                    callbackHolder.deliver();
                }
                synchronized (callbackHolder) {
                    callbackHolder.delivered = true;
                }
                callbackHolder.finish();
                return;
            }
            // Any other what value is logged via Log.wtf with a fresh Exception for the stack
            // trace, and no holder is finished.
            Log.wtf("GmsClient", ViewVisibilityUtils.concat(handledWhat, "Don't know how to handle message: "), new Exception());
        }
    }
}
