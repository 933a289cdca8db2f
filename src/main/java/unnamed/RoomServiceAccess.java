/*
 * Static accessors that let app code read and change that invalidation service state from Java.
 */
package unnamed;

import android.os.RemoteCallbackList;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.MultiInstanceInvalidationService;

import java.util.Map;

/**
 * The state of Room's invalidation service (registered callbacks, client names, last client id)
 * that Room keeps module-internal; its getters are public in the class files.
 */
public final class RoomServiceAccess {
    private RoomServiceAccess() {
    }

    /**
     * Each call goes straight to the service's getter; no copy or locking is added here.
     */
    public static RemoteCallbackList<IMultiInstanceInvalidationCallback> callbackList(MultiInstanceInvalidationService service) {
        return service.getCallbackList$room_runtime_release();
    }

    public static Map<Integer, String> clientNames(MultiInstanceInvalidationService service) {
        return service.getClientNames$room_runtime_release();
    }

    public static int getMaxClientId(MultiInstanceInvalidationService service) {
        return service.getMaxClientId$room_runtime_release();
    }

    /**
     * Reading and writing the id are two separate calls, so taking a new id through getMaxClientId
     * and then setMaxClientId is atomic only under a lock the caller holds.
     */
    public static void setMaxClientId(MultiInstanceInvalidationService service, int id) {
        service.setMaxClientId$room_runtime_release(id);
    }
}
