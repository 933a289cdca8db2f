/*
 * Lets a Drawable's alpha be read and set as an Integer property, for example by property
 * animators, through the shared ALPHA instance named "drawableAlphaCompat".
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {
    public static final DrawableAlphaProperty ALPHA;

    static {
        DrawableAlphaProperty drawableAlphaProperty = new DrawableAlphaProperty(Integer.class, "drawableAlphaCompat");
        new WeakHashMap();
        ALPHA = drawableAlphaProperty;
    }

    @Override
    public final Object get(Object object) {
        // Boxes getAlpha's int so the untyped Property API can return it.
        return ((Drawable)object).getAlpha();
    }

    @Override
    public final void set(Object object, Object object2) {
        ((Drawable)object).setAlpha((Integer)object2);
    }

    public DrawableAlphaProperty(Class cls, String string) {
        super(cls, string);
    }
}
