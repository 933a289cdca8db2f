/*
 * Two-level map from an outer key to inner maps keyed by strings, each holding a float array.
 * getFloat returns the first element of the stored array, or NaN when either key is absent or the
 * array is empty.
 */
package unnamed;

import java.util.HashMap;

public final class NestedFloatMap {
   public final HashMap values;

   /**
    * The value of kind has no effect, because both branches create the same empty HashMap.
    */
   public NestedFloatMap(int kind) {
      switch (kind) {
         case 1:
            this.values = new HashMap();
            return;
         default:
            this.values = new HashMap();
            return;
      }
   }

   public float getFloat(Object timeId, String referenceId) {
      HashMap values = this.values;
      float result;
      if (!values.containsKey(timeId)) {
         result = Float.NaN;
      } else {
         // Assumes every outer value is a HashMap; a stored null would throw at the containsKey
         // call below.
         HashMap inner = (HashMap)values.get(timeId);
         if (!inner.containsKey(referenceId)) {
            result = Float.NaN;
         } else {
            float[] stored = (float[])inner.get(referenceId);
            result = stored.length == 0 ? Float.NaN : stored[0];
         }
      }

      return result;
   }
}
