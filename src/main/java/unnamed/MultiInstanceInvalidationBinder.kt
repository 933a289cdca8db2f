/*
 * Binder endpoint that decodes three transaction codes (register, unregister and broadcast)
 * against a MultiInstanceInvalidationService's callbackList and clientNames. Every read or write
 * of those two fields happens while holding the callbackList lock. Registration gives each
 * callback a new client id, taken from service.maxClientId and stored as the callback's broadcast
 * cookie. A broadcast then uses that id to find the sender's name and sends the table names only
 * to other callbacks registered under the same name.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException

import androidx.room.MultiInstanceInvalidationService

class MultiInstanceInvalidationBinder(val service: MultiInstanceInvalidationService) :
    Binder(), IInvalidationService {
    init {
        attachInterface(this, IInvalidationService.DESCRIPTOR)
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val table = IInvalidationService.DESCRIPTOR
        // This range covers the user transaction codes, from FIRST to LAST_CALL_TRANSACTION, where
        // the caller's interface token must match. INTERFACE_TRANSACTION falls outside it and is
        // answered without a check.
        if (code in 1..0x00ffffff) {
            data.enforceInterface(table)
        }
        when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString(table)
                return true
            }
            // register callback
            1 -> {
                val callback: InvalidationCallback?
                val binder = data.readStrongBinder()
                callback = if (binder != null) {
                    // A callback from the same process is used directly. A remote one is wrapped
                    // in a proxy that holds its binder.
                    val iin = binder.queryLocalInterface(InvalidationCallback.DESCRIPTOR)
                    if (iin != null && iin is InvalidationCallback) {
                        iin
                    } else {
                        val proxy = InvalidationCallbackProxy()
                        proxy.remote = binder
                        proxy
                    }
                } else {
                    null
                }
                // Replies with the new client id, or 0 when the name is null or registration
                // fails.
                val result = registerCallback(callback!!, data.readString())
                reply!!.writeNoException()
                reply.writeInt(result)
                return true
            }
            // unregister callback
            2 -> {
                val callback: InvalidationCallback?
                val binder = data.readStrongBinder()
                callback = if (binder != null) {
                    val iin = binder.queryLocalInterface(InvalidationCallback.DESCRIPTOR)
                    if (iin != null && iin is InvalidationCallback) {
                        iin
                    } else {
                        val proxy = InvalidationCallbackProxy()
                        proxy.remote = binder
                        proxy
                    }
                } else {
                    null
                }
                val clientId = data.readInt()
                synchronized(service.callbackList) {
                    service.callbackList.unregister(callback!!)
                    // Unregistering and forgetting the name happen under one lock, so a broadcast
                    // never sees the callback without its name.
                    service.clientNames.remove(clientId)
                }
                reply!!.writeNoException()
                return true
            }
            // broadcast invalidation
            3 -> {
                val clientId = data.readInt()
                val tables = data.createStringArray()!!
                // Nothing is written to reply for this code.
                notifyInvalidation(clientId, tables)
                return true
            }
        }
        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags)
    }

    fun notifyInvalidation(id: Int, tables: Array<String>) {
        synchronized(service.callbackList) {
            // A sender id with no stored name makes the broadcast end without calling
            // beginBroadcast.
            val name = service.clientNames[id] ?: return
            val callbackCount = service.callbackList.beginBroadcast()
            try {
                for (i in 0 until callbackCount) {
                    val targetId = service.callbackList.getBroadcastCookie(i) as Int
                    val targetName = service.clientNames[targetId]
                    // only other clients of the same database are notified
                    if (id == targetId || name != targetName) {
                        continue
                    }
                    try {
                        val callback =
                            service.callbackList.getBroadcastItem(i) as InvalidationCallback
                        callback.onInvalidation(tables)
                    } catch (ignored: RemoteException) {
                    }
                }
            } finally {
                // RemoteCallbackList requires finishBroadcast after every beginBroadcast, even
                // when an exception is thrown.
                service.callbackList.finishBroadcast()
            }
        }
    }

    fun registerCallback(callback: InvalidationCallback, name: String?): Int {
        if (name == null) {
            return 0
        }
        synchronized(service.callbackList) {
            // The id is taken before registering and rolled back if register refuses, so failed
            // attempts use up no ids.
            val clientId = ++service.maxClientId
            if (service.callbackList.register(callback, clientId)) {
                service.clientNames[clientId] = name
                return clientId
            } else {
                --service.maxClientId
                return 0
            }
        }
    }

    override fun asBinder(): IBinder {
        return this
    }
}
