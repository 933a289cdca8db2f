/*
 * PorterDuffColorFilter subclass adding no behaviour; color and mode go straight to the
 * superclass.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {
	public TintColorFilter(int color, PorterDuff.Mode mode) {
		super(color, mode);
	}
}
