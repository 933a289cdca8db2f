/*
 * Data-binding class for a list row with an icon, a title and a subtitle view; setItem is
 * abstract, so binding a SettingsItem falls to a concrete subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {
   public static final int NO_ID;
   public SettingsItem item;
   public final ImageView icon;
   public final TextView titleView;
   public final TextView subtitleView;

   static {
      NO_ID = 0;
   }

   public ListItemBinding(Object bindingComponent, View root, ImageView icon, TextView titleView, TextView subtitleView) {
      super(bindingComponent, root, 0);
      this.icon = icon;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void setItem(SettingsItem item);
}
