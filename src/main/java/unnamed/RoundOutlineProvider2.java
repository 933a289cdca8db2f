/*
 * Supplies a rounded-rectangle outline sized to the wrapped ImageFilterView, with kind choosing
 * between a radius relative to the shorter side and a fixed radius.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class RoundOutlineProvider2 extends ViewOutlineProvider {
    public final int kind;

    public final ImageFilterView target;

    public RoundOutlineProvider2(ImageFilterView imageFilterView, int i) {
        this.kind = i;
        this.target = imageFilterView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Both cases take the size from target, not from the view argument. Any kind other than 0
        // uses getRound() as an absolute radius.
        switch (this.kind) {
            case 0:
                ImageFilterView imageFilterView = this.target;
                int width = imageFilterView.getWidth();
                int height = imageFilterView.getHeight();
                // The radius is the shorter side times roundPercent, halved. A 200 by 100 view at
                // roundPercent 1 gets radius 50, which fully rounds its short ends.
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) * imageFilterView.getRoundPercent() / 2.0f);
                break;
            default:
                ImageFilterView imageFilterView2 = this.target;
                outline.setRoundRect(0, 0, imageFilterView2.getWidth(), imageFilterView2.getHeight(), imageFilterView2.getRound());
                break;
        }
    }

}
