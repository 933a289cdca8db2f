/*
 * Performs one of four navigations away from the pen settings screen when invoked, chosen by the
 * action code given at construction. Each branch looks up the fragment's NavController, packs
 * values read from the stored pen data into arguments, and navigates to the name editor, the color
 * picker, the serial-number screen or the pen details screen. The invoke argument is never read,
 * so one instance can be passed wherever a one-argument Kotlin function is expected.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;

import com.jaldalin.app.cn.R;
import com.jaldalin.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.insulinpens.models.PenColor;
import com.torvodor.app.insulinpens.models.PenDisplayKt;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IPSettingsAction implements Function1 {
   public final int action;
   public final IPSettingsFragment fragment;
   public final PenData penData;

   public IPSettingsAction(IPSettingsFragment ipsettingsfragment, PenData pendata, int action) {
      this.action = action;
      this.fragment = ipsettingsfragment;
      this.penData = pendata;
   }

   /**
    * Whatever branch runs, the result is Unit, as a Kotlin lambda that returns nothing would give.
    */
   @Override
   public final Object invoke(Object p1) {
      switch(this.action) {
         // Action 0 opens the name editor with the current name under "name" and the serial number
         // under "penSerialNumber".
         case 0: {
            NavController navController = NavigationHelper.findNavController(this.fragment);
            String penName = (this.penData != null) ? this.penData.getPenName() : null;
            PenData state = this.penData;
            Bundle bundle = new Bundle();
            bundle.putString("name", penName);
            bundle.putString("penSerialNumber", state.getSerialNumber());
            navController.navigate(R.id.action_IPSettingsFragment_to_IPSettingsNameFragment, bundle);
            break;
         }
         case 1: {
            NavController navController = NavigationHelper.findNavController(this.fragment);

            String penModel = (this.penData != null) ? this.penData.getModel() : null;

            // The color label stays the blank string resource when there is no pen data or the
            // fragment has no context, so the bundle always receives a resource id.
            int penColorResId = R.string.blank;
            if (this.penData != null) {
               Context context = this.fragment.getContext();
               if (context != null) {
                  penColorResId = PenDisplayKt.getStringResId(context, this.penData.getPenColor());
               }
            }

            String penSerialNumber = (this.penData != null) ? this.penData.getSerialNumber() : null;
            PenColor[] penColors = this.fragment.penColors;
            // Fails if the fragment's color list is null, before any bundle is built or navigation
            // happens.
            Intrinsics.checkNotNullParameter(penColors, "penColors");

            Bundle bundle = new Bundle();
            bundle.putString("penModel", penModel);
            bundle.putInt("penColor", penColorResId);
            bundle.putString("penSerialNumber", penSerialNumber);
            // The cast to Parcelable[] compiles only because PenColor is Parcelable; the whole
            // list of choices goes into the arguments.
            bundle.putParcelableArray("penColors", (Parcelable[]) penColors);
            navController.navigate(R.id.action_IPSettingsFragment_to_IPColorSelectionFragment, bundle);
            break;
         }
         case 2: {
            NavController navController = NavigationHelper.findNavController(this.fragment);

            // Action 2 uses a directions object rather than a raw bundle; with no pen data the
            // serial number is null.
            navController.navigate(new IPSettingsToSerialDirections((this.penData != null) ? this.penData.getSerialNumber() : null));
            break;
         }
         // Any other action code opens the pen details screen with model, serial number,
         // manufacturer, firmware and specification, each null when there is no pen data.
         default: {
            NavController navController = NavigationHelper.findNavController(this.fragment);

            navController.navigate(new IPSettingsToPenDetailsDirections((this.penData != null) ? this.penData.getModel() : null, (this.penData != null) ? this.penData.getSerialNumber() : null, (this.penData != null) ? this.penData.getManufacturer() : null, (this.penData != null) ? this.penData.getFirmware() : null, (this.penData != null) ? this.penData.getSpecification() : null));
         }
      }

      return Unit.INSTANCE;
   }
}
