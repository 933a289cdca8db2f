/*
 * Base class with empty onReset and onViewReady, so a subclass may override only the callback it
 * uses.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallbackAdapter implements ViewCallback {

    @Override
    public void onReset() {
    }

    @Override
    public void onViewReady(View view) {
    }

}
