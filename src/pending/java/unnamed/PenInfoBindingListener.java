/*
 * View holder that shows a pen's details through a PenInfoBinding. The base class receives the
 * binding's e at construction, and bindPenInfo looks up the pen's icon using that view's context
 * before updating the binding.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.torvodor.app.insulinpens.models.Pen;
import com.torvodor.app.insulinpens.models.PenInfo;

public final class PenInfoBindingListener extends BindingHolderBase {
   public static final BindingCompanion Companion = new BindingCompanion();

   public final PenInfoBinding binding;

   public PenInfoBindingListener(PenInfoBinding binding) {
      super(binding.e);
      this.binding = binding;
   }

   @Override
   public final void bindPenInfo(Pen info) {
      // info must be a PenInfo or the cast throws ClassCastException.
      PenInfo penInfo = (PenInfo)info;
      PenInfoBinding binding = this.binding;
      Drawable icon = penInfo.getIcon(binding.e.getContext());
      // A null icon skips setIcon, so whatever icon the binding already shows is not touched.
      if(icon != null) {
         binding.setIcon(icon);
      }

      binding.o();
   }

   @Override
   public final androidx.databinding.ViewDataBinding getBinding() {
      // Returns the binding given to the constructor.
      return binding;
   }
}
