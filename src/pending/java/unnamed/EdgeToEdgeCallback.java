package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet's content below the status bar when the sheet is dragged up under it.
 */
public final class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final WindowInsetsCompat insets;
    private final View bottomSheet;
    private final int initialPaddingTop;

    public EdgeToEdgeCallback(WindowInsetsCompat insets, View bottomSheet) {
        this.insets = insets;
        this.bottomSheet = bottomSheet;
        this.initialPaddingTop = bottomSheet.getPaddingTop();
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        setPaddingForPosition(sheet);
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
        setPaddingForPosition(sheet);
    }

    private void setPaddingForPosition(View sheet) {
        int insetTop = insets.getSystemWindowInsetTop();
        int paddingTop = sheet.getTop() < insetTop ? insetTop - sheet.getTop() : initialPaddingTop;
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), paddingTop, bottomSheet.getPaddingRight(),
                bottomSheet.getPaddingBottom());
    }
}
