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
}
