/*
 * Tracks service bindings keyed by their ServiceConnection and wraps binding and unbinding. bind
 * refuses targets whose package is flagged as stopped, records ordinary connections in a
 * concurrent map with putIfAbsent, and uses the executor form of binding on API 29 and later when
 * an executor is given; the record is removed again if binding fails or throws. unbind unbinds the
 * stored entry of a recorded connection and drops the record even when that fails;
 * ManagedConnection instances skip the map in both methods. findCached reads the same map as
 * descriptor to an inner map of cached values.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionRegistry {
    /**
     * Holds two kinds of entry: a connection mapped to itself for bind and unbind, and a
     * descriptor mapped to an inner map for findCached.
     */
    public final ConcurrentHashMap connections;

    public static volatile ConnectionRegistry instance;
    public static final Object lock;

    static {
        lock = new Object();
    }

    /**
     * Mode 1 passes an explicit initial capacity of 16; any other mode uses the no-argument
     * constructor.
     */
    public ConnectionRegistry(int mode) {
        switch (mode) {
            case 1:
                this.connections = new ConcurrentHashMap(16);
                return;
            default:
                this.connections = new ConcurrentHashMap();
                return;
        }
    }

    public Object findCached(SerialDescriptor descriptor, CacheKey cacheKey) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Map map = (Map)this.connections.get(descriptor);
        Object obj=null;
        Object foundCached;
        if (map != null) {
            foundCached = map.get(cacheKey);
        } else {
            foundCached = null;
        }
        // Returns null when either the descriptor or the cache key has no entry.
        return foundCached != null?foundCached:obj;
    }

    public void unbind(Context context, ServiceConnection serviceConnection) {
        // Only connections that are not ManagedConnection and were recorded by bind take the map
        // path; all others are unbound directly below.
        boolean unbind = serviceConnection instanceof ManagedConnection;
        if (!unbind) {
            ConcurrentHashMap byServiceConnection = this.connections;
            if (byServiceConnection.containsKey(serviceConnection)) {
                try {
                    ServiceConnection service = (ServiceConnection)byServiceConnection.get(serviceConnection);
                    try {
                        // Exceptions from unbindService are swallowed, so unbinding a connection
                        // that is no longer bound does not throw.
                        context.unbindService(service);
                    } catch (IllegalArgumentException e) {
                    } catch (IllegalStateException e) {
                    } catch (NoSuchElementException e) {
                    }
                } finally {
                    // The finally removes the record even if unbinding throws something not caught
                    // above, so no stale entry stays behind.
                    byServiceConnection.remove(serviceConnection);
                }
                return;
            }
        }
        // The same exceptions are swallowed here, and the map is not touched.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {
        } catch (NoSuchElementException e) {}
    }

    public boolean bind(Context context, String obj, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        boolean z;
        ComponentName component = intent.getComponent();
        // Without an explicit component the package check is skipped, and an unknown package name
        // also falls through to binding.
        if(component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Stopped packages cannot be bound
                if ((AppContext.from(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {}
        }
        if (!(serviceConnection instanceof ManagedConnection)) {
            ConcurrentHashMap concurrentHashMap = this.connections;
            // putIfAbsent returns any existing value, so binding again with the same connection
            // keeps the first record instead of adding another.
            ServiceConnection serviceConnection2 = (ServiceConnection)concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, obj, intent.getAction());
            }
            executor = executor != null?executor:null;
            try {
                // The executor form of bindService needs API 29; on older versions, or with no
                // executor, the plain form is used.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    z = CompatUtils.bindServiceCompat(context, intent, executor, serviceConnection);
                } else {
                    z = context.bindService(intent, serviceConnection, 4225);
                }
            } catch (Throwable e) {
                // The two-argument remove deletes the entry only if it still maps to this same
                // connection; the error then propagates unchanged.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw e;
            }

            // A false result means no binding was made, so the record is dropped to match.
            if (!z) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
            }

        } else {
            // Managed connections bind the same way but are never recorded.
            executor = executor != null?executor:null;
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                z = CompatUtils.bindServiceCompat(context, intent, executor, serviceConnection);
            } else {
                z = context.bindService(intent, serviceConnection, 4225);
            }
        }
        return z;
    }
}
