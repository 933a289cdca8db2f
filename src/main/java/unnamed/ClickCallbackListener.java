/*
 * One listener is made per view. The callback receives this listener's fixed sourceId together
 * with the clicked view, so one callback can tell its views apart.
 */
package unnamed;

import android.view.View;

/** The click listener a binding sets on one of its views: hands each click on with the view's id. */
public final class ClickCallbackListener implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final ClickCallback callback;

    public ClickCallbackListener(int sourceId, int kind, ClickCallback callback) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onCallbackClick(sourceId, view);
    }
}
