package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/**
 * Helper for reading the button drawable of a {@link CompoundButton}.
 */
public abstract class CompoundButtonDrawables {

    /**
     * CompoundButton.getButtonDrawable exists only from API 23.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }

}
