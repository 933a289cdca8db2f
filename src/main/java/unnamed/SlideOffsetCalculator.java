/*
 * Computes a vertical slide offset from a view's current translationY and its container's height.
 * Direction 0 subtracts the height and any other value adds it, so with translationY 20 and height
 * 300 the result is -280 or 320.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideOffsetCalculator extends BaseAnimator {

    public final int direction;

    public SlideOffsetCalculator(int direction) {
        this.direction = direction;
    }

    @Override
    public final float calculateOffset(View view, ViewGroup group) {
        float f;
        switch (this.direction) {
            default:
                f = view.getTranslationY() + group.getHeight();
                break;

            case 0:
                f = view.getTranslationY() - group.getHeight();
        }

        return f;
    }
}
