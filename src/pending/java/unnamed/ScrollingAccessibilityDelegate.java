/*
 * One accessibility delegate class whose behaviour depends on kind. Kind 3 makes a
 * NestedScrollView appear to accessibility services as a ScrollView: events report scroll position
 * and range, and actions page the view by its visible height. Node info follows a different split:
 * kind 0 may detach the node from its parent, kinds 1 and 2 strip collection info, and every other
 * kind takes the scroll-view path. Outside kind 3, events and actions fall back to the base class.
 * Paths that cast to NestedScrollView require that the view really is one.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ScrollingAccessibilityDelegate extends AccessibilityDelegateBase
{
    public final int kind;

    public ScrollingAccessibilityDelegate(int which)
    {
        super();
        kind = which;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event)
    {
        switch(kind)
        {
            case 3:
            {
                super.onInitializeAccessibilityEvent(view, event);
                NestedScrollView nestedscrollview = (NestedScrollView)view;
                // The event uses ScrollView's class name. Max X equals the current X, so no
                // horizontal room is reported, and max Y is the full scroll range.
                event.setClassName(ScrollView.class.getName());
                event.setScrollable(nestedscrollview.getScrollRange() > 0);
                event.setScrollX(nestedscrollview.getScrollX());
                event.setScrollY(nestedscrollview.getScrollY());
                okDialog.setMaxScrollX(event, nestedscrollview.getScrollX());
                okDialog.setMaxScrollY(event, nestedscrollview.getScrollRange());
                return;
            }
            default:
                super.onInitializeAccessibilityEvent(view, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityInfoWrapper info)
    {
        switch(kind)
        {
            case 0:
            {
                // Each branch first lets the wrapped platform delegate fill the node, then adjusts
                // the result.
                View.AccessibilityDelegate delegate = this.originalDelegate;
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                // When DrawerLayout.j rejects the view, both the wrapper's parent id (set to -1)
                // and the node's own parent are cleared.
                if(!DrawerLayout.j(view))
                {
                    info.parentVirtualId = -1;
                    node.setParent(null);
                }
                return;
            }
            case 1:
            {
                View.AccessibilityDelegate delegate = this.originalDelegate;
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                // Kinds 1 and 2 behave the same: they remove any collection info the platform
                // delegate added.
                node.setCollectionInfo(null);
                return;
            }
            case 2:
            {
                View.AccessibilityDelegate delegate = this.originalDelegate;
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                node.setCollectionInfo(null);
                return;
            }
            default:
            {
                View.AccessibilityDelegate delegate = this.originalDelegate;
                AccessibilityNodeInfo node = info.node;
                delegate.onInitializeAccessibilityNodeInfo(view, node);
                NestedScrollView nestedscrollview = (NestedScrollView)view;
                info.setClassName(ScrollView.class.getName());
                // Scroll actions appear only when the view is enabled and its range is positive.
                // For example, with range 500, scrollY 0 adds forward and down, 200 adds all four,
                // and 500 adds only backward and up.
                if(nestedscrollview.isEnabled())
                {
                    int scrollRange = nestedscrollview.getScrollRange();
                    if(scrollRange > 0)
                    {
                        node.setScrollable(true);
                        if(nestedscrollview.getScrollY() > 0)
                        {
                            info.addAction(NodeAction.ACTION_SCROLL_BACKWARD);
                            info.addAction(NodeAction.ACTION_SCROLL_UP);
                        }
                        if(nestedscrollview.getScrollY() < scrollRange)
                        {
                            info.addAction(NodeAction.ACTION_SCROLL_FORWARD);
                            info.addAction(NodeAction.ACTION_SCROLL_DOWN);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle)
    {
        switch(kind)
        {
            case 3:
            {
                // The base delegate gets the first chance; only actions it does not handle fall
                // through to the paging below.
                if(super.performAccessibilityAction(view, i, bundle))
                {
                    return true;
                }
                NestedScrollView nestedscrollview = (NestedScrollView)view;
                if(!nestedscrollview.isEnabled())
                {
                    return false;
                }
                // A page is the on-screen height when the view has no transform and its visible
                // rect is known, otherwise its full height, in both cases minus the top and bottom
                // padding.
                int height = nestedscrollview.getHeight();
                Rect rect = new Rect();
                if(nestedscrollview.getMatrix().isIdentity() && nestedscrollview.getGlobalVisibleRect(rect))
                {
                    height = rect.height();
                }
                // 4096 and 8192 are the platform's scroll forward and scroll backward actions
                if(i == 4096 || i == android.R.id.accessibilityActionScrollDown)
                {
                    int pageHeight = height - nestedscrollview.getPaddingBottom() - nestedscrollview.getPaddingTop();
                    // For example, scrollY 100, page 400 and range 300 give min(500, 300) = 300, a
                    // move of 200. At the end of the content min equals scrollY, so false tells
                    // the caller nothing moved.
                    int min = Math.min(nestedscrollview.getScrollY() + pageHeight, nestedscrollview.getScrollRange());
                    if(min != nestedscrollview.getScrollY())
                    {
                        nestedscrollview.v(0 - nestedscrollview.getScrollX(), min - nestedscrollview.getScrollY(), true);
                        return true;
                    }
                    return false;
                }
                if(i == 8192 || i == android.R.id.accessibilityActionScrollUp)
                {
                    int pageHeight = height - nestedscrollview.getPaddingBottom() - nestedscrollview.getPaddingTop();
                    // Backward paging clamps at the top: scrollY 150 and page 400 give max(-250,
                    // 0) = 0, a move of -150.
                    int max = Math.max(nestedscrollview.getScrollY() - pageHeight, 0);
                    if(max != nestedscrollview.getScrollY())
                    {
                        nestedscrollview.v(0 - nestedscrollview.getScrollX(), max - nestedscrollview.getScrollY(), true);
                        return true;
                    }
                    return false;
                }
                // Action ids other than the four scroll ids are not handled here.
                return false;
            }
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
