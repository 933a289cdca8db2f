/*
 * Abstract data binding for one agreement row. The generated subclass passes the row's views
 * through the constructor, which exposes them as final fields, and setItem supplies the
 * AgreementItem shown in the row. Field-change notifications from ViewDataBinding are forwarded to
 * an abstract three-argument onFieldChange with the arguments in a different order.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldalin.app.cn.R;

/**
 * Binding of list_item_agreement_bottomsheet (one agreement row of the agreement bottom sheet):
 * the check box, the title and message, the row layouts and the arrow that opens the agreement.
 */
public abstract class BindingBase extends ViewDataBinding {
    public static final int LAYOUT_ID = R.layout.list_item_agreement_bottomsheet;

    public AgreementItem item;
    public final ImageButton arrowImage;
    public final CheckBox checkBox;
    public final TextView agreementTitle;
    /** The arrow that opens the agreement's details. */
    public final ImageButton detailsView;
    public final TextView agreementMessage;
    public final LinearLayout itemLayout;
    /** The row area that ticks the check box. */
    public final LinearLayout agreeView;

    public BindingBase(Object component, View root, ImageButton bottomSheetButton, CheckBox agreementCheckBox, TextView agreementTitle, LinearLayout bottomSheetLayout, TextView agreementMessage, LinearLayout itemLayout) {
        // The 0 tells ViewDataBinding that this binding tracks no local observable fields.
        super(component, root, 0);
        // arrowImage and detailsView both receive the bottomSheetButton parameter, so the two
        // names refer to one view.
        this.arrowImage = bottomSheetButton;
        this.checkBox = agreementCheckBox;
        this.agreementTitle = agreementTitle;
        this.detailsView = bottomSheetButton;
        this.agreementMessage = agreementMessage;
        this.itemLayout = itemLayout;
        this.agreeView = bottomSheetLayout;
    }

    public abstract void setItem(AgreementItem item);

    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the order changes: the library's (localFieldId, object, fieldId) becomes
        // (localFieldId, fieldId, object) for the subclass.
        return onFieldChange(localFieldId, fieldId, object);
    }
}
