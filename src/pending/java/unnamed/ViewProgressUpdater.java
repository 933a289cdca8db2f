/*
 * Sets animation progress on a view, passing getValue(progress) either way. A MotionLayout is
 * called directly, and any other view through a public setProgress(float) method found by
 * reflection.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewProgressUpdater extends ProgressSetter {
    public boolean reflectionUnavailable;

    @Override
    public final void setProgress(View view, float progress) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(getValue(progress));
        } else {
            Method method = null;
            // Once any view lacks setProgress(float), this flag stays set, and every later view
            // that is not a MotionLayout is skipped, even one whose class has the method.
            if (this.reflectionUnavailable) {
                return;
            }

            try {
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                this.reflectionUnavailable = true;
            }

            if (method != null) {
                try {
                    method.invoke(view, this.getValue(progress));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    return;
                }
            }
        }
    }
}
