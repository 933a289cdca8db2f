/*
 * Reads, writes and compares one accessibility property of a View, chosen by kind: 0 is
 * screen-reader focusable, 1 pane title, 2 state description, and any other value heading. The
 * boolean kinds count null as false when comparing, and the text kinds compare contents with
 * TextUtils.equals.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyHandler extends FlatTable {
    public final int kind;
    @Override
    public final boolean valuesDiffer(Object a, Object b) {
        Boolean a_bool;
        Boolean b_bool;
        switch (kind) {
            case 0:
                // Null and false both become 0, so a change between them is not reported as a
                // difference. The boxed 0 and 1 come from Integer's small-value cache, so the
                // reference comparison below matches equal values.
                if ((a_bool = (Boolean) a) != null && a_bool.booleanValue() == true)
                    a = 1;
                else
                    a = 0;
                if ((b_bool = (Boolean) b) != null && b_bool.booleanValue() == true)
                    b = 1;
                else
                    b = 0;
                return ((a == b) ? false : true);
            case 1:
                // TextUtils.equals counts two nulls as equal and otherwise compares contents.
                return !TextUtils.equals((CharSequence) a, (CharSequence) b);
            case 2:
                boolean b_not = !TextUtils.equals((CharSequence) a, (CharSequence) b);
                return b_not;
            default:
                if ((a_bool = (Boolean) a) != null && a_bool.booleanValue() == true)
                    a = 1;
                else
                    a = 0;
                if ((b_bool = (Boolean) b) != null && b_bool.booleanValue() == true)
                    b = 1;
                else
                    b = 0;
                return ((a == b) ? false : true);
        }
    }
    @Override
    public final Object getViewValue(View view) {
        switch (kind) {
            case 0:
                return ViewAccessibility.isScreenReaderFocusable(view);
            case 1:
                return ViewAccessibility.getPaneTitle(view);
            case 2:
                return ViewStateDescription.getStateDescription(view);
            // Kind 3 and any unlisted kind read the heading flag.
            case 3: default:
                return ViewAccessibility.isHeading(view);
        }
    }
    @Override
    public final void setViewValue(View view, Object obj) {
        switch (kind) {
            case 0:
                ViewAccessibility.setScreenReaderFocusable(view, (Boolean)obj);
                return;
            case 1:
                ViewAccessibility.setPaneTitle(view, (CharSequence)obj);
                return;
            case 2:
                ViewStateDescription.setStateDescription(view, (CharSequence)obj);
                return;
            // Kind 3 and any unlisted kind write the heading flag; obj must be a Boolean.
            case 3: default:
                ViewAccessibility.setHeading(view, (Boolean)obj);
                return;
        }
    }

    public ViewPropertyHandler(int id, Class cls, int type, int flags, int kind) {
        this.kind = kind;
        this.id = id;
        this.valueType = cls;
        this.flags = type;
        this.size = flags;
    }
}
