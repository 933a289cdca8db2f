/*
 * Holds layout constraint attributes read from XML and lets one set be copied into another.
 * readAttributes walks only the attributes present in the AttributeSet, uses ATTR_MAP to turn each
 * styleable index into a field selector, and marks the object as defined whatever it finds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public final class ConstraintAttributes {
    public boolean defined;
    public int anchorId;
    public String tagValue;
    public float scale;
    public float offset;
    public int dimension;
    public int maxWidth;

    public static final SparseIntArray ATTR_MAP;

    /**
     * Copies all seven fields; the tag string is shared by reference.
     */
    public final void copyFrom(ConstraintAttributes other) {
        this.defined = other.defined;
        this.anchorId = other.anchorId;
        this.tagValue = other.tagValue;
        this.maxWidth = other.maxWidth;
        this.dimension = other.dimension;
        this.scale = other.scale;
        this.offset = other.offset;
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, ConstraintAttributeStyleable.attributes);
        this.defined = true;
        int indexCount = array.getIndexCount();

        for (int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            // Indexes missing from ATTR_MAP read as 0, which matches no case, so such attributes
            // are skipped.
            switch (ConstraintAttributes.ATTR_MAP.get(index)) {
                case 1:
                    // Passing the current field as the default keeps its value when the attribute
                    // cannot be read; dimension instead falls back to 0.
                    this.scale = array.getFloat(index, this.scale);
                    break;
                case 2:
                    this.maxWidth = array.getInt(index, this.maxWidth);
                    break;
                case 3:

                    // either a literal string or an index into the predefined names
                    if (array.peekValue(index).type == TypedValue.TYPE_STRING) {
                        this.tagValue = array.getString(index);
                    } else {
                        // An integer outside the bounds of FoldingType.names throws
                        // ArrayIndexOutOfBoundsException.
                        this.tagValue = FoldingType.names[array.getInteger(index, 0)];
                    }

                    break;
                case 4:
                    this.dimension = array.getInt(index, 0);
                    break;
                case 5:
                    this.anchorId = androidx.constraintlayout.widget.d.j(array, index, this.anchorId);
                    break;
                case 6:
                    this.offset = array.getFloat(index, this.offset);
            }
        }

        // The TypedArray must be recycled once and not touched afterwards.
        array.recycle();
    }

    static {
        // Maps styleable index to case: 2 scale, 4 maxWidth, 5 tag, 1 dimension, 0 anchor id, 3
        // offset.
        SparseIntArray map = new SparseIntArray();
        map.append(2, 1);
        map.append(4, 2);
        map.append(5, 3);
        map.append(1, 4);
        map.append(0, 5);
        map.append(3, 6);
        ATTR_MAP = map;
    }


}
