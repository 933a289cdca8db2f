/*
 * Builds the chart model for one glucose graph type. It fetches historic readings, realtime
 * readings, current readings and notes for the time window of that graph type. It then walks the
 * historic readings newest to oldest to find the plotted series and any clock changes. The result
 * is split into line segments, with breaks at time changes, sensor changes, long gaps and
 * crossings of 70. It also derives the y scale, the hourly x headers, the midnights, the note
 * groups and the highlighted extra points, and packs them into a GraphModel. GraphTypes feature
 * flags select every optional step, and glucoseTime and noteTime choose between local and UTC time
 * throughout.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.database.ReadingsRepository;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.ReadableInstant;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import com.torvodor.app.ui.charts.types.GraphFeature;

public final class GraphModelBuilder {

    /**
     * Returns null when there is nothing to show for any graph type but 2, or when building the
     * final GraphModel throws. The rangeOptions of the GlucoseGraph built partway through drive
     * the later steps, while the early fetches query GraphTypes.graphFeatures directly. Notes
     * passed in are mutated: their realtimeGlucose is overwritten and they may be linked to
     * current readings.
     */
    public static GraphModel buildGraphModel(
            int graphType,
            DateTime currentTime,
            double highTarget,
            double lowTarget,
            Integer minValue,
            Integer maxValue,
            GlucoseUnit glucoseUnit,
            Duration duration,
            ReadingsRepository repository,
            boolean skipLatest,
            SAS sensorAccess) {
        Logger2.info(GraphTypes.graphTypeName(graphType) + ": building GraphXYModel");

        // The window is 8 hours when the graph type has RANGE_HOURS_8, otherwise 24 hours; the
        // fetches below ask for one extra hour on each side.
        int rangeHours = GraphTypes.graphFeatures(graphType).contains(GraphFeature.RANGE_HOURS_8) ? 8 : 24;
        boolean localTime = GraphTypes.graphFeatures(graphType).contains(GraphFeature.LOCAL_TIME);

        DateTime dateOfGraph = currentTime;

        // With PLOT_TO_END_OF_DAY the reference time moves to the next midnight, so a currentTime
        // of 14:30 fetches up to 01:00 of the following day.
        if (GraphTypes.graphFeatures(graphType).contains(GraphFeature.PLOT_TO_END_OF_DAY)) {
            dateOfGraph = currentTime.withTimeAtStartOfDay().plusDays(1);
        }

        RealTimeGlucose lastRealtime = null;

        // The latest realtime reading is looked up only for graphs that connect it to the historic
        // line, and only when a sensor is selected.
        if (GraphTypes.graphFeatures(graphType).contains(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC)) {
            Sensor<DateTime> sensor = repository.sensorService.getCurrentlySelectedSensor();
            if (sensor != null) {
                lastRealtime = repository.sensorService.getLatestRealTimeGlucoseReading(sensor);
                // Fallback: ask for at most one realtime reading before a cutoff ten years past
                // now, in UTC, limited to the selected sensor; lastRealtime stays null if none
                // comes back.
                if (lastRealtime == null) {
                    Date now = Clock.now();
                    List<RealTimeGlucose<DateTime>> list = repository.sensorService.getRealTimeGlucoseReadingsBefore(new DateTime(now).plusYears(10).withZone(DateTimeZone.UTC), TimestampType.UTC, 1, ResultFilter.ONLY_SELECTED);
                    if (!list.isEmpty()) {
                        lastRealtime = list.get(0);
                    }
                }
            }
        }

        CurrentGlucose<DateTime> lastCurrent = null;
        // The latest current reading is fetched for every graph type, whatever its features, as
        // long as a sensor is selected.
        Sensor<DateTime> sensor = repository.sensorService.getCurrentlySelectedSensor();
        if (sensor != null) {
            lastCurrent = repository.sensorService.getLatestCurrentGlucoseReading(sensor);
        }

        List historicList;
        List<RealTimeGlucose<DateTime>> realTimeList;
        List<NoteEntity> noteList;
        List<RealTimeGlucose<DateTime>> fullWindowRealTimeList;
        // Local-time graphs fetch every realtime reading in the window and use that same list both
        // for plotting and for matching notes.
        if (localTime) {
            // With a 24 hour range this asks for 25 hours before the reference time through 1 hour
            // after it, 26 hours in all.
            DateTime startTime = dateOfGraph.minusHours(rangeHours + 1);
            DateTime endTime = dateOfGraph.plusHours(1);
            historicList = repository.fetchHistoricReadings(startTime, endTime, false);
            realTimeList = repository.fetchRealTimeReadings(startTime, endTime, false);
            noteList = CollectionsKt.toList(repository.fetchStoredReadings(startTime, endTime, false));
            Logger2.infof("-----> Readings from %s to %s", startTime.toString(), endTime.toString());
            fullWindowRealTimeList = realTimeList;
        } else {
            // UTC graphs plot at most one realtime reading, lastRealtime, but still fetch the
            // whole window of realtime readings so notes can be matched below.
            DateTime utc = dateOfGraph.withZone(DateTimeZone.UTC);
            DateTime rangeAgo = utc.minusHours(rangeHours + 1);
            DateTime plusHour = utc.plusHours(1);
            historicList = repository.fetchHistoricReadings(rangeAgo, plusHour, true);
            if (lastRealtime != null) {
                realTimeList = CollectionsKt.listOf(new RealTimeGlucose[]{lastRealtime});
            } else {
                realTimeList = new ArrayList<>();
            }
            noteList = CollectionsKt.toList(repository.fetchStoredReadings(rangeAgo, plusHour, true));
            fullWindowRealTimeList = repository.fetchRealTimeReadings(rangeAgo, plusHour, true);
        }

        // The two comparators may differ because ItemComparator takes a distinct selector for each
        // list kind; the historic and realtime lists are sorted copies, and the fetched lists are
        // left unchanged.
        List sortedHistoricList = CollectionsKt.sortedWith(historicList, new ItemComparator(10));
        List<RealTimeGlucose<DateTime>> sortedRealtimeList = CollectionsKt.sortedWith(realTimeList, new ItemComparator(11));
        ArrayList<CurrentGlucose<DateTime>> mutableList = new ArrayList<>();

        // Current readings are collected only from notes that carry a nonzero
        // currentGlucoseTimestampUTC; linkGlucose fills currentGlucose, and a note whose link
        // leaves it null contributes nothing.
        if (GraphTypes.graphFeatures(graphType).contains(GraphFeature.SHOWS_ALL_CURRENT_ASSOCIATED_WITH_NOTES) && sensorAccess != null) {
            for (NoteEntity noteEntity : noteList) {
                if (noteEntity.currentGlucoseTimestampUTC != 0) {
                    noteEntity.linkGlucose(sensorAccess);
                    if (noteEntity.currentGlucose != null) {
                        mutableList.add(noteEntity.currentGlucose);
                    }
                }
            }
        }

        // Sorting happens after linking, so the collected current readings keep the notes' fetch
        // order.
        noteList = CollectionsKt.sortedWith(noteList, new ItemComparator(9));

        // Attach to each note the realtime reading taken at the same moment, or null
        ArrayList<NoteEntity> updatedNotes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(noteList, 10));
        for (NoteEntity noteEntity : noteList) {
            RealTimeGlucose<DateTime> matchingReading = null;
            // The match needs exact millisecond equality with the note's timestampUTC, and the
            // first equal reading wins. Each note scans the whole list, so the cost is notes times
            // readings.
            for (RealTimeGlucose<DateTime> fullRt : fullWindowRealTimeList) {
                if (TimeUtils.toEpochMillis((DateTime) fullRt.getTimestampUTC()) == noteEntity.timestampUTC) {
                    matchingReading = fullRt;
                    break;
                }
            }
            noteEntity.realtimeGlucose = matchingReading;
            updatedNotes.add(noteEntity);
        }

        // GlucoseGraph takes all gathered lists. From here on its fields (latestGraphTime,
        // rangeOptions, localTime, unit, rangeHours) are read in place of the arguments.
        GlucoseGraph glucoseGraph = new GlucoseGraph(graphType, sortedHistoricList, sortedRealtimeList, mutableList, lastCurrent, lastRealtime, updatedNotes, currentTime, highTarget, lowTarget, minValue, maxValue, glucoseUnit, duration);

        Logger2.info(GraphTypes.graphTypeName(graphType) + ": Building graph model");

        DateTime latestGraphTime = glucoseGraph.latestGraphTime;
        DateTime latestTime = latestGraphTime.plusMinutes(20);
        DateTimeZone timeZone = glucoseGraph.currentTimeZone;
        DateTime graphTime = glucoseGraph.currentTime;
        boolean plotsLocalTime = glucoseGraph.localTime;
        // The right edge sits 20 minutes past the latest graph time, converted to the graph's zone
        // for local-time graphs, or 20 minutes past the current time otherwise; the walk below
        // treats it as the first cursor.
        DateTime xAxisRightMargin = plotsLocalTime ? TimeUtils.toZone(latestTime, timeZone) : graphTime.plusMinutes(20);

        AbstractCollection<GraphFeature> rangeOptions = glucoseGraph.rangeOptions;
        boolean isRealtimeOnly = rangeOptions.contains(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC);
        boolean isPlotEndOfDay = GraphTypes.graphFeatures(graphType).contains(GraphFeature.PLOT_TO_END_OF_DAY);

        // Historic readings are windowed with argument 20, the realtime ones further down with 0;
        // both calls return new lists used in place of the sorted ones.
        List<SensorGlucose> filteredReadings = glucoseGraph.filterWithinWindow(sortedHistoricList, 20);
        // A mutable copy is needed so the latest current reading can be inserted.
        List<SensorGlucose> filteredRealReadings = CollectionsKt.toMutableList((Collection) sortedRealtimeList);

        if (rangeOptions.contains(GraphFeature.USE_CURRENT_AND_REALTIME) && lastCurrent != null) {
            double glucoseValue = lastCurrent.getGlucoseValue();
            DateTime glucoseTime = glucoseTime(lastCurrent, plotsLocalTime);
            Logger2.debug(GraphTypes.graphTypeName(graphType) + ": Adding CurrentGlucose " + glucoseValue + " @ " + glucoseTime);
            // The insert at index 0 is not final: the sort below reorders the list whenever it
            // holds more than one reading.
            filteredRealReadings.add(0, lastCurrent);
        }

        if (filteredRealReadings.size() > 1) {
            CollectionsKt.sortWith(filteredRealReadings, new ItemComparator(15));
        }

        List<SensorGlucose> filteredRealReadingsWindowed = glucoseGraph.filterWithinWindow(filteredRealReadings, 0);
        // The display limit is 15 minutes with USES_LONGER_DISPLAY_LIMIT and 5 minutes otherwise.
        int displayLimitMinutes = rangeOptions.contains(GraphFeature.USES_LONGER_DISPLAY_LIMIT) ? 15 : 5;

        // lastReading is the last element of the sorted, windowed realtime list, the reading that
        // may get the green dot.
        SensorGlucose lastReading = (SensorGlucose) CollectionsKt.lastOrNull(filteredRealReadingsWindowed);
        // timestamp is taken before lastReading can be cleared below, so GraphModel still gets the
        // last reading's UTC time even when no dot is drawn.
        DateTime timestamp = lastReading != null ? (DateTime) lastReading.getTimestampUTC() : null;
        DateTime lastTime = lastReading != null ? glucoseTime(lastReading, plotsLocalTime) : null;
        Double lastValue = lastReading != null ? Double.valueOf(lastReading.getGlucoseValue()) : null;
        Logger2.debug(GraphTypes.graphTypeName(graphType) + ": Latest graph time " + latestGraphTime + ", last reading " + lastTime + " = " + lastValue);

        // The latest reading is kept only if it is no older than latestGraphTime minus the display
        // limit, or the graph plots to end of day, and skipLatest is false. With latestGraphTime
        // 12:00 and a 5 minute limit, a reading at 11:55 is kept and one at 11:54 is dropped.
        if (lastReading == null || !(isPlotEndOfDay || glucoseTime(lastReading, plotsLocalTime).compareTo(latestGraphTime.minusMinutes(displayLimitMinutes)) >= 0) || skipLatest) {
            lastReading = null;
        } else {
            Logger2.debug(GraphTypes.graphTypeName(graphType) + ": Adding latest reading to appear with the green dot ");
        }

        // Markers are keyed by x millis so each instant gets at most one marker from this walk;
        // their order comes from the sort further down, not from insertion.
        LinkedHashMap<Long, TimeChangeMarker> timeChangeMap = new LinkedHashMap<>();
        List<SensorGlucose> tempList = new ArrayList<>();
        DateTimeZone dateTimeZone = timeZone;
        DateTime xAxisTimeDate = xAxisRightMargin;
        // timestampUtcReading starts at the graph's current time and afterwards always holds the
        // UTC time of the last accepted reading; it feeds the offset comparison in the rejected
        // branch.
        DateTime timestampUtcReading = graphTime;

        // Walk the historic readings from newest to oldest; a reading not older than the previous one marks a clock change
        DateTime currentDateStart;
        ListIterator listIterator = filteredReadings.listIterator(filteredReadings.size());
        while (listIterator.hasPrevious()) {
            SensorGlucose reading = (SensorGlucose) listIterator.previous();
            currentDateStart = glucoseTime(reading, plotsLocalTime);
            DateTime clone = new DateTime(currentDateStart);
            // A reading strictly older than the cursor is accepted into tempList and becomes the
            // new cursor.
            if (xAxisTimeDate.compareTo(clone) > 0) {
                boolean hasLastReading = lastReading != null;
                boolean isLatest = Intrinsics.areEqual(lastReading, glucoseGraph.latestReading) || Intrinsics.areEqual(lastReading, lastCurrent);
                Logger2.debug(GraphTypes.graphTypeName(graphType) + ": Add if " + isRealtimeOnly + " && " + hasLastReading + " && " + isLatest);
                // The latest reading is slipped in just before the first accepted reading newer
                // than it lies behind, if it is no later than the cursor. It is added at most
                // once: the cursor then moves to an older time, so the check fails for every later
                // reading.
                if (isRealtimeOnly && lastReading != null && (lastReading.equals(glucoseGraph.latestReading) || lastReading.equals(lastCurrent))) {
                    DateTime lastReadingTime = glucoseTime(lastReading, plotsLocalTime);
                    DateTime latestClone = new DateTime(lastReadingTime);
                    if (latestClone.compareTo(clone) > 0 && latestClone.compareTo(xAxisTimeDate) <= 0) {
                        tempList.add(lastReading);
                        double glucoseValue = lastReading.getGlucoseValue();
                        Logger2.info(GraphTypes.graphTypeName(graphType) + ": Adding last reading to the list " + glucoseValue);
                    }
                }
                tempList.add(reading);
                timestampUtcReading = glucoseTime(reading, plotsLocalTime);
                xAxisTimeDate = new DateTime(timestampUtcReading);
                // The zone and the UTC time of the accepted reading are kept as the reference for
                // detecting an offset change at the next rejected reading.
                dateTimeZone = DateTimeZone.forTimeZone(reading.getTimeZone());
                Object timestampUtcClone = reading.getTimestampUTC();
                DateTime utcClone = new DateTime(timestampUtcClone);
                timestampUtcReading = utcClone;
            } else {
                // A rejected reading is left out of tempList and the cursor does not move; a
                // marker is stored at the cursor time unless one is already there.
                DateTimeZone readingZone = DateTimeZone.forTimeZone(reading.getTimeZone());
                Object rightMarginObj = reading.getTimestampUTC();
                // differentOffset records whether the rejected reading's UTC offset differs from
                // the offset of the last accepted reading at its own instant.
                boolean differentOffset = readingZone.getOffset((ReadableInstant) rightMarginObj) != dateTimeZone.getOffset(timestampUtcReading);
                Date xAxisDate = xAxisTimeDate.toDate();
                long xAxisMillis = xAxisDate.getTime();
                if (timeChangeMap.get(xAxisMillis) == null) {
                    Long xLong = xAxisMillis;
                    DateTime readingTime = glucoseTime(reading, plotsLocalTime);
                    String readingZoneId = reading.getTimeZone().getID();
                    String timeZoneId = graphTime.getZone().getID();
                    timeChangeMap.put(xLong, new TimeChangeMarker(readingTime, xAxisTimeDate, readingZoneId, timeZoneId, xAxisMillis, true, differentOffset));
                    Logger2.info("TC due to clock advance at %s > %s", xAxisTimeDate, glucoseTime(reading, plotsLocalTime));
                }
            }
        }
        // Reversing turns the newest-first collection into oldest-first order for plotting.
        Collections.reverse(tempList);

        boolean hasRealtimeFeature = rangeOptions.contains(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC);
        // When the walk accepted nothing, the latest reading is plotted alone for graphs that
        // connect it to history.
        if (lastReading != null && tempList.isEmpty() && hasRealtimeFeature) {
            tempList.add(lastReading);
        }

        int rangeInHours = glucoseGraph.rangeHours;
        // Notes count when their plotted time falls in the half-open range from latestGraphTime
        // minus rangeHours up to latestGraphTime.
        DateTime startRangeDate = latestGraphTime.minusHours(rangeInHours);
        List<NoteEntity> notesInWindow = new ArrayList<>();
        for (NoteEntity note : (List<NoteEntity>) glucoseGraph.sensorHistory) {
            if (noteTime(note, plotsLocalTime).compareTo(startRangeDate) >= 0 && noteTime(note, plotsLocalTime).compareTo(latestGraphTime) < 0) {
                notesInWindow.add(note);
            }
        }

        List<SensorGlucose> plottableReadings = glucoseGraph.filterWithinWindow(tempList, 0);
        // The graph counts as empty only when no historic points, no latest reading under its
        // feature, no windowed realtime readings under SHOWS_LAST_SCAN_TIME or SHOWS_ALL_REALTIME,
        // and no notes in the window remain.
        if (plottableReadings.isEmpty() && ((!rangeOptions.contains(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC) || lastReading == null) && ((!rangeOptions.contains(GraphFeature.SHOWS_LAST_SCAN_TIME) || filteredRealReadingsWindowed.isEmpty()) && (!rangeOptions.contains(GraphFeature.SHOWS_ALL_REALTIME) || filteredRealReadingsWindowed.isEmpty()) && notesInWindow.isEmpty()))) {
            // Graph type 2 is still built when empty; every other type returns null at this point.
            if (graphType != 2) {
                return null;
            }
            Logger2.debug(GraphTypes.graphTypeName(graphType) + ": There is nothing to show in the streaming graph of the home screen");
        } else {
            int size = tempList.size();
            Logger2.debug(GraphTypes.graphTypeName(graphType) + ": There is something to show in the graph, " + size + " elements to plot");
        }

        boolean plotsAllRealtime = rangeOptions.contains(GraphFeature.SHOWS_ALL_REALTIME);
        List<CurrentGlucose<DateTime>> glucoseReadings = glucoseGraph.glucoseReadings;
        // From here plottableReadings only feeds the y scale, so adding realtime and note-linked
        // current readings lets them raise the axis maximum.
        if (plotsAllRealtime) {
            if (rangeOptions.contains(GraphFeature.SHOWS_ALL_CURRENT_ASSOCIATED_WITH_NOTES)) {
                int sizeA = plottableReadings.size();
                int sizeB = filteredRealReadingsWindowed.size();
                int sizeC = glucoseReadings.size();
                Logger2.info(GraphTypes.graphTypeName(graphType) + ": allReadings = plottable " + sizeA + " + readings " + sizeB + " + current " + sizeC + " ");
                plottableReadings = CollectionsKt.plus((Collection) filteredRealReadingsWindowed, plottableReadings);
                plottableReadings = CollectionsKt.plus((Collection) glucoseReadings, plottableReadings);
            } else {
                plottableReadings = CollectionsKt.plus((Collection) filteredRealReadingsWindowed, plottableReadings);
            }
        }

        // A null separates notes whose time is too far from the average of the previous group
        List<NoteEntity> withNulls = new ArrayList<>();
        for (NoteEntity note : notesInWindow) {
            // Each note is compared with the average plotted time of the last group built so far,
            // rebuilt from withNulls on every pass, so the grouping cost grows with the square of
            // the note count.
            long noteTimestamp = TimeUtils.toEpochMillis(noteTime(note, plotsLocalTime));
            List<List<NoteEntity>> groups = new ArrayList<>();
            List<NoteEntity> currentGroup = new ArrayList<>();
            for (NoteEntity current : withNulls) {
                if (current == null) {
                    if (currentGroup.size() > 0) {
                        groups.add(currentGroup);
                        currentGroup = new ArrayList<>();
                    }
                } else {
                    currentGroup.add(current);
                }
            }
            if (currentGroup.size() > 0) {
                groups.add(currentGroup);
            }

            // Each group is copied into a new list, and only the last copy is used.
            List<List<NoteEntity>> firstPerGroup = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
            for (List<NoteEntity> group : groups) {
                firstPerGroup.add(CollectionsKt.toList(group));
            }
            List<NoteEntity> last = (List<NoteEntity>) CollectionsKt.lastOrNull(firstPerGroup);

            if (last != null && !last.isEmpty()) {
                long sumTimestamp = 0;
                for (NoteEntity item : last) {
                    sumTimestamp += TimeUtils.toEpochMillis(noteTime(item, plotsLocalTime));
                }
                long averagedTimestamp = sumTimestamp / last.size();
                // The note starts a new group when it lies more than the graph's duration from
                // that average. With a 30 minute duration and a last group at 10:00 and 10:20, the
                // average is 10:10: a note at 10:35 joins the group, one at 10:45 starts a new
                // group.
                if (Math.abs(noteTimestamp - averagedTimestamp) > Math.abs(glucoseGraph.duration.getMillis())) {
                    withNulls.add(null);
                }
            }
            withNulls.add(note);
        }

        List<List<NoteEntity>> groupedNotes = new ArrayList<>();
        List<NoteEntity> currentGrouped = new ArrayList<>();
        // Leading or repeated nulls never produce empty groups, because a group is closed only
        // when it has members.
        for (NoteEntity entity : withNulls) {
            if (entity == null) {
                if (currentGrouped.size() > 0) {
                    groupedNotes.add(currentGrouped);
                    currentGrouped = new ArrayList<>();
                }
            } else {
                currentGrouped.add(entity);
            }
        }
        if (currentGrouped.size() > 0) {
            groupedNotes.add(currentGrouped);
        }

        List<List<NoteEntity>> representativeNotes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupedNotes, 10));
        for (List<NoteEntity> group : groupedNotes) {
            representativeNotes.add(CollectionsKt.toList(group));
        }

        DateTime startImportantX = new DateTime(0L, DateTimeZone.UTC);
        // When sensorAccess is present, every realtime reading of the selected sensor after the
        // UTC epoch is loaded; otherwise GlucoseReadingList gets null.
        Collection importantReadingsList = sensorAccess != null
                ? sensorAccess.getRealTimeGlucoseReadingsAfter(startImportantX, TimestampType.UTC, Integer.MAX_VALUE, ResultFilter.ONLY_SELECTED)
                : null;
        GlucoseReadingList importantReadings = new GlucoseReadingList(importantReadingsList);

        List<NoteGroup> finalNoteGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(representativeNotes, 10));
        for (List<NoteEntity> group : representativeNotes) {
            // ReadingMerger.merge gets a sorted snapshot of the group and the loaded readings;
            // nothing from the call is stored here.
            ReadingMerger.merge(ListSnapshot.toTreeSet(group), importantReadings, false);
            double sumDate = 0.0;
            for (NoteEntity element : group) {
                long epochMillis = TimeUtils.toEpochMillis(noteTime(element, plotsLocalTime));
                sumDate += epochMillis;
            }
            // A group is never empty, so the division is safe; the average plotted time in epoch
            // millis becomes the x position of the NoteGroup.
            double sumAveraged = sumDate / group.size();
            finalNoteGroups.add(new NoteGroup(sumAveraged, group));
        }

        // Y axis step and upper bound
        int greenStep;
        GlucoseUnit graphUnit = glucoseGraph.unit;
        // Labels step by 50 for mg/dL and by 54 for the other unit.
        if (graphUnit == GlucoseUnit.MG_PER_DECILITER) {
            greenStep = 50;
        } else {
            greenStep = 54;
        }
        int maxGlucoseVal = 0;
        for (SensorGlucose reading : plottableReadings) {
            // Values are truncated to int before taking the maximum, so 350.9 counts as 350.
            int hi = (int) reading.getGlucoseValue();
            maxGlucoseVal = Math.max(maxGlucoseVal, hi);
        }

        if (rangeOptions.contains(GraphFeature.SHOWS_ALARM_THRESHOLD)) {
            // With SHOWS_ALARM_THRESHOLD, the graph's minValue is also counted toward the maximum;
            // a null value counts as 0.
            Integer thresholdValue = glucoseGraph.minValue;
            int max = thresholdValue != null ? thresholdValue : 0;
            maxGlucoseVal = Math.max(max, maxGlucoseVal);
        }

        int graphMaxY;
        // Up to 350 the axis top is fixed: 351 for mg/dL, 378 otherwise; above 350 it uses
        // GlucoseRange.maxValue.
        if (maxGlucoseVal > 350) {
            graphMaxY = GlucoseRange.maxValue;
        } else if (graphUnit == GlucoseUnit.MG_PER_DECILITER) {
            graphMaxY = 351;
        } else {
            graphMaxY = 378;
        }
        List<GraphHeaderModel> heads = new ArrayList<>();
        if (greenStep <= 0) {
            throw new IllegalArgumentException(GraphTypes.buildMessage("Step must be positive, was: ", greenStep, "."));
        }
        // The last label is the largest step multiple not past the top: 350 for 351 with step 50,
        // and 378 for 378 with step 54, so each unit gets eight labels starting at 0.
        int lastStep = ProgressionUtilKt.getProgressionLastElement(0, graphMaxY, greenStep);
        // A negative last step means no labels at all; otherwise labels run from 0 through
        // lastStep inclusive.
        if (lastStep >= 0) {
            for (int i = 0; true; i += greenStep) {
                heads.add(new GraphHeaderModel(i, true));
                if (i == lastStep) break;
            }
        }
        int topMargin = 10;
        boolean hasAlarmMarkers = !finalNoteGroups.isEmpty();
        // The scale height is the top value plus a margin of 10, so 351 gives 361.
        AxisScale axisScale = new AxisScale(graphMaxY + topMargin, heads, hasAlarmMarkers);

        DateTime xAxisMin = latestGraphTime.minusHours(rangeInHours);
        DateTime latestHourFloor = latestGraphTime.hourOfDay().roundFloorCopy();

        List<GraphHeaderModel> graphHeaders = new ArrayList<>();
        // rangeInHours + 1 hourly marks are built, counting back from the floored latest hour.
        IntProgression floatProgression = new IntRange(0, rangeInHours);
        Iterable iterable = floatProgression;
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        IntIterator iterator = floatProgression.iterator();
        while (iterator.hasNext()) {
            int i = iterator.nextInt();
            DateTime time = latestHourFloor.minusHours(i).hourOfDay().roundFloorCopy();
            Date hourDate = time.toDate();
            long epochMillis2 = hourDate.getTime();
            // Only hours divisible by 3 are labelled. With latestGraphTime 14:37 and an 8 hour
            // range the marks run from 14:00 back to 06:00, and 06:00, 09:00 and 12:00 are shown.
            boolean shouldShow = time.getHourOfDay() % 3 == 0;
            collection.add(new GraphHeaderModel(epochMillis2, shouldShow));
        }
        graphHeaders.addAll((List) collection);
        // Reversing puts the headers in oldest-first order, matching the points.
        Collections.reverse(graphHeaders);

        Date latestGraphDate = latestGraphTime.toDate();
        long latestGraphMillis = latestGraphDate.getTime();
        Date xAxisMinDate = xAxisMin.toDate();
        long xAxisMinMillis = xAxisMinDate.getTime();
        ChartXAxis chartXAxis = new ChartXAxis(latestGraphMillis, xAxisMinMillis, graphHeaders);

        boolean shouldBreakForDst = rangeOptions.contains(GraphFeature.BREAK_FOR_DAYLIGHT_SAVING);
        List<GraphElementModel> rawPoints = new ArrayList<>();
        // currentReading is seeded with the first plotted reading so the first later reading has a
        // predecessor to compare offsets with.
        SensorGlucose currentReading = (SensorGlucose) CollectionsKt.firstOrNull(tempList);
        for (SensorGlucose reading : tempList) {
            SensorGlucose previousReading = currentReading;
            currentReading = reading;
            // The first element is found by equality, not position, so it is drawn without a
            // predecessor; a later reading equal to it is treated the same way.
            if (Intrinsics.areEqual(reading, CollectionsKt.first(tempList))) {
                ColoredHighlight point = glucoseGraph.computeGraphPoint(reading, null, false);
                rawPoints.add(new GraphElementModel(point.timeMillis, point.offset, point.label, point.color, point.highlightColor, reading));
            } else {
                if (previousReading == null) {
                    break;
                }
                DateTimeZone previousTimezone = DateTimeZone.forTimeZone(previousReading.getTimeZone());
                Object timestampUTC = previousReading.getTimestampUTC();
                int previousOffset = previousTimezone.getOffset((ReadableInstant) timestampUTC);
                DateTimeZone currentReadingTimezone = DateTimeZone.forTimeZone(currentReading.getTimeZone());
                Object cutOffTimeObj = currentReading.getTimestampUTC();
                int curOffset = currentReadingTimezone.getOffset((ReadableInstant) cutOffTimeObj);
                // When consecutive readings have different UTC offsets, a marker is stored at the
                // current reading's plotted millis. Its break flag follows
                // BREAK_FOR_DAYLIGHT_SAVING, and it overwrites any marker at that key from the
                // walk above.
                if (previousOffset != curOffset) {
                    long currentTimestamp = TimeUtils.toEpochMillis(glucoseTime(currentReading, plotsLocalTime));
                    Long xMillisValue = currentTimestamp;
                    Object po = previousReading.getTimestampLocal();
                    DateTime previousDateTime = (DateTime) po;
                    Object co = currentReading.getTimestampLocal();
                    DateTime currentDateTime = (DateTime) co;
                    String previousZone = previousReading.getTimeZone().getID();
                    String currentZone = currentReading.getTimeZone().getID();
                    timeChangeMap.put(xMillisValue, new TimeChangeMarker(previousDateTime, currentDateTime, previousZone, currentZone, currentTimestamp, shouldBreakForDst, true));
                }
                ColoredHighlight point = glucoseGraph.computeGraphPoint(reading, previousReading, false);
                rawPoints.add(new GraphElementModel(point.timeMillis, point.offset, point.label, point.color, point.highlightColor, reading));
            }
            currentReading = reading;
        }

        // The list of markers handed to GraphModel is sorted; the map itself is still used below
        // for lookups by x.
        List<TimeChangeMarker> timeChanges = CollectionsKt.sortedWith(timeChangeMap.values(), new ItemComparator(14));

        // A null breaks the line: time changes, sensor changes, long gaps; crossings of 70 get split points
        List<GraphElementModel> processedPoints = new ArrayList<>();

        for (GraphElementModel element : rawPoints) {

            Long xMillis = element.x;
            // 1200000 ms is 20 minutes and 2100000 ms is 35 minutes, in the milliseconds of the
            // points' x. Realtime and current points get the longer limit.
            Duration liveDurationMS = new Duration(1200000L);
            long liveDuration = liveDurationMS.getMillis();
            Duration historicDurationMS = new Duration(2100000L);
            long historicDuration = historicDurationMS.getMillis();
            TimeChangeMarker timeChangeMarker = timeChangeMap.get(xMillis);
            GraphElementModel lastElement = (GraphElementModel) CollectionsKt.lastOrNull(processedPoints);
            // A point sitting on a marker that breaks the line gets a null before it. The point
            // itself is still appended at the end of the iteration.
            if (timeChangeMarker != null && timeChangeMarker.isBreak) {
                processedPoints.add(null);
            } else if (lastElement != null) {
                Sensor<?> sensorForThis = element.reading.getSensor();
                SensorGlucose lastElementReading = lastElement.reading;
                Sensor<?> sensorForLast = lastElementReading.getSensor();
                // Points from different sensors are never joined.
                if (!Intrinsics.areEqual(sensorForThis, sensorForLast)) {
                    processedPoints.add(null);
                } else {
                    long span = element.x - lastElement.x;
                    boolean primarySource = element.isRealTime || element.isCurrent;
                    long durationMillis = primarySource ? historicDuration : liveDuration;

                    // A historic point 25 minutes after its predecessor breaks the line, since 25
                    // minutes is over 20; a realtime or current point at the same gap stays
                    // connected, since it is under 35.
                    if (span > durationMillis) {
                        if (primarySource) {
                            Logger2.debug("Don't connect chart to final dot because we exceeded 35 minutes");
                        } else {
                            Logger2.debug("Create break in chart because gap exceeded 35 minutes");
                        }
                        processedPoints.add(null);
                    } else {
                        int yPoint = lastElement.y;
                        int threshold = 70;
                        boolean isAboveThreshold = yPoint < threshold;
                        int yPoint2 = element.y;
                        boolean isBelowThreshold = yPoint2 < threshold;
                        // The two points lie on opposite sides of 70, so the line is split exactly
                        // where it crosses that value.
                        if (isAboveThreshold != isBelowThreshold) {
                            double sharPrecentage = 0.0;
                            double derivation = lastElement.y - element.y;

                            if (derivation != 0) {
                                // The fraction lies between 0 and 1. From 80 to 60 over 10 minutes
                                // it is (80 - 70) / 20 = 0.5, so both split points sit 5 minutes
                                // after the previous point.
                                sharPrecentage = (lastElement.y - threshold) / derivation;
                            }

                            double shar = sharPrecentage;
                            long milli = (long) (shar * span) + lastElement.x;
                            GlucoseLevelColors highColor = GlucoseLevelColors.NONE;
                            new Date(milli);
                            int color = lastElement.color;
                            // The first split point ends the old segment in the previous color,
                            // and the null starts a new segment whose first point carries the
                            // current color. Both split points refer to the previous reading.
                            processedPoints.add(new GraphElementModel(milli, 70, "--", color, highColor, lastElementReading));

                            processedPoints.add(null);
                            new Date(milli);
                            int color2 = element.color;
                            processedPoints.add(new GraphElementModel(milli, 70, "--", color2, highColor, lastElementReading));
                        }
                    }
                }
            }
            processedPoints.add(element);
        }

        List<List<GraphElementModel>> groupedProcessedPoints = new ArrayList<>();
        List<GraphElementModel> current2 = new ArrayList<>();
        // The null markers become segment boundaries; runs of nulls never produce empty segments.
        for (GraphElementModel element : processedPoints) {
            if (element == null) {
                if (current2.size() > 0) {
                    groupedProcessedPoints.add(current2);
                    current2 = new ArrayList<>();
                }
                continue;
            }
            current2.add(element);
        }
        if (current2.size() > 0) {
            groupedProcessedPoints.add(current2);
        }


        List<List<GraphElementModel>> splitPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupedProcessedPoints, 10));
        // Each segment is copied keeping only non-null points; the grouping above already leaves
        // none.
        for (List<GraphElementModel> group : groupedProcessedPoints) {
            List<GraphElementModel> nonNullPoints = new ArrayList<>();
            for (GraphElementModel element : group) {
                if (element != null) {
                    nonNullPoints.add(element);
                }
            }
            splitPoints.add(nonNullPoints);
        }

        List extraPoints = new ArrayList<>();
        // SHOWS_ALL_REALTIME marks every windowed realtime reading; otherwise only the surviving
        // latest reading is marked, and only under the connect-to-history feature.
        if (rangeOptions.contains(GraphFeature.SHOWS_ALL_REALTIME)) {
            int sizeCurrent = filteredRealReadingsWindowed.size();
            Logger2.info(GraphTypes.graphTypeName(graphType) + ": Adding realtime readings " + sizeCurrent);
            List<SensorGlucose> reversedList = filteredRealReadingsWindowed;
            List list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reversedList, 10));
            for (SensorGlucose item : reversedList) {
                list2.add(glucoseGraph.addGlucoseData(item));
            }
            extraPoints.addAll(list2);
        } else if (rangeOptions.contains(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC) && lastReading != null) {
            Logger2.info(GraphTypes.graphTypeName(graphType) + ": Adding last reading for highlighting");
            Object latestGlucose = glucoseGraph.addGlucoseData(lastReading);
            extraPoints.add(latestGlucose);
        }

        // Current readings linked to notes are added on top of either choice.
        if (rangeOptions.contains(GraphFeature.SHOWS_ALL_CURRENT_ASSOCIATED_WITH_NOTES)) {
            int sizeCurrent2 = glucoseReadings.size();
            Logger2.info(GraphTypes.graphTypeName(graphType) + ": Adding current readings " + sizeCurrent2);
            List<CurrentGlucose<DateTime>> reversedList2 = glucoseReadings;
            List list3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reversedList2, 10));
            for (CurrentGlucose item : reversedList2) {
                list3.add(glucoseGraph.addGlucoseData(item));
            }
            extraPoints.addAll(list3);
        }

        // All extra points are sorted together with one comparator, whatever list they came from.
        if (extraPoints.size() > 1) {
            CollectionsKt.sortWith(extraPoints, new ItemComparator(16));
        }

        int totalReadings = extraPoints.size();
        Logger2.debug(GraphTypes.graphTypeName(graphType) + ": " + totalReadings + " total points to chart");


        // Midnights inside the plotted range
        DateTime startDate8 = latestGraphTime.minusHours(rangeInHours);
        List<Long> result = new ArrayList<>();
        DateTime midnight = startDate8.withTimeAtStartOfDay();
        while (latestGraphTime.compareTo(midnight) >= 0) {
            // Only midnights at or after the range start count. With a 24 hour range ending on the
            // 2nd at 14:00, the start-of-day on the 1st is skipped and the midnight of the 2nd is
            // kept.
            if (startDate8.compareTo(midnight) <= 0) {
                result.add(TimeUtils.toEpochMillis(midnight));
            }
            midnight = midnight.plusDays(1);
        }

        GraphModel graphModel;
        // Any Throwable raised while the model is built or filled is logged and turns into a null
        // result, the same value returned for an empty graph.
        try {
            int readingsP1 = glucoseGraph.graphType;
            GlucoseUnit glcsUByteP2 = glucoseGraph.unit;
            DateTime latestGraphTime3 = glucoseGraph.latestGraphTime;
            int rangeHoursP4 = glucoseGraph.rangeHours;
            double highTargetP5 = glucoseGraph.highTarget;
            double lowTargetP6 = glucoseGraph.lowTarget;
            Integer minValueP7 = glucoseGraph.minValue;
            Integer maxValueP8 = glucoseGraph.maxValue;
            graphModel = new GraphModel(readingsP1, chartXAxis, axisScale, glcsUByteP2, latestGraphTime3, rangeHoursP4, highTargetP5, lowTargetP6, minValueP7, maxValueP8, splitPoints, extraPoints, timeChanges, result, finalNoteGroups, timestamp);
            // Besides the built segments, the model keeps the full sorted historic list, the
            // latest current reading with its UTC time, and the latest realtime reading.
            graphModel.readings = sortedHistoricList;
            graphModel.lastScanGlucose = lastCurrent;
            graphModel.lastScanTimeStampUTC = lastCurrent != null ? lastCurrent.getTimestampUTC() : null;
            graphModel.realTimeGlucose = lastRealtime;
        } catch (Throwable e) {
            Logger2.error(e, GraphTypes.graphTypeName(graphType) + ": Error while Modeling");
            graphModel = null;
        }

        return graphModel;
    }

    /** The reading's time as the graph plots it: local time, or UTC. */
    static DateTime glucoseTime(SensorGlucose reading, boolean localTime) {
        return (DateTime) (localTime ? reading.getTimestampLocal() : reading.getTimestampUTC());
    }

    /** The note's time as the graph plots it: local time, or UTC. */
    private static DateTime noteTime(NoteEntity note, boolean localTime) {
        // timestampUTC holds epoch milliseconds, the same unit the note matching compares against,
        // so UTC notes are rebuilt from it in the UTC zone.
        return localTime ? note.getTimestampLocal() : new DateTime(note.timestampUTC, DateTimeZone.UTC);
    }
}
