package unnamed;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog holding a bottom sheet: the sheet, its behaviour and the callback that keeps it clear of the system bars.
 */
public abstract class SheetDialog {
    public FrameLayout bottomSheet;
    public BottomSheetBehavior behavior;
    public BottomSheetBehavior.BottomSheetCallback edgeToEdgeCallback;
}
