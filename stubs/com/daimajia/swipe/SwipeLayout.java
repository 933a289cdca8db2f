/*
 * Stand-in for com.daimajia.swipe.SwipeLayout (the swipe-to-reveal row layout; the library is not
 * served): the members the reminder list calls. The last child is the surface; dragging it to the
 * left reveals the children below it, up to the width of the widest of them. Released past half
 * way it opens, else it closes; listeners hear the start and end of each.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Declares only the four open and close callbacks, while the library's SwipeListener also has
     * onUpdate, called as the surface moves, and onHandRelease, called when the finger lifts.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private float downX;
    private float startOffset;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    /**
     * Jumps straight to the open position, while the library's open() slides the surface there
     * with an animation; close() below jumps back the same way.
     */
    public void open() {
        moveTo(true);
    }

    public void close() {
        moveTo(false);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    private void moveTo(boolean toOpen) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (toOpen) {
                listener.onStartOpen(this);
            } else {
                listener.onStartClose(this);
            }
        }
        surface.setTranslationX(toOpen ? -revealWidth() : 0);
        open = toOpen;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (toOpen) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(open ? -revealWidth() : 0);
        }
        for (OnLayout listener : new ArrayList<>(onLayoutListeners)) {
            listener.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 8 * getResources().getDisplayMetrics().density) {
            dragging = true;
            downX = event.getX();
            View surface = surface();
            startOffset = surface == null ? 0 : surface.getTranslationX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (surface == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(-revealWidth(), Math.min(0, startOffset + event.getX() - downX));
                surface.setTranslationX(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTo(-surface.getTranslationX() > revealWidth() / 2f);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
