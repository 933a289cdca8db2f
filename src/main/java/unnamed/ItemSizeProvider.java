/*
 * Measures a view's width and height as floats, each relative to a parent ViewGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ItemSizeProvider {
    float measureWidth(View view, ViewGroup parent);

    float measureHeight(View view, ViewGroup parent);
}
