/*
 * Transforms series of GraphPercentileModel points (yValue a value, xValue a time in milliseconds)
 * that hold one day of points indexed by hour. windowedMap hands each point with its neighbours to
 * a Function3, and wrapAt takes neighbours past either end from the other end, moved by one day,
 * so the day works as a loop. smoothSeries and filterToDay build on windowedMap, and filterToDay
 * then keeps only points between hourMillis(0) and hourMillis(24). clampMerge, interpolate and
 * splitSegments work on values alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.IntProgression;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ChartSeriesUtils {
   /**
    * Clamps each value to the point at the same index in upperBounds, then in lowerBounds; a null
    * list skips that bound, and a list shorter than points fails on get. The lower bound is
    * applied last, so it wins when the bounds cross: value 120, upper 100 and lower 110 give 110.
    */
   public static ArrayList clampMerge(ArrayList points, ArrayList upperBounds, ArrayList lowerBounds) {
      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
      Iterator iterator = points.iterator();
      int index = 0;

      while(iterator.hasNext()) {
         Object next = iterator.next();
         int nextIndex = index + 1;
         // index only goes negative after int overflow, which throwIndexOverflow reports.
         if (index >= 0) {
            GraphPercentileModel point = (GraphPercentileModel)next;
            int value = point.yValue;
            if (upperBounds != null) {
               value = Math.min(((GraphPercentileModel)upperBounds.get(index)).yValue, value);
            }

            if (lowerBounds != null) {
               value = Math.max(((GraphPercentileModel)lowerBounds.get(index)).yValue, value);
            }

            // GraphPercentileModel takes the y value first, then the x value.
            result.add(new GraphPercentileModel(value, point.xValue));
            index = nextIndex;
         } else {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
      }

      return result;
   }

   // Points outside the hourly range are taken from the other end, shifted by one day.
   public static GraphPercentileModel wrapAt(ArrayList points, int index, int offset) {
      index += offset;
      // Example: index 23 with offset 2 gives 25, which reads points[1] one day later; index 0
      // with offset -1 reads points[23] one day earlier; 0 to 24 read directly.
      if (index >= 0) {
         if (index > 24) {
            GraphPercentileModel point = (GraphPercentileModel)points.get(index - 24);
            return new GraphPercentileModel(point.yValue, point.xValue + 86400000L);
         } else {
            return (GraphPercentileModel)points.get(index);
         }
      } else {
         GraphPercentileModel point = (GraphPercentileModel)points.get(index + 24);
         return new GraphPercentileModel(point.yValue, point.xValue - 86400000L);
      }
   }

   /**
    * Interpolates on the line from start to end, rounds with Math.rint and clamps to the
    * GlucoseRange bounds. Example: start 100 at 0 ms, end 200 at 1000 ms and time 250 give slope
    * 0.1 and 200 - 750 * 0.1 = 125.
    */
   public static GraphPercentileModel interpolate(GraphPercentileModel start, GraphPercentileModel end, long time) {
      int startValue = start.yValue;
      int endValue = end.yValue;
      long startTime = start.xValue;
      long endTime = end.xValue;
      double slope = (double)(endValue - startValue) / (double)(endTime - startTime);
      // NaN comes from 0 / 0, when both value and time differences are zero, and yields a value of
      // 0.
      if (Double.isNaN(slope)) {
         return new GraphPercentileModel(0, time);
      } else {
         int value = (int)Math.rint(endValue - (endTime - time) * slope);
         return new GraphPercentileModel(Math.max(GlucoseRange.minValue, Math.min(GlucoseRange.maxValue, value)), time);
      }
   }

   public static ArrayList filterToDay(ArrayList points) {
      ArrayList windowed = windowedMap(points, 2, new PointWindowFunction(0));
      ArrayList result = new ArrayList();
      Iterator iterator = windowed.iterator();

      while(iterator.hasNext()) {
         Object point = iterator.next();
         long time = ((GraphPercentileModel)point).xValue;
         if (time >= hourMillis(0) && ((GraphPercentileModel)point).xValue <= hourMillis(24)) {
            result.add(point);
         }
      }

      return result;
   }

   /**
    * Subtracts the zone's offset at the epoch instant, so a zone at +1 hour gives 0 - 3600000 =
    * -3600000 ms for hour 0; that one offset is used for every hour.
    */
   public static long hourMillis(int hour) {
      int offset = GlucoseRange.timeZone().getOffset(new DateTime(0L));
      return TimeUtils.toMillis(new DateTime(hour * 3600000L - offset, DateTimeZone.UTC));
   }

   // Splits the series into runs of points with a non-zero value.
   public static ArrayList splitSegments(ArrayList points) {
      ArrayList segments = new ArrayList();
      List current = new ArrayList();
      Iterator iterator = points.iterator();

      // Zero values split the series and are dropped, and repeated zeros add no empty segment:
      // values 5, 0, 0, 7, 8, 0 give [[5], [7, 8]].
      while(iterator.hasNext()) {
         Object point = iterator.next();
         if (((GraphPercentileModel)point).yValue == 0) {
            if (current.size() > 0) {
               segments.add(current);
               current = new ArrayList();
            }
         } else {
            current.add(point);
         }
      }

      if (current.size() > 0) {
         segments.add(current);
      }

      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(segments, 10));
      Iterator segmentIterator = segments.iterator();

      while(segmentIterator.hasNext()) {
         List segment = (List)segmentIterator.next();
         result.add(segment);
      }

      return result;
   }

   public static ArrayList smoothSeries(ArrayList points) {
      return windowedMap(points, 1, new PointWindowFunction(1));
   }

   // Calls the function with the neighbours before a point, the point and the neighbours after it.
   public static ArrayList windowedMap(ArrayList points, int radius, Function3 function) {
      ArrayList result = new ArrayList();
      Iterator iterator = points.iterator();
      int index = 0;

      while(iterator.hasNext()) {
         int nextIndex = index + 1;
         GraphPercentileModel point = (GraphPercentileModel)iterator.next();
         // Offsets run from 1 to radius, so before lists the nearest neighbour first, and a radius
         // below 1 gives empty neighbour lists.
         IntProgression beforeRange = IntProgression.Companion.fromClosedRange(1, radius, 1);
         ArrayList before = new ArrayList();
         IntIterator beforeIterator = beforeRange.iterator();

         while(beforeIterator.hasNext()) {
            int offset = beforeIterator.nextInt();
            GraphPercentileModel neighbour = wrapAt(points, index, 0 - offset);
            if (neighbour != null) {
               before.add(neighbour);
            }
         }

         IntProgression afterRange = IntProgression.Companion.fromClosedRange(1, radius, 1);
         ArrayList after = new ArrayList();
         IntIterator afterIterator = afterRange.iterator();

         while(afterIterator.hasNext()) {
            int offset = afterIterator.nextInt();
            GraphPercentileModel neighbour = wrapAt(points, index, offset);
            if (neighbour != null) {
               after.add(neighbour);
            }
         }

         ArrayList beforeCopy = new ArrayList(CollectionsKt.collectionSizeOrDefault(before, 10));
         for (GraphPercentileModel neighbour : (ArrayList<GraphPercentileModel>)before) {
            beforeCopy.add(neighbour);
         }

         ArrayList afterCopy = new ArrayList(CollectionsKt.collectionSizeOrDefault(after, 10));
         for (GraphPercentileModel neighbour : (ArrayList<GraphPercentileModel>)after) {
            afterCopy.add(neighbour);
         }

         // Every element of the returned collection is appended, so one point may yield none or
         // several.
         result.addAll((Collection)function.invoke(beforeCopy, point, afterCopy));
         index = nextIndex;
      }

      return result;
   }
}
