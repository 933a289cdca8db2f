/*
 * Converts window layout updates for one activity, caches the latest result and pushes it to
 * registered listeners. One ReentrantLock guards the cache and the listener set during add, remove
 * and dispatch, and listeners are called while it is held. The LinkedHashSet keeps each listener
 * once and notifies listeners in registration order. isEmpty reads the set without taking the
 * lock.
 */
package unnamed;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class WindowLayoutHolder implements Consumer {
    public final Activity activity;
    public final ReentrantLock lock;
    public ItemList layoutInfo;
    public final LinkedHashSet listeners;

    public WindowLayoutHolder(Activity activity) {
        this.activity = activity;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet();
    }

    public final void addListener(LayoutChangeListener listener) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ItemList itemList = this.layoutInfo;
            // A new listener receives the cached layout at once, if any update has arrived, before
            // it is registered.
            if (itemList != null) {
                listener.accept(itemList);
            }
            this.listeners.add(listener);
        } finally {
            lock.unlock();
        }
    }

    public final boolean isEmpty() {
        return this.listeners.isEmpty();
    }

    public final void removeListener(LayoutConsumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "listener");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.listeners.remove(consumer);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void accept(Object obj) {
        WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) obj;
        Intrinsics.checkNotNullParameter(windowLayoutInfo, "value");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The cache is replaced before dispatch, so listeners added later see this value
            // first.
            this.layoutInfo = LayoutInfoConverter.convert(this.activity, windowLayoutInfo);
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((LayoutConsumer) it.next()).accept(this.layoutInfo);
            }
        } finally {
            lock.unlock();
        }
    }
}
