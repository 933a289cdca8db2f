/*
 * Builds an RxJava loader that gathers glucose readings, notes and a combined flag for one
 * historic time window, and holds one window's readings with its notes sorted in a TreeSet.
 * createLoader wraps the window in Observable.just and maps it through SAS and database queries.
 * The ReadingHistoryMode ordinal and usesSecondary decide which queries run, and the rest become
 * empty lists or false. MultiTask zips the four sources, and nothing is queried until the loader
 * is subscribed, on the io scheduler.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.joda.time.DateTime;

public final class NoteLoaderFactory {
   public final GlucoseReadingList secondaryReadings = new GlucoseReadingList();
   public final GlucoseReadingList primaryReadings = new GlucoseReadingList();
   public final HistoricDataWindow timeWindow;
   public final TreeSet sortedNotes;

   public NoteLoaderFactory(
           HistoricDataWindow timeWindow,
           List primaryReadings,
           List secondaryReadings,
           List unsortedNotes,
           TimeZoneMode tzMode
   ) {
      this.timeWindow = timeWindow;
      this.secondaryReadings.addAll(secondaryReadings);
      this.primaryReadings.addAll(primaryReadings);
      int sortOrder = ListSnapshot.defaultSort;
      // Notes are ordered by a NoteFieldOrder built from three adapters for local time and from
      // two otherwise; as with any TreeSet, notes it ranks equal are kept only once.
      if (tzMode == TimeZoneMode.LOCAL) {
         ArrayList comparators = new ArrayList();
         comparators.add(new MultiFunctionAdapter(21));
         comparators.add(new MultiFunctionAdapter(22));
         comparators.add(new MultiFunctionAdapter(23));
         TreeSet notes = new TreeSet(new NoteFieldOrder(comparators));
         notes.addAll(unsortedNotes);
         Logger2.info("Sorted %s notes by local time (ignoring timezone)", new Object[]{notes.size()});
         sortedNotes = notes;
      } else {
         ArrayList comparators = new ArrayList();
         comparators.add(new MultiFunctionAdapter(24));
         comparators.add(new MultiFunctionAdapter(25));
         TreeSet notes = new TreeSet(new NoteFieldOrder(comparators));
         notes.addAll(unsortedNotes);
         sortedNotes = notes;
      }
      Math.max(maxGlucoseInRange(this.primaryReadings), maxGlucoseInRange(this.secondaryReadings));
   }

   public static Observable createLoader(
           SAS sas,
           AppDatabase2 appDb,
           HistoricDataWindow historicDataWindow,
           ReadingHistoryMode sessionStore,
           TimeZoneMode tzMode
   ) {
      Logger2.debug("Getting Loader for %s from %s to %s",
              new Object[]{sessionStore, historicDataWindow.toTimeZone(historicDataWindow.startTime),
              historicDataWindow.toTimeZone(historicDataWindow.endTime)});
      Observable window = Observable.just(historicDataWindow);


      // Primary readings are queried in every mode.
      Observable primaryReadings = window.map(new SasMapFunction(sas, 0));


      Observable secondaryReadings;
      // usesSecondary takes precedence; otherwise ordinals 0, 1, 2, 4 and 5 get an empty list and
      // every other ordinal gets a SAS query of its own.
      if (sessionStore.usesSecondary()) {
         secondaryReadings = window.map(new SasMapFunction(sas, 1));
      } else {
         switch (sessionStore.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
               secondaryReadings = Observable.just(Collections.EMPTY_LIST);
               break;
            default:
               secondaryReadings = window.map(new SasMapFunction(sas, 2));
         }
      }

      Observable sasNotes;
      // Notes come from the database for every ordinal except 0 and 1.
      switch (sessionStore.ordinal()) {
         case 0:
         case 1:
            sasNotes = Observable.just(Collections.EMPTY_LIST);
            break;
         default:
            sasNotes = window.map(new DatabaseMapFunction(appDb, 0));
      }

      Observable allLastData;
      // Ordinals 0 to 3 never run the flag queries.
      switch (sessionStore.ordinal()) {
         case 0:
         case 1:
         case 2:
         case 3:
            allLastData = Observable.just(false);
            break;
         default:
            Observable hasGlucoseInfoPacketObs = window.map(new SasMapFunction(sas, 3)).map(new MapFunction(2));
            Observable hasChangedFromCompatMinSensorAgeObs = window.map(new SasMapFunction(sas, 4)).map(new MapFunction(2));
            Observable hasReachedCompatMinSensorAgeObs = window.map(new DatabaseMapFunction(appDb, 1)).map(new MapFunction(2));
            // The second flag is queried only for modes that use secondary readings and is false
            // otherwise.
            Observable hasReachedSensorStopObs = !sessionStore.usesSecondary() ? Observable.just(false) : hasChangedFromCompatMinSensorAgeObs;
            Observable hasReachedSensorWarmupStartObs;
            switch (sessionStore.ordinal()) {
               case 0:
               case 1:
                  hasReachedSensorWarmupStartObs = Observable.just(false);
                  break;
               default:
                  hasReachedSensorWarmupStartObs = hasReachedCompatMinSensorAgeObs;
            }
            List hasChangedFromCompatMinSensorAge
                    = Arrays.asList(new Observable[]{hasGlucoseInfoPacketObs, hasReachedSensorStopObs, hasReachedSensorWarmupStartObs});
            // combineLatest waits for all three flags, and because each derives from the single
            // window item, it emits once.
            allLastData = Observable.combineLatest(hasChangedFromCompatMinSensorAge, new MapFunction(12));
      }
      // Each source emits one item, so zip yields one result per subscription, which
      // LoaderResultConsumer sees before downstream does; an error in any query ends the stream.
      Observable loader = Observable.zip(primaryReadings, secondaryReadings, sasNotes, allLastData, new MultiTask(2, historicDataWindow,
              tzMode)).doOnNext(new LoaderResultConsumer(sessionStore, historicDataWindow)).subscribeOn(Schedulers.io());
      Logger2.debug("Finished creating loader for %s", new Object[]{sessionStore});
      return loader;
   }

   public final double maxGlucoseInRange(GlucoseReadingList list) {
      HistoricDataWindow window = this.timeWindow;
      // A reading counts when its local timestamp lies within the window bounds, both ends
      // included.
      DateTime start = window.toTimeZone(window.startTime);
      DateTime end = window.toTimeZone(window.endTime);
      // Starting from 0 means an empty list, or one with no readings in range, returns 0.
      double max = 0.0D;

      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         SensorGlucose reading = (SensorGlucose) iterator.next();
         DateTime timestamp = (DateTime) reading.getTimestampLocal();
         if (!timestamp.isBefore(start) && !timestamp.isAfter(end)) {
            max = Math.max(max, reading.getGlucoseValue());
         }
      }

      return max;
   }
}
