package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Click listener whose action is picked by kind: kind 4 toggles the dropdown of an
 * ExposedDropdownDelegate; the other kinds only carry their owner or item.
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
        if (this.kind == 4) {
            ExposedDropdownDelegate delegate = (ExposedDropdownDelegate) this.owner;
            ExposedDropdownDelegate.handleTouch(delegate, (AutoCompleteTextView) delegate.textInputLayout.getEditText());
        }
    }
}
