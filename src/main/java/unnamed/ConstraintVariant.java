/*
 * Parses one size variant from XML and answers whether a given width and height fall within its
 * region.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * A size variant of a constraint State: the layout it uses and the size region it applies to.
 * An unset bound (NaN) does not limit the region.
 */
public final class ConstraintVariant {
    public int layoutId = -1;
    public float minWidth = Float.NaN;
    public float minHeight = Float.NaN;
    public float maxWidth = Float.NaN;
    public float maxHeight = Float.NaN;

    public ConstraintVariant(Context context, XmlPullParser parser) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            // Unknown attributes are skipped, and absent ones keep their defaults: -1 for the
            // layout and NaN for each bound.
            if (attr == R.styleable.Variant_constraints) {
                layoutId = a.getResourceId(attr, layoutId);
            } else if (attr == R.styleable.Variant_region_widthMoreThan) {
                // getDimension converts the XML dimension into pixels.
                minWidth = a.getDimension(attr, minWidth);
            } else if (attr == R.styleable.Variant_region_heightMoreThan) {
                minHeight = a.getDimension(attr, minHeight);
            } else if (attr == R.styleable.Variant_region_widthLessThan) {
                maxWidth = a.getDimension(attr, maxWidth);
            } else if (attr == R.styleable.Variant_region_heightLessThan) {
                maxHeight = a.getDimension(attr, maxHeight);
            }
        }
        a.recycle();
    }

    public boolean contains(float width, float height) {
        // Both lower and upper bounds are inclusive: with minWidth 600 and maxWidth 900, widths
        // 600 and 900 match while 599 and 901 do not.
        if (!Float.isNaN(minWidth) && width < minWidth) {
            return false;
        }
        if (!Float.isNaN(minHeight) && height < minHeight) {
            return false;
        }
        if (!Float.isNaN(maxWidth) && width > maxWidth) {
            return false;
        }
        // A NaN bound never rejects, so a variant with no bounds contains every size.
        return Float.isNaN(maxHeight) || height <= maxHeight;
    }
}
