/*
 * One listener class serves several adapters. It captures the adapter, the item and the item's
 * position when it is created, and dispatches by kind.
 */
package unnamed;

import android.view.View;

/**
 * Click on a list card: kind tells the adapter. 0 and 1 hand the item and its position to the
 * MultiTypeAdapter's function, 2 the item and view to PenListAdapter2's action, and 3 the item,
 * position and card to the PenListAdapter's delegate.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Typed as Object, so its real class must match kind, or onClick fails with a cast error.
     */
    public final Object adapter;
    public final Object item;
    /**
     * Fixed when the listener is built, so it holds the position at that moment.
     */
    public final int position;
    public final int kind;

    public ItemClickListener(Object adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                ((TwoArgInvoker) ((MultiTypeAdapter) adapter).data).invoke(item, position);
                return;
            case 2:
                ((PenListAdapter2) adapter).onClickAction.invoke(item, view);
                return;
            // Every kind other than 0, 1 and 2 lands here, not only kind 3.
            default:
                ((PenListAdapter) adapter).createDelegate().invoke(item, position, view);
        }
    }
}
