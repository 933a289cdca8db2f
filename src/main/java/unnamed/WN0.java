/*
 * A single-method interface that takes a view and its parent and returns a float; implementations
 * supply the value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The slide role that NotificationUtils2 implements: where a view goes when it slides out of its
 * parent (SlideTranslation gives the horizontal offset).
 */
public interface WN0 {
    float e(View view, ViewGroup parent);
}
