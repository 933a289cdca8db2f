/*
 * Extension properties that expose the service's callback list, client name map and maximum client
 * id through RoomServiceAccess accessors.
 */
package unnamed

import android.os.RemoteCallbackList
import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.MultiInstanceInvalidationService

/**
 * Room's invalidation service state as the invalidation binder reads it.
 */
val MultiInstanceInvalidationService.callbackList: RemoteCallbackList<IMultiInstanceInvalidationCallback>
    get() = RoomServiceAccess.callbackList(this)

val MultiInstanceInvalidationService.clientNames: MutableMap<Int, String>
    get() = RoomServiceAccess.clientNames(this)

/**
 * Reads and writes go straight to the service, so a change from 3 to 4 is seen by every later
 * read.
 */
var MultiInstanceInvalidationService.maxClientId: Int
    get() = RoomServiceAccess.getMaxClientId(this)
    set(value) = RoomServiceAccess.setMaxClientId(this, value)
