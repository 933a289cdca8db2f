/*
 * A view click listener that switches on its kind. Only kind 5 acts, forwarding the click to the
 * agreement row stored in item.
 */
package unnamed;

import android.view.View;

/**
 * Click listener whose action is picked by kind: kind 5 runs the click action of the agreement row
 * it holds as its item; the other kinds only carry their owner or item. (Kind 4, the end icon of
 * the dropdown delegate, waits with ExposedDropdownDelegate in src/pending.)
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public Object item;

    public ClickHandler(int kind) {
        this(kind, null);
    }

    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // For kind 5, item must hold an AgreementItem before the first click, because a null or
        // other item makes the cast or field read throw. A row without an onClick is skipped.
        if (this.kind == 5 && ((AgreementItem) this.item).onClick != null) {
            ((AgreementItem) this.item).onClick.invoke(view);
        }
    }
}
