/*
 * Collects historic glucose readings. It keeps every value for percentile queries and the set of
 * distinct local days the readings fall on. Adding a reading marks the values unsorted, and
 * percentile sorts them in place only when needed, so several queries after a batch of additions
 * cost a single sort.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.joda.time.DateTime;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GlucoseAccumulator {
   public final ArrayList values = new ArrayList();
   public final LinkedHashSet days = new LinkedHashSet();
   public boolean sorted = true;

   public final void addReading(HistoricGlucose reading) {
      this.values.add(Double.valueOf(reading.getGlucoseValue()));
      Object timestampLocal = reading.getTimestampLocal();
      Intrinsics.checkNotNullExpressionValue(timestampLocal, "reading.timestampLocal");
      DateTime timestamp = (DateTime) timestampLocal;
      // Adding the zone offset makes the epoch millis read as local wall-clock time, so dividing
      // by a day's millis counts local days.
      DateTime shifted = timestamp.plusMillis(timestamp.getZone().getOffset(timestamp));
      Intrinsics.checkNotNullExpressionValue(shifted, "this.plusMillis(offset)");
      // day number of the local time, counted from half an hour later
      int day = (int) (shifted.plusMinutes(30).getMillis() / 86400000);
      // With the 30-minute shift, a reading at 23:40 local time counts toward the next day; the
      // set keeps each day number once.
      this.days.add(day);
      this.sorted = false;
   }

   public final double percentile(double percent) {
      if (!this.sorted) {
         CollectionsKt.sort(this.values);
         this.sorted = true;
      }

      double result = (double)0.0F;
      if (this.values.size() > 0) {
         // percent is a fraction. For values 2, 4, 6, 8 and 0.5, the 1-based index is 2.5, so the
         // result is 4 plus half of (6 minus 4), which is 5. The index is clamped to 1..size, and
         // an empty list returns 0.
         double index = Math.min(Math.max(percent * (double)(this.values.size() - 1) + (double)1.0F, (double)1.0F), (double)this.values.size());
         double fract = Math.floor(index);
         double difference = index - fract;
         int position = (int)fract;
         double value = ((Number)this.values.get(position - 1)).doubleValue();
         if (difference != (double)0.0F) {
            value += (((Number)this.values.get(position)).doubleValue() - ((Number)this.values.get(position - 1)).doubleValue()) * difference;
         }

         result = value;
      }

      return result;
   }
}
