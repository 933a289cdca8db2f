/*
 * Client-side proxy that forwards the names of invalidated tables over a binder to the remote
 * callback.
 */
package unnamed

import android.os.IBinder
import android.os.Parcel

/**
 * An invalidation callback living in another process: each call is sent through its binder.
 */
class InvalidationCallbackProxy : InvalidationCallback {
    /**
     * Must be set before onInvalidation is called, or the !! throws.
     */
    var remote: IBinder? = null

    override fun onInvalidation(tables: Array<String>) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(InvalidationCallback.DESCRIPTOR)
            data.writeStringArray(tables)
            // One-way: the caller does not wait for the other process.
            remote!!.transact(1, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            // The parcel is recycled even when the transaction throws.
            data.recycle()
        }
    }

    override fun asBinder(): IBinder? = remote
}
