/*
 * Wraps a possibly null DisplayCutout so it can be compared and hashed by value. equals needs the
 * exact same class and then compares the wrapped cutouts through ds0.a. hashCode uses the cutout's
 * hash, or 0 for null, and toString shows the cutout inside braces.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat
{

    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout displayCutout)
    {
        cutout = displayCutout;
    }

    public final boolean equals(Object obj)
    {
        boolean equals = false;
        if(this == obj)
        {
            equals = true;
        } else
        if(obj != null && DisplayCutoutCompat.class == obj.getClass())
        {
            DisplayCutoutCompat displaycutoutcompat = (DisplayCutoutCompat)obj;
            return ds0.a(cutout, displaycutoutcompat.cutout);
        }
        return equals;
    }

    public final int hashCode()
    {
        DisplayCutout displaycutout = cutout;
        if(displaycutout == null)
        {
            return 0;
        } else
        {
            return displaycutout.hashCode();
        }
    }

    public final String toString()
    {
        return (new StringBuilder("DisplayCutoutCompat{")).append(cutout).append("}").toString();
    }
}
