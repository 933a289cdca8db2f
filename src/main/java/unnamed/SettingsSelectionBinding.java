package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding that holds the final view references of a selection screen. Subclasses supply
 * setViewModel, which stores the model in mViewModel.
 */
public abstract class SettingsSelectionBinding extends androidx.databinding.ViewDataBinding {

  public final TextView headerText;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final RecyclerView itemList;

  public final TextView footerText;

  public ScreenStateViewModel mViewModel;

  public SettingsSelectionBinding(Object _bindingComponent, View _root,
      TextView headerText, Button primaryButton, Button secondaryButton, RecyclerView itemList,
      TextView footerText) {
    super(_bindingComponent, _root, 9);
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.itemList = itemList;
    this.footerText = footerText;
  }

  public abstract void setViewModel(ScreenStateViewModel viewModel);

  /** The bindings' own change callback: (local field id, field id, the observed object). */
  public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return onFieldChange(localFieldId, fieldId, object);
  }

  /** Marks everything dirty (the subclass's requestRebind sets the full-rebind bit) and rebinds. */
  @Override
  public void invalidateAll() {
    requestRebind();
  }

  /** Observes the LiveData under this local field id until it is replaced. */
  protected final boolean registerLiveData(int localFieldId, androidx.lifecycle.LiveData<?> liveData) {
    return updateLiveDataRegistration(localFieldId, liveData);
  }

  /** Tells observers that the variable with this binding id changed. */
  protected final void notifyChange(int fieldId) {
    notifyPropertyChanged(fieldId);
  }

  /** Schedules executeBindings for the next frame. */
  protected final void scheduleRebind() {
    super.requestRebind();
  }
}
