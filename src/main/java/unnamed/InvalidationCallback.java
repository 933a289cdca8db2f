/*
 * Room's multi-instance invalidation callback, with a DESCRIPTOR built at runtime by replacing
 * each '$' with '.'.
 */
package unnamed;

import androidx.room.IMultiInstanceInvalidationCallback;
import android.os.RemoteException;

public interface InvalidationCallback extends IMultiInstanceInvalidationCallback {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] tables) throws RemoteException;
}
