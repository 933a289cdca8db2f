/*
 * Adds nothing to BottomSheetDialog beyond building it for the given context; its content and
 * behaviour come from whoever opens it.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The bottom sheet about activating a sensor, opened from the streaming screen's dialogs. */
public final class SensorActivationBottomSheet extends BottomSheetDialog {
    public SensorActivationBottomSheet(Context context) {
        super(context);
    }
}
