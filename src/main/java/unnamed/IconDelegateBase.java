/*
 * Base for end-icon behaviours of a TextInputLayout: subclasses configure the icon in setUp and
 * tell for a given value whether it shows.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldalin.app.cn.R;

/**
 * Base of an end-icon delegate of a TextInputLayout: the layout, its context and its end icon.
 */
public abstract class IconDelegateBase {
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public IconDelegateBase(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        // The icon is looked up by id once, at construction, so the layout must already contain it
        // or the field stays null.
        this.endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    public abstract void setUp();

    public abstract boolean isIconVisible(int n);
}
