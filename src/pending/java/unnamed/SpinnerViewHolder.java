/*
 * Wraps an AppCompatSpinner in a view holder so that a touch opens the spinner's popup, and
 * exposes the given SpinnerListPopup as its target.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerViewHolder extends ViewHolderBase {
    public final AppCompatSpinner spinner;
    public final SpinnerListPopup delegate;

    public SpinnerViewHolder(AppCompatSpinner view, View itemView,
                             SpinnerListPopup touchDelegate) {
        super(itemView);
        spinner = view;
        delegate = touchDelegate;
    }

    @Override
    public final ViewTarget getTarget() {
        return delegate;
    }

    @Override
    public final boolean handleTouch() {
        AppCompatSpinner spinner = this.spinner;
        // The popup is shown only when it is not already showing, using the spinner's current text
        // direction and alignment. The touch is reported as handled in both cases.
        if (!spinner.getInternalPopup().isShowing()) {
            int textDirection = SpinnerPositionUtil.getTextDirection(spinner);
            int textAlignment = SpinnerPositionUtil.getTextAlignment(spinner);
            spinner.mPopup.show(textDirection, textAlignment);
        }
        return true;
    }
}
