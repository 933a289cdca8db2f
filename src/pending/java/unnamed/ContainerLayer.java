/*
 * Layer that hands all drawing, bounds and key path work to one content group. That group is built
 * around a shape group named "__container" whose contents start empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class ContainerLayer extends BaseLayer
{
    public final ContentGroup compositeLayer;

    public ContainerLayer(final LottieDrawable lottieDrawable, final Layer layerModel) {
        super(lottieDrawable, layerModel);
        // The shape group gets layerModel.a and the false flag. Both content lists start empty.
        final ShapeGroup layer = new ShapeGroup("__container", layerModel.a, false);
        this.compositeLayer = new ContentGroup(lottieDrawable, this, layer);
        ((ContentGroup)this.compositeLayer).setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void getBounds(final RectF rectF, final Matrix matrix, final boolean b) {
        // The base bounds are computed first. The group then updates the same RectF using field l
        // rather than the incoming matrix.
        super.getBounds(rectF, matrix, b);
        ((ContentGroup)this.compositeLayer).getBounds(rectF, this.l, b);
    }

    /**
     * Draws the group with the given matrix and int argument passed on unchanged.
     */
    @Override
    public final void drawLayer(final Canvas canvas, final Matrix matrix, final int n) {
        ((ContentGroup)this.compositeLayer).draw(canvas, matrix, n);
    }

    /**
     * Key path resolution goes straight to the group with the same depth and result list.
     */
    @Override
    public final void resolveChildKeyPath(final KeyPath keyPath, final int n, final ArrayList list, final KeyPath keyPath2) {
        ((ContentGroup)this.compositeLayer).resolveKeyPath(keyPath, n, list, keyPath2);
    }
}
