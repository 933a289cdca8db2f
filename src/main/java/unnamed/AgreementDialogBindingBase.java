/*
 * Holds view references passed in by a subclass's constructor. Binding itself is left to
 * subclasses, since this class implements none of ViewDataBinding's abstract methods.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_agreement_bottom_sheet_web_view (the page of one agreement): title, close
 * button, the page's web view, the included checkbox row, footer and the accept and decline
 * buttons, and the view model they show.
 */
public abstract class AgreementDialogBindingBase extends ViewDataBinding {
    public final Button acceptButton;
    public final LinearLayout checkboxContainer;
    public final LinearLayout rootLayout;
    public final ImageButton closeButton;
    /**
     * The checkbox row is a nested binding over its own layout, not a plain view.
     */
    public final ViewAgreementCheckboxBinding agreementCheckbox;
    public final WebView contentRegular;
    public final Button declineButton;
    public final TextView titleText;
    public final TextView footerText;
    /**
     * Not set by this class; it stays null until it is assigned.
     */
    public AgreementDialogViewModel viewModel;

    public AgreementDialogBindingBase(Object bindingComponent, View root, Button acceptButton, LinearLayout checkboxContainer,
                                      LinearLayout rootLayout, ImageButton closeButton, ViewAgreementCheckboxBinding agreementCheckbox,
                                      WebView contentRegular, Button declineButton, TextView titleText, TextView footerText) {
        // Eight observed values of the view model (indexes 0 to 7).
        super(bindingComponent, root, 8);
        this.acceptButton = acceptButton;
        this.checkboxContainer = checkboxContainer;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.agreementCheckbox = agreementCheckbox;
        this.contentRegular = contentRegular;
        this.declineButton = declineButton;
        this.titleText = titleText;
        this.footerText = footerText;
    }
}
