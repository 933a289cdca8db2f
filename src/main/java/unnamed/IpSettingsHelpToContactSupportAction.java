/*
 * Navigation directions from the insulin pen settings help screen to contact support, carrying the
 * pen serial number as the only argument. Two instances are equal when their serial numbers are
 * equal, and two null serials count as equal. hashCode matches this by returning 0 for a null
 * serial.
 */
package unnamed;

import android.os.Bundle;

import com.jaldalin.app.cn.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

public final class IpSettingsHelpToContactSupportAction implements NavDirections {
   public final String penSerialNumber;

   public IpSettingsHelpToContactSupportAction(String penSerialNumber) {
      this.penSerialNumber = penSerialNumber;
   }

   @Override
   public final int getActionId() {
      return R.id.action_IPSettingsHelpFragment_to_ContactSupport;
   }

   @Override
   public final Bundle getArguments() {
      Bundle arguments = new Bundle();
      // A null serial is stored as null under the penSerialNumber key.
      arguments.putString("penSerialNumber", this.penSerialNumber);
      return arguments;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IpSettingsHelpToContactSupportAction)) {
         return false;
      } else {
         IpSettingsHelpToContactSupportAction action = (IpSettingsHelpToContactSupportAction)other;
         return Intrinsics.areEqual(this.penSerialNumber, action.penSerialNumber);
      }
   }

   @Override
   public final int hashCode() {
      String serialNumber = this.penSerialNumber;
      return serialNumber != null ? serialNumber.hashCode() : 0;
   }

   @Override
   public final String toString() {
      return ViewVisibilityUtils.appendTwoAndBuild(new StringBuilder("ActionIPSettingsHelpFragmentToContactSupport(penSerialNumber="), this.penSerialNumber, ")");
   }
}
