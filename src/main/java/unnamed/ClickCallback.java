/*
 * Single-method interface that ClickCallbackListener forwards each click to.
 */
package unnamed;

import android.view.View;

/** A binding that handles the clicks of its views; sourceId tells which view was clicked. */
public interface ClickCallback {
    void onCallbackClick(int sourceId, View view);
}
