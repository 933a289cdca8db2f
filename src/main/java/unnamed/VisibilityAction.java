/*
 * A java.util.function Consumer that marks a drawable auto-mirrored; a null value is skipped, and
 * any non-Drawable fails the cast.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

/** DailySummaryFragment's arrow buttons: each drawable is mirrored in right-to-left layouts. */
public final class VisibilityAction implements Consumer<Object> {

    @Override
    public void accept(Object value) {
        if (value != null) {
            ((Drawable) value).setAutoMirrored(true);
        }
    }
}
