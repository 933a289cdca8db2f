/*
 * Holds the four views of one tutorial page, which the caller passes in. It binds no variables, so
 * its flag only tracks whether invalidateAll has been called since the last executeBindings. The
 * caller sets the texts, image and animation on the views directly.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of fragment_automatic_glucose_tutorial (one tutorial page): its animation, image, title
 * and description.
 */
public class FragmentAutomaticGlucoseTutorialBinding extends ViewDataBinding {
    /** No views with ids beyond the tagged ones. */
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView descriptionText;
    public final TextView titleText;
    public final ImageView tutorialImage;
    public final LottieAnimationView tutorialAnimation;
    public long mDirtyFlags;

    public FragmentAutomaticGlucoseTutorialBinding(Object bindingComponent, View root, TextView descriptionText, TextView titleText,
            ImageView tutorialImage, LottieAnimationView tutorialAnimation) {
        // The 0 means no observed local fields. The constructor does not call invalidateAll, so
        // mDirtyFlags starts at 0 and nothing is pending.
        super(bindingComponent, root, 0);
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.tutorialImage = tutorialImage;
        this.tutorialAnimation = tutorialAnimation;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 and asks for a pass, which only clears it again.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, so nothing can be bound through the generic setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
