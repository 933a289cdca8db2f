/*
 * Builds a GestureDetector for the given listener and stores it as the delegate of a new
 * ObjectAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureDetectorWrapper {
    public final ObjectAdapter detectorBuilder;

    public GestureDetectorWrapper(final Context context, final GestureDetector.OnGestureListener listener) {
        final ObjectAdapter detectorBuilder = new ObjectAdapter();
        // With a null handler, the detector uses the looper of the thread that builds it.
        detectorBuilder.delegate = new GestureDetector(context, listener, null);
        this.detectorBuilder = detectorBuilder;
    }
}
