/*
 * Gate around a TextViewHelperDelegate created for one TextView. When the delegate is skipped, the
 * wrap methods return their argument unchanged and updateState does nothing. The enabled flag is
 * tracked in both cases.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

// Forwards to the delegate only while Telemetry.instance is set.
public final class ConditionalTextViewHelper extends BaseChain {
    public final TextViewHelperDelegate helper;

    public ConditionalTextViewHelper(TextView textView) {
        this.helper = new TextViewHelperDelegate(textView);
    }

    @Override // unnamed.BaseChain
    public final void updateState(boolean z) {
        if (!(Telemetry.instance != null)) {
            return;
        }
        this.helper.updateState(z);
    }

    @Override // unnamed.BaseChain
    public final void setEnabled(boolean z) {
        // Without Telemetry.instance the flag is still stored on the delegate, bypassing its
        // setEnabled, so isEnabled reports the latest value either way.
        if (!(Telemetry.instance != null)) {
            this.helper.enabled = z;
        } else {
            this.helper.setEnabled(z);
        }
    }

    @Override // unnamed.BaseChain
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!(Telemetry.instance != null)) {
            // Returning the input unchanged leaves the TextView's transformation as it was.
            return transformationMethod;
        }
        return this.helper.wrapTransformationMethod(transformationMethod);
    }

    @Override // unnamed.BaseChain
    public final InputFilter[] wrapFilters(InputFilter[] inputFilterArr) {
        if (!(Telemetry.instance != null)) {
            return inputFilterArr;
        }
        return this.helper.wrapFilters(inputFilterArr);
    }

    @Override // unnamed.BaseChain
    public final boolean isEnabled() {
        return this.helper.enabled;
    }
}
