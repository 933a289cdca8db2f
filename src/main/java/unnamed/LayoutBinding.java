/*
 * Abstract data-binding base that keeps references to a screen's icon, title, message and three
 * buttons, plus a ScreenViewModel. Generated subclasses construct it from the inflated root view
 * and implement setViewModel to bind the model into those views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LayoutBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView icon;

    public final LinearLayout container;

    public final TextView message;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final TextView title;

    public ScreenViewModel viewModel;

    /**
     * Implementations are expected to store the model and schedule a rebind of the views.
     */
    public abstract void setViewModel(ScreenViewModel viewModel);

    public LayoutBinding(Object bindingComponent, View root, ImageView icon, LinearLayout container, TextView title, Button primaryButton, Button secondaryButton, Button tertiaryButton, TextView message) {
        // The 0 is the count of observable local fields, so this binding tracks none itself.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.message = message;
    }
}
