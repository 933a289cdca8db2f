/*
 * Holds the views of a list screen (two buttons and a RecyclerView) that a generated subclass
 * passes in; the 0 given to ViewDataBinding is its count of observed local fields.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {
   public final Button primaryButton;
   public final Button secondaryButton;
   public final RecyclerView itemList;

   public ListScreenBinding(Object _bindingComponent, View _root, Button primaryButton, Button secondaryButton, RecyclerView itemList) {
      super(_bindingComponent, _root, 0);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.itemList = itemList;
   }
}
