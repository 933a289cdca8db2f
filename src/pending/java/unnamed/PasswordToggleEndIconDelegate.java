/*
 * Makes a TextInputLayout's end icon a password visibility toggle. applyToEditText sets the eye
 * drawable, its description and a click listener, and registers two listeners on the layout. It
 * also masks the text at first when the input type is one of four exact values.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleEndIconDelegate extends EndIconBehavior {

    public final DelegateWatcher onVisibilityToggle = new DelegateWatcher(this, 1);
    public final LayoutAttachListener accessibilityListener = new LayoutAttachListener(this, 2);
    public final LayoutIconListener editTextWatcher = new LayoutIconListener(this, 2);

    public PasswordToggleEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static boolean hasPasswordTransformation(PasswordToggleEndIconDelegate delegate) {
        TextView editText = delegate.textInputLayout.getEditText();
        // True only when an edit text exists and its current transformation masks passwords.
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public final void applyToEditText() {
        Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.design_password_eye);
        TextInputLayout layout = this.textInputLayout;
        layout.setEndIconDrawable(drawable);
        layout.setEndIconContentDescription(
            layout.getResources().getText(R.string.password_toggle_content_description));
        layout.setEndIconOnClickListener(new DelegateClickListener(11, this));

        // Runs the listener once immediately when layout.e is already non-null, instead of only on
        // later events.
        layout.l0.add(accessibilityListener);

        if (layout.e != null) {
            accessibilityListener.onAttached(layout);
        }

        layout.p0.add(editTextWatcher);

        // Hide the text initially for password input types
        TextView editText = layout.getEditText();
        // Only these four exact input type values get the mask; other values, including ones with
        // extra flags, keep their current transformation.
        if (editText != null
            && (editText.getInputType() == 16
            || editText.getInputType() == 128
            || editText.getInputType() == 144
            || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
