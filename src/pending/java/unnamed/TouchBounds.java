/*
 * Reads optional size limits and a layout reference from XML attributes, then tests points against
 * those limits. Attribute index 0 sets layoutId, 1 sets maxY, 2 sets minY, 3 sets maxX and 4 sets
 * minX. Any limit left unset stays NaN and imposes nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

/**
 * Size bounds read from XML, together with the layout they belong to.
 */
public final class TouchBounds {
    public int layoutId = -1;

    public TouchBounds(Context context, XmlResourceParser parser) {
        TypedArray a =
                context.obtainStyledAttributes(Xml.asAttributeSet(parser), ConstraintAttributeStyleable.Variant);
        int n = a.getIndexCount();

        for(int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                this.layoutId = a.getResourceId(attr, this.layoutId);
                // An id with no matching resource makes getResourceTypeName throw
                // Resources.NotFoundException.
                String type = context.getResources().getResourceTypeName(this.layoutId);
                String name = context.getResources().getResourceName(this.layoutId);
                if ("layout".equals(type)) {
                    continue;
                }
            } else if (attr == 1) {
                this.maxY = a.getDimension(attr, this.maxY);
            } else if (attr == 2) {
                this.minY = a.getDimension(attr, this.minY);
            } else if (attr == 3) {
                this.maxX = a.getDimension(attr, this.maxX);
            } else if (attr == 4) {
                this.minX = a.getDimension(attr, this.minX);
            }
        }

        // The TypedArray must not be used after recycle, so every value is copied into a field
        // first.
        a.recycle();
    }

    public float minX = Float.NaN;
    public float minY = Float.NaN;
    public float maxX = Float.NaN;
    public float maxY = Float.NaN;

    /**
     * Limits are inclusive. With minX at 10 and the other limits NaN, x of 10 passes and x of 9.9
     * fails.
     */
    public final boolean contains(float x, float y) {
        if (!Float.isNaN(minX) && x < minX) {
            return false;
        }
        if (!Float.isNaN(minY) && y < minY) {
            return false;
        }
        if (!Float.isNaN(maxX) && x > maxX) {
            return false;
        }
        if (!Float.isNaN(maxY) && y > maxY) {
            return false;
        }
        return true;
    }
}
