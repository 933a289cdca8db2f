/*
 * Receiver helper that passes its context and target class straight to ReceiverBase and adds
 * nothing of its own.
 */
package unnamed;

import android.content.Context;

public final class ScopedBroadcastHelper extends ReceiverBase {
    public ScopedBroadcastHelper(final Context context, final Class<?> cls) {
        super(context, cls);
    }
}
