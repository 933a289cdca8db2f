/*
 * Pairs a fixed id with a view state and a saved Bundle, both null at construction.
 */
package unnamed;

import android.os.Bundle;

public final class ViewStateHolder {
    public final int stateId;
    public ViewState state;
    public Bundle savedState;

    public ViewStateHolder(int resId) {
        this.stateId = resId;
        this.state = null;
        this.savedState = null;
    }
}
