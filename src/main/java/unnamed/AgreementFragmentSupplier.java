/*
 * Supplies, on demand, one of two objects tied to an IPAgreementFragment, chosen by the kind fixed
 * at construction. Kind 0 builds an AppViewModelFactory from the fragment's context, and any other
 * kind returns the fragment's host activity when it is an InsulinPenListActivity.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.insulinpens.agreements.IPAgreementFragment;

public final class AgreementFragmentSupplier implements Provider {
   public final int kind;

   public final IPAgreementFragment fragment;

   public AgreementFragmentSupplier(IPAgreementFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      Fragment fragment = this.fragment;
      switch (this.kind) {
         case 0: {
            IPAgreementFragment.Companion companion = IPAgreementFragment.Companion;
            AppViewModelFactoryCompanion factoryCompanion = AppViewModelFactory.Companion;
            // Fragment.getContext() is null while the fragment is not attached, and that null goes
            // to the factory unchanged.
            Context context = fragment.getContext();
            factoryCompanion.getClass();
            return new AppViewModelFactory(context);
         }
         default: {
            IPAgreementFragment.Companion companion = IPAgreementFragment.Companion;
            FragmentActivity activity = fragment.getActivity();
            // Yields null when there is no activity or it is of another type, so callers must
            // handle null.
            return activity instanceof InsulinPenListActivity ? (InsulinPenListActivity) activity : null;
         }
      }
   }
}
