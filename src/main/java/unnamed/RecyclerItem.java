/*
 * A mutable holder for the drag and scroll steps; every field is public and set by the code that
 * uses it. Only lastScrollTime has a starting value, and subclasses supply bindHolder.
 */
package unnamed;

import android.graphics.Rect;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The item being dragged in a list, with what the scroll-while-dragging step reads: where the drag
 * started and how far it moved, the list's decoration bounds and when scrolling past the edge
 * began.
 */
public abstract class RecyclerItem {
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder holder;
    public ItemTouchHelper.Callback interpolator;
    public Runnable scrollRunnable;
    public Rect bounds;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;
    // Long.MIN_VALUE while the item is not scrolled past an edge
    public long lastScrollTime = Long.MIN_VALUE;

    // moves the dragged item to the place it is now over
    public abstract void bindHolder(RecyclerView.ViewHolder holder);
}
