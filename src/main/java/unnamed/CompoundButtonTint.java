/*
 * Static helpers that set and read the button drawable's tint list and tint mode on a
 * CompoundButton, each delegating straight to the matching platform button-tint method.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

public abstract class CompoundButtonTint {

    public static void setTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }

    public static void setTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        button.setButtonTintMode(tintMode);
    }

    public static PorterDuff.Mode getTintMode(CompoundButton button) {
        return button.getButtonTintMode();
    }

    public static ColorStateList getTintList(CompoundButton button) {
        return button.getButtonTintList();
    }

}
