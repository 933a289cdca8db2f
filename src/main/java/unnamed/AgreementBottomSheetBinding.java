/*
 * Looks up its views by id once and wires the decline button to the view model's click action. On
 * each rebind it registers the three text live data of the current view model again and copies
 * their values into the text views. Setting the view model, or a change in any observed value,
 * marks the binding dirty. executeBindings clears that flag and rebinds all three texts together.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;

/**
 * Binding of agreement_bottom_sheet (the sheet listing the agreements to accept): the content
 * column, close button, title, body and condition texts, the list of agreements, the accept button
 * and the decline button, which runs the view model's click action. The texts follow the view
 * model's live data.
 */
public class AgreementBottomSheetBinding extends ViewDataBinding {
    public final LinearLayout bottomSheetContent;
    public final ImageButton closeButton;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView conditionText;
    public final RecyclerView recyclerViewBottomSheetItems;
    public final Button acceptButton;
    public final Button declineButton;
    public AgreementBottomSheetViewModel viewModel;
    private boolean dirty;

    public AgreementBottomSheetBinding(View root) {
        // Reserves three observed slots: 0 is the title, 1 the body and 2 the condition, matching
        // the registrations in executeBindings.
        super(null, root, 3);
        setRootTag(root);
        this.bottomSheetContent = root.findViewById(R.id.bottomSheetContent);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.titleText = root.findViewById(R.id.bottomSheetTitle);
        this.bodyText = root.findViewById(R.id.bottomSheetBody);
        this.conditionText = root.findViewById(R.id.bottomSheetCondition);
        this.recyclerViewBottomSheetItems = root.findViewById(R.id.recyclerViewBottomSheetItems);
        this.acceptButton = root.findViewById(R.id.acceptButton);
        this.declineButton = root.findViewById(R.id.declineButton);
        // The listener reads viewModel at click time, so a model set later is still used. With no
        // model or no action, a tap does nothing.
        declineButton.setOnClickListener(v -> {
            if (viewModel != null && viewModel.getClickAction() != null) viewModel.getClickAction().invoke();
        });
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before binding, so a change reported during the pass marks the
        // binding dirty again.
        dirty = false;
        AgreementBottomSheetViewModel model = this.viewModel;
        LiveData<String> title = model != null ? model.getTitleLiveData() : null;
        LiveData<String> body = model != null ? model.getBodyLiveData() : null;
        LiveData<String> condition = model != null ? model.getConditionLiveData() : null;
        // Registering null for a slot drops the old observation, so after the model is set to null
        // the texts stop following the old live data.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, body);
        updateLiveDataRegistration(2, condition);
        // With no model, or no value posted yet, the text is set to null, which a TextView shows
        // as empty.
        titleText.setText(title != null ? title.getValue() : null);
        bodyText.setText(body != null ? body.getValue() : null);
        conditionText.setText(condition != null ? condition.getValue() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    /** 31 is the viewModel variable id. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id leaves the binding unchanged and reports the variable as not handled.
        if (variableId != 31) {
            return false;
        }
        this.viewModel = (AgreementBottomSheetViewModel) value;
        dirty = true;
        requestRebind();
        return true;
    }

    /** A change of one of the observed texts rebinds them. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is not checked: a change in any of the three slots rebinds all three texts,
        // since executeBindings always sets all of them.
        dirty = true;
        return true;
    }
}
