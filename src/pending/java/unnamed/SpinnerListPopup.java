/*
 * A drop-down list popup for an AppCompatSpinner. On each show it recomputes its width and start
 * offset from the spinner's padding, width setting and the popup background, and it selects and
 * checks the spinner's current item. On the first show it also adds a global layout listener to
 * the spinner and hands that listener to a DismissCleanup, which is set as the popup's dismiss
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

public final class SpinnerListPopup extends ListPopupWindow implements SpinnerDropdown {
    public final AppCompatSpinner spinner;
    public final Rect tempRect = new Rect();
    public ListAdapter adapter;
    /**
     * Added to the start position in updateDropDownLayout: after the left padding in LTR, and
     * subtracted from the right side in RTL.
     */
    public int horizontalOffset;
    public CharSequence prompt;

    public SpinnerListPopup(AppCompatSpinner spinner, Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.spinner = spinner;
        this.o = spinner;
        this.x = true;
        this.y.setFocusable(true);
        // Item clicks go to an ItemClickAction of kind 0 bound to this popup.
        this.p = new ItemClickAction(0, this);
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.prompt = charSequence;
    }

    @Override
    public final void setOriginalHorizontalOffset(int i) {
        this.horizontalOffset = i;
    }

    @Override
    public final void show(int x, int y) {
        PopupWindow popupWindow = this.y;
        // Visibility is captured before any update, so the layout listener is registered only when
        // the popup was closed, not on a re-show while it is already open.
        boolean showing = popupWindow.isShowing();
        updateDropDownLayout();
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup doesn't need to interact
        // with the input method.
        this.y.setInputMethodMode(2);
        c();
        AbsListView absListView = this.c;
        // Choice mode 1 is AbsListView.CHOICE_MODE_SINGLE, which lets setItemChecked below mark
        // exactly one row.
        absListView.setChoiceMode(1);
        // The show arguments are applied as the list's text direction and text alignment, not as
        // coordinates.
        TextLayoutCompat.setTextDirection(absListView, x);
        TextLayoutCompat.setTextAlignment(absListView, y);
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        PopupDropDownList dropDownList = this.c;
        // The spinner's selection is applied only when the popup is showing and the list exists
        // after c().
        if (popupWindow.isShowing() && dropDownList != null) {
            dropDownList.setListSelectionHidden(false);
            dropDownList.setSelection(selectedItemPosition);
            if (dropDownList.getChoiceMode() != 0) {
                dropDownList.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!showing) {
            ViewTreeObserver viewTreeObserver = this.spinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                GlobalLayoutAction layoutListener = new GlobalLayoutAction(2, this);
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
                this.y.setOnDismissListener(new DismissCleanup(this, layoutListener));
            }
        }
    }

    @Override
    public final CharSequence getHintText() {
        return this.prompt;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.adapter = listAdapter;
    }

    /**
     * Width rule: a spinner setting of -2 measures the widest item, caps it at the screen width
     * minus the background's side padding, and keeps it no narrower than the spinner's content
     * width. A setting of -1 uses the content width, and any other value is used as is. Example:
     * spinner 400 wide with 16/16 padding, item 500, screen 1080, background padding 8/8: the cap
     * is 1064, so the width is max(500, 368) = 500.
     */
    public final void updateDropDownLayout() {
        AppCompatSpinner ladderAdavnced = this.spinner;
        Drawable background = this.y.getBackground();
        int i = 0;
        if (background != null) {
            // The background's padding is read into the spinner's rect so that the width cap and
            // offset below account for it; without a background, both sides are zeroed.
            background.getPadding(ladderAdavnced.h);
            // Shifts the start so the background padding sits outside the content edge: plus the
            // right padding in RTL, minus the left padding in LTR.
            i = LayoutDirectionUtil.isLayoutRtl(ladderAdavnced) ? ladderAdavnced.h.right : -ladderAdavnced.h.left;
        } else {
            Rect rect = ladderAdavnced.h;
            rect.right = 0;
            rect.left = 0;
        }
        int paddingLeft = ladderAdavnced.getPaddingLeft();
        int paddingRight = ladderAdavnced.getPaddingRight();
        int width = ladderAdavnced.getWidth();
        int i2 = ladderAdavnced.g;
        if (i2 == -2) {
            int a = ladderAdavnced.a((SpinnerAdapter) this.adapter, this.y.getBackground());
            int i3 = ladderAdavnced.getContext().getResources().getDisplayMetrics().widthPixels;
            Rect rect2 = ladderAdavnced.h;
            int paddingRight2 = (i3 - rect2.left) - rect2.right;
            if (a > paddingRight2) {
                a = paddingRight2;
            }
            this.p(Math.max(a, (width - paddingLeft) - paddingRight));
        } else if (i2 == -1) {
            this.p((width - paddingLeft) - paddingRight);
        } else {
            this.p(i2);
        }
        // Example for LTR: paddingLeft 16, horizontalOffset 0, background left padding 8 gives 16
        // + 0 - 8 = 8. RTL measures back from width minus paddingRight, minus e and the offset.
        this.f = LayoutDirectionUtil.isLayoutRtl(ladderAdavnced) ? ((((width - paddingRight) - this.e) - this.horizontalOffset) + i) : ((paddingLeft + this.horizontalOffset) + i);
    }
}
