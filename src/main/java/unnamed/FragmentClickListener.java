/*
 * Sends a button click to the pen-name settings fragment. Kind 1 calls onClickSave; any other
 * kind, 0 included, calls onClickCancel.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment;

/**
 * Click listener of the pen-name setting's buttons, bound by its binding: kind 1 saves, kind 0
 * cancels, on the fragment the binding holds.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Set after construction and before the first click; a click while it is null throws
     * NullPointerException.
     */
    public IPSettingsNameFragment fragment;

    public FragmentClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            fragment.onClickSave(view);
        } else {
            fragment.onClickCancel(view);
        }
    }
}
