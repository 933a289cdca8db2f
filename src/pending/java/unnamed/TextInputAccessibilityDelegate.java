/*
 * Fills in the accessibility node for a text input layout so that a screen reader gets its text,
 * hint, placeholder, length limit and error from one node. Each call reads the layout's current
 * state, so the node reflects the layout at the moment accessibility asks for it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.jaldalin.app.cn.R;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
        public final TextInputLayout textInputLayout;

        public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
            this.textInputLayout = textInputLayout;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            CharSequence boxText;
            boolean isCounterOverflown;
            int counterMaxLength;
            // The platform node is taken first; super fills in default fields on that same node,
            // and the writes below then override them.
            AccessibilityNodeInfo nodeInfo = info.unwrap();
            super.onInitializeAccessibilityNodeInfo(host, info);

            EditText editTextView2 = this.textInputLayout.getEditText();
            if (editTextView2 != null) {
                boxText = editTextView2.getText();
            } else {
                boxText = null;
            }
            CharSequence hint2 = this.textInputLayout.getHint();
            CharSequence error2 = this.textInputLayout.getError();
            CharSequence placeholderText2 = this.textInputLayout.getPlaceholderText();
            int counterMaxLength2 = this.textInputLayout.getCounterMaxLength();
            CharSequence counterDesc2 = this.textInputLayout.getCounterOverflowDescription();
            boolean showingText = !TextUtils.isEmpty(boxText);
            boolean hasText = !TextUtils.isEmpty(hint2);

            // True only when M0 is false; it gates whether the placeholder is appended to the
            // hint.
            if (!this.textInputLayout.M0) {
                isCounterOverflown = true;
            } else {
                isCounterOverflown = false;
            }
            boolean hasError = !TextUtils.isEmpty(error2);
            boolean showingError = hasError || !TextUtils.isEmpty(counterDesc2);
            String hintText;
            if (hasText) {
                hintText = hint2.toString();
            } else {
                hintText = "";
            }
            // Text priority: typed text, else the hint, with the placeholder appended when the
            // flag above allows, else the placeholder alone. Example: empty box, hint "Weight",
            // placeholder "kg" gives "Weight, kg".
            if (showingText) {
                nodeInfo.setText(boxText);
            } else if (!TextUtils.isEmpty(hintText)) {
                nodeInfo.setText(hintText);
                if (isCounterOverflown && placeholderText2 != null) {
                    nodeInfo.setText(hintText + ", " + placeholderText2);
                }
            } else if (placeholderText2 != null) {
                nodeInfo.setText(placeholderText2);
            }
            if (!TextUtils.isEmpty(hintText)) {
                nodeInfo.setHintText(hintText);
                // The hint is reported as showing only while the box is empty.
                nodeInfo.setShowingHintText(!showingText);
            }
            // A max length is reported only when the text is exactly at the counter limit,
            // otherwise -1, meaning no limit. Example: with a limit of 10, ten characters give 10
            // and nine give -1.
            if (boxText == null || boxText.length() != counterMaxLength2) {
                counterMaxLength = -1;
            } else {
                counterMaxLength = counterMaxLength2;
            }
            nodeInfo.setMaxTextLength(counterMaxLength);
            if (showingError) {
                // An explicit error wins; the counter overflow description is used only when there
                // is no error text.
                if (!hasError) {
                    error2 = counterDesc2;
                }
                nodeInfo.setError(error2);
            }
            if (editTextView2 != null) {
                editTextView2.setLabelFor(R.id.textinput_helper_text);
            }
        }
    }
