/*
 * A BaseViewHolder for the given view that adds nothing of its own.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper extends BaseViewHolder
{
    public ViewWrapper(final View view) {
        super(view);
    }
}
