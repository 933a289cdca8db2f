package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ChartSeriesUtils {
   /**
    * Caps each yValue by upperBounds and floors it by lowerBounds at the same index, so each bound
    * list needs at least as many entries as points. The lower bound is applied last: value 150
    * with upper 120 and lower 130 gives 130.
    */
   public static ArrayList clampMerge(ArrayList points, ArrayList upperBounds, ArrayList lowerBounds) {
      ArrayList result = new ArrayList(Pq.l0(points, 10));
      Iterator iterator = points.iterator();
      int index = 0;

      while(iterator.hasNext()) {
         Object next = iterator.next();
         int nextIndex = index + 1;
         if (index >= 0) {
            GraphPoint point = (GraphPoint)next;
            int value = point.yValue;
            if (upperBounds != null) {
               value = Math.min(((GraphPoint)upperBounds.get(index)).yValue, value);
            }

            if (lowerBounds != null) {
               value = Math.max(((GraphPoint)lowerBounds.get(index)).yValue, value);
            }

            // GraphPoint takes the y value first, then the x value.
            result.add(new GraphPoint(value, point.xValue));
            index = nextIndex;
         } else {
            Oq.k0();
            throw null;
         }
      }

      return result;
   }

   // Points outside the hourly range are taken from the other end, shifted by one day.
   public static GraphPoint wrapAt(ArrayList points, int index, int offset) {
      // An index above 24 reads index - 24 one day later (86,400,000 ms), and index 24 itself is
      // read directly, so 25 entries are needed. Index 23 with offset 2 gives points[1] plus a
      // day; index 0 with offset -1 gives points[23] minus a day.
      index += offset;
      if (index >= 0) {
         if (index > 24) {
            GraphPoint point = (GraphPoint)points.get(index - 24);
            return new GraphPoint(point.yValue, point.xValue + 86400000L);
         } else {
            return (GraphPoint)points.get(index);
         }
      } else {
         GraphPoint point = (GraphPoint)points.get(index + 24);
         return new GraphPoint(point.yValue, point.xValue - 86400000L);
      }
   }

   /**
    * Evaluates the straight line through both points at time and clamps the result to the
    * GlucoseRange limits: 100 at 0 ms and 200 at 1000 ms give 125 at 250 ms.
    */
   public static GraphPoint interpolate(GraphPoint start, GraphPoint end, long time) {
      int startValue = start.yValue;
      int endValue = end.yValue;
      long startTime = start.xValue;
      long endTime = end.xValue;
      double slope = (double)(endValue - startValue) / (double)(endTime - startTime);
      // A NaN slope comes from two points with the same value and time; the result is then 0.
      if (Double.isNaN(slope)) {
         return new GraphPoint(0, time);
      } else {
         int value = (int)Math.rint(endValue - (endTime - time) * slope);
         return new GraphPoint(Math.max(GlucoseRange.minValue, Math.min(GlucoseRange.maxValue, value)), time);
      }
   }

   public static ArrayList filterToDay(ArrayList points) {
      // Radius 2 windows run first; only results from hourMillis(0) to hourMillis(24), both
      // inclusive, are kept.
      ArrayList windowed = windowedMap(points, 2, new PointWindowFunction(0));
      ArrayList result = new ArrayList();
      Iterator iterator = windowed.iterator();

      while(iterator.hasNext()) {
         Object point = iterator.next();
         long time = ((GraphPoint)point).xValue;
         if (time >= hourMillis(0) && ((GraphPoint)point).xValue <= hourMillis(24)) {
            result.add(point);
         }
      }

      return result;
   }

   public static long hourMillis(int hour) {
      // Uses the offset of GlucoseRange.timeZone() at the epoch, so with a +1 h zone, hour 0
      // builds the instant -3,600,000 ms.
      int offset = GlucoseRange.timeZone().getOffset(new DateTime(0L));
      return TimeUtils.toMillis(new DateTime(hour * 3600000L - offset, DateTimeZone.UTC));
   }

   // Splits the series into runs of points with a non-zero value.
   public static ArrayList splitSegments(ArrayList points) {
      // Zero values are dropped and split the runs, and repeated zeros never make empty segments,
      // so [5, 0, 0, 7, 8] gives [[5], [7, 8]].
      ArrayList segments = new ArrayList();
      List current = new ArrayList();
      Iterator iterator = points.iterator();

      while(iterator.hasNext()) {
         Object point = iterator.next();
         if (((GraphPoint)point).yValue == 0) {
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

      ArrayList result = new ArrayList(Pq.l0(segments, 10));
      Iterator segmentIterator = segments.iterator();

      while(segmentIterator.hasNext()) {
         List segment = (List)segmentIterator.next();
         result.add(segment);
      }

      return result;
   }

   public static ArrayList smoothSeries(ArrayList points) {
      // Takes one neighbour on each side.
      return windowedMap(points, 1, new PointWindowFunction(1));
   }

   // Calls the function with the neighbours before a point, the point and the neighbours after it.
   public static ArrayList windowedMap(ArrayList points, int radius, GO function) {
      // Neighbours past either end wrap round through wrapAt. Both neighbour lists are copied
      // before the call, and the whole returned collection is appended, so one point may yield
      // none or several.
      ArrayList result = new ArrayList();
      Iterator iterator = points.iterator();
      int index = 0;

      while(iterator.hasNext()) {
         int nextIndex = index + 1;
         GraphPoint point = (GraphPoint)iterator.next();
         I20 beforeRange = new K20(1, radius, 1);
         ArrayList before = new ArrayList();
         Iterator beforeIterator = beforeRange.iterator();

         while(((J20)beforeIterator).c) {
            int offset = ((J20)beforeIterator).a();
            GraphPoint neighbour = wrapAt(points, index, 0 - offset);
            if (neighbour != null) {
               before.add(neighbour);
            }
         }

         I20 afterRange = new K20(1, radius, 1);
         ArrayList after = new ArrayList();
         Iterator afterIterator = afterRange.iterator();

         while(((J20)afterIterator).c) {
            int offset = ((J20)afterIterator).a();
            GraphPoint neighbour = wrapAt(points, index, offset);
            if (neighbour != null) {
               after.add(neighbour);
            }
         }

         ArrayList beforeCopy = new ArrayList(Pq.l0(before, 10));
         for (GraphPoint neighbour : (ArrayList<GraphPoint>)before) {
            beforeCopy.add(neighbour);
         }

         ArrayList afterCopy = new ArrayList(Pq.l0(after, 10));
         for (GraphPoint neighbour : (ArrayList<GraphPoint>)after) {
            afterCopy.add(neighbour);
         }

         result.addAll((Collection)function.invoke(beforeCopy, point, afterCopy));
         index = nextIndex;
      }

      return result;
   }
}
