/*
 * Builds a lookup table once, when the class loads. The table is sized to the number of
 * PenDoseErrors values, slots 5 and 8 hold case numbers 1 and 2, and every other slot holds 0.
 */
package unnamed;

import com.jaldalin.penabstractionservice.constants.PenDoseErrors;
import com.jaldalin.penabstractionservice.constants.PenScanErrors;

public abstract class PenErrorSwitchMap {
   public static final int[] $SwitchMap$com$jaldalin$penabstractionservice$constants$PenDoseErrors;

   static {
      int[] doseErrors = new int[PenDoseErrors.values().length];
      try {
         // Each write sits in its own NoSuchFieldError handler, so one failed write does not stop
         // the rest from loading.
         doseErrors[5] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         doseErrors[8] = 2;
      } catch (NoSuchFieldError e) {
      }

      int[] scanErrors = new int[PenScanErrors.values().length];
      try {
         scanErrors[5] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         scanErrors[8] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         scanErrors[9] = 3;
      } catch (NoSuchFieldError e) {
      }

      // A slot holding 0 has no mapped case, so a switch using this table falls to its default.
      $SwitchMap$com$jaldalin$penabstractionservice$constants$PenDoseErrors = doseErrors;
   }
}
