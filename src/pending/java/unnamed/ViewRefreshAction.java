/*
 * Rx Action that, when run, asks its CacheLookup owner to refresh the TextView it was given when
 * constructed.
 */
package unnamed;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Action;

public final class ViewRefreshAction implements Action {
    public final CacheLookup owner;
    public final TextView textView;

    public ViewRefreshAction(CacheLookup owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void run() {
        this.owner.refresh(this.textView);
    }
}
