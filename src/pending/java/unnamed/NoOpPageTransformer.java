/*
 * Page transformer that changes nothing about a page at any scroll position.
 */
package unnamed;

import android.view.View;

public final class NoOpPageTransformer extends BasePageTransformer {
    @Override
    public final void transformPage(View view, float f) {
    }
}
