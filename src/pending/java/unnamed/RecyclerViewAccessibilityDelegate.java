/*
 * Accessibility delegate for RecyclerView items that routes each callback to a per-view delegate
 * looked up in delegatesByView. When the view has none, it falls back to the base class or to its
 * platform delegate. Node info and actions also go through the RecyclerView's layout manager, but
 * only while N() returns false and a layout manager is set; otherwise they take the fallback path
 * directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewAccessibilityDelegate extends ViewAccessibilityDelegate {
    /**
     * Keys are held weakly, so an entry disappears once its view is garbage-collected and the map
     * never keeps a detached item alive.
     */
    public final WeakHashMap delegatesByView = new WeakHashMap();
    public final RecyclerHolder recyclerHolder;

    public RecyclerViewAccessibilityDelegate(RecyclerHolder recyclerHolder) {
        this.recyclerHolder = recyclerHolder;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
        // With no per-view delegate, this goes straight to the platform delegate rather than
        // through super, as node info and onRequestSendAccessibilityEvent also do.
        return delegate != null ? delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent) : this.platformDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final NodeProviderHelper getAccessibilityNodeProvider(View view) {
        ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
        return delegate != null ? delegate.getAccessibilityNodeProvider(view) : super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityInfoWrapper accessibilityInfoWrapper) {
        // The layout manager's W fills the node first, then a per-view delegate may add to it and
        // return. With no delegate, or when the guard fails, the platform delegate fills the
        // wrapped info, so with no delegate both W and the platform delegate run.
        if (!this.recyclerHolder.recyclerView.N() && this.recyclerHolder.recyclerView.getLayoutManager() != null) {
            this.recyclerHolder.recyclerView.getLayoutManager().W(view, accessibilityInfoWrapper);
            ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
            if (delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(view, accessibilityInfoWrapper);
                return;
            }
        }
        this.platformDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityInfoWrapper.info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // The lookup key is the parent viewGroup, not the child view that raised the event.
        ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(viewGroup);
        return delegate != null ? delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent) : this.platformDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (!this.recyclerHolder.recyclerView.N() && this.recyclerHolder.recyclerView.getLayoutManager() != null) {
            ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
            if (delegate != null) {
                // A true from the per-view delegate or from super ends the method here; if neither
                // handles the action, the method returns false.
                if (delegate.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
            } else if (super.performAccessibilityAction(view, i, bundle)) {
                return true;
            }
            RecyclerView recyclerView = this.recyclerHolder.recyclerView;
            androidx.recyclerview.widget.RecyclerView.Recycler recycler = recyclerView.getLayoutManager().b.b;
            return false;
        }
        // When the guard fails, super handles the action and any per-view delegate is skipped.
        return super.performAccessibilityAction(view, i, bundle);
    }

    @Override
    public final void sendAccessibilityEvent(View view, int i) {
        // sendAccessibilityEvent and its unchecked form fall back to super when no delegate is
        // mapped.
        ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(view, i);
        } else {
            super.sendAccessibilityEvent(view, i);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        ViewAccessibilityDelegate delegate = (ViewAccessibilityDelegate) this.delegatesByView.get(view);
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        } else {
            super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
