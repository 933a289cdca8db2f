/*
 * Reads one State element from a constraint XML parser: the constructor takes the id and default
 * layout from the attributes, and variants starts empty.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * One State of a constraint StateSet: its id, its default layout and its size variants.
 */
public final class ConstraintSetState {
    public int id;
    public int defaultLayoutId = -1;
    public final ArrayList<ConstraintVariant> variants = new ArrayList<>();

    public ConstraintSetState(Context context, XmlPullParser parser) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.State);
        // Only attributes present in the XML are visited, and the current field values serve as
        // defaults, so absent ones keep id 0 and layout -1.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.State_android_id) {
                id = a.getResourceId(attr, id);
            } else if (attr == R.styleable.State_constraints) {
                defaultLayoutId = a.getResourceId(attr, defaultLayoutId);
            }
        }
        // recycle returns the TypedArray for reuse, so it must not be read afterwards.
        a.recycle();
    }
}
