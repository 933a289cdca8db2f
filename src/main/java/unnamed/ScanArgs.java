/*
 * Immutable value holder for the data gathered from one pen scan, passed around as a single
 * argument object. The constructor rejects a null activity, penSerialNumber or penScanResults, and
 * the other reference fields may be null. equals, hashCode and toString all cover the same twelve
 * fields in the same order, so two holders are equal only when every field matches.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.database.pas.PenEntity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ScanArgs {
   public final Drawable penDrawable;
   public final String penName;
   public final int newDoseCount;
   public final String insulinName;
   public final String penSerialNumber;
   public final String insulinType;
   public final String insulinBrand;
   public final String model;
   public final List doses;
   public final PenScanResults penScanResults;
   public final PenEntity pen;
   public final Activity activity;

   /**
    * Only these three arguments are checked. doses is stored as the given reference, so later
    * changes to that list show through equals and hashCode.
    */
   public ScanArgs(Activity activity, Drawable penDrawable, String penName, int newDoseCount, String insulinName, String penSerialNumber, String insulinType, String insulinBrand, String model, List doses, PenScanResults penScanResults, PenEntity pen) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(penSerialNumber, "penSerialNumber");
      Intrinsics.checkNotNullParameter(penScanResults, "penScanResults");
      this.activity = activity;
      this.penDrawable = penDrawable;
      this.penName = penName;
      this.newDoseCount = newDoseCount;
      this.insulinName = insulinName;
      this.penSerialNumber = penSerialNumber;
      this.insulinType = insulinType;
      this.insulinBrand = insulinBrand;
      this.model = model;
      this.doses = doses;
      this.penScanResults = penScanResults;
      this.pen = pen;
   }

   /**
    * Compares field by field and returns false at the first mismatch; fields whose types keep
    * Object.equals match only when they are the same instance.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ScanArgs)) {
         return false;
      } else {
         ScanArgs other = (ScanArgs) o;
         if (!Intrinsics.areEqual(this.activity, other.activity)) {
            return false;
         } else if (!Intrinsics.areEqual(this.penDrawable, other.penDrawable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.penName, other.penName)) {
            return false;
         } else if (this.newDoseCount != other.newDoseCount) {
            return false;
         } else if (!Intrinsics.areEqual(this.insulinName, other.insulinName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.penSerialNumber, other.penSerialNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.insulinType, other.insulinType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.insulinBrand, other.insulinBrand)) {
            return false;
         } else if (!Intrinsics.areEqual(this.model, other.model)) {
            return false;
         } else if (!Intrinsics.areEqual(this.doses, other.doses)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.penScanResults, other.penScanResults) && Intrinsics.areEqual(this.pen, other.pen);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The activity is hashed without a null check because the constructor already rejects null.
      int result = this.activity.hashCode() * 31;
      Drawable penDrawable = this.penDrawable;
      // Each step adds one field's hash, 0 for null, and multiplies by 31. For example, an
      // activity hash of 1 and a null drawable give 1*31 = 31, then (31 + 0)*31 = 961 before
      // penName is added.
      result = (result + (penDrawable == null ? 0 : penDrawable.hashCode())) * 31;
      String penName = this.penName;
      result = (result + (penName == null ? 0 : penName.hashCode())) * 31;
      result = ((((result + this.newDoseCount) * 31 + (this.insulinName == null ? 0 : this.insulinName.hashCode())) * 31) + (this.penSerialNumber == null ? 0 : this.penSerialNumber.hashCode())) * 31;
      String insulinType = this.insulinType;
      result = (result + (insulinType == null ? 0 : insulinType.hashCode())) * 31;
      String insulinBrand = this.insulinBrand;
      result = (result + (insulinBrand == null ? 0 : insulinBrand.hashCode())) * 31;
      String model = this.model;
      result = (result + (model == null ? 0 : model.hashCode())) * 31;
      List doses = this.doses;
      result = (result + (doses == null ? 0 : doses.hashCode())) * 31;
      // penScanResults needs no null check for the same reason as activity.
      result = (this.penScanResults.hashCode() + result) * 31;
      PenEntity pen = this.pen;
      // The last field is added without a trailing multiply by 31; int overflow along the way
      // simply wraps.
      return result + (pen != null ? pen.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // The output is labelled "Args(" and lists all twelve fields in the order of the constructor
      // parameters.
      return "Args(activity=" + this.activity + ", penDrawable=" + this.penDrawable + ", penName=" + this.penName + ", newDoseCount=" + this.newDoseCount + ", insulinName=" + this.insulinName + ", penSerialNumber=" + this.penSerialNumber + ", insulinType=" + this.insulinType + ", insulinBrand=" + this.insulinBrand + ", model=" + this.model + ", doses=" + this.doses + ", penScanResults=" + this.penScanResults + ", pen=" + this.pen + ')';
   }
}
