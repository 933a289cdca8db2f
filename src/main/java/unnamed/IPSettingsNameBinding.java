/*
 * Data-binding class for the insulin pen name settings layout, holding its two buttons, title,
 * name input and error view; setName, setNameHint and setFragment are left to a concrete subclass.
 * inflate builds the view with no parent and no binding component and casts the result to this
 * type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment;

public abstract class IPSettingsNameBinding extends androidx.databinding.ViewDataBinding {
   public static final int NO_ID;
   public IPSettingsNameFragment fragment;
   public String name;
   public String nameHint;
   public final Button cancelButton;
   public final Button saveButton;
   public final TextView titleView;
   public final EditText nameInput;
   public final TextView errorView;

   static {
      NO_ID = 0;
   }

   public IPSettingsNameBinding(Object bindingComponent, View root, Button cancelButton, Button saveButton, TextView titleView, EditText nameInput, TextView errorView) {
      // The 0 is ViewDataBinding's count of observed local fields, so no observable is tracked
      // here.
      super(bindingComponent, root, 0);
      this.cancelButton = cancelButton;
      this.saveButton = saveButton;
      this.titleView = titleView;
      this.nameInput = nameInput;
      this.errorView = errorView;
   }

   /** Inflates the layout on its own (no parent), through the app's binding mapper. */
   public static IPSettingsNameBinding inflate(LayoutInflater inflater) {
      return (IPSettingsNameBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_insulin_pen_settings_name, null, false, null);
   }

   public abstract void setName(String name);

   public abstract void setNameHint(String nameHint);

   public abstract void setFragment(IPSettingsNameFragment fragment);
}
