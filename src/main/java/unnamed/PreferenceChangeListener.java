/*
 * Reacts to shared-preference changes for a glucose chart fragment, acting only on the key
 * "last_sas_exception". Kind 0 moves the chart to the current date and rereads its error
 * condition. Other kinds forward the change to the streaming information fragment. Every other key
 * is only logged.
 */
package unnamed;

import android.content.SharedPreferences;

import com.torvodor.app.ui.logbook.LogbookChartFragment;

import org.joda.time.DateTime;
import org.joda.time.Period;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects a BaseGlucoseChartFragment. Any other kind casts to StreamingInformationFragment and throws
 * ClassCastException for other fragments.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   /**
    * Selects the branch in onSharedPreferenceChanged. Any value other than 0 takes the streaming
    * path.
    */
   public final int kind;

   public final BaseGlucoseChartFragment fragment;

   public PreferenceChangeListener(BaseGlucoseChartFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      BaseGlucoseChartFragment fragment = this.fragment;
      switch (this.kind) {
         case 0:
            Period period = BaseGlucoseChartFragment.ONE_DAY_PERIOD;
            fragment.getClass();
            Logger2.debug("Working on %s", new Object[]{key});
            // A null key fails this test and is ignored.
            if (key != null && key.equals("last_sas_exception")) {
               Logger2.debug("Time to update the chart");
               // Logbook charts keep their selected date, and every other chart jumps to now.
               if (!(fragment instanceof LogbookChartFragment)) {
                  fragment.setCurrentDate(new DateTime(Clock.now()));
               }

               // Runs for every chart type, after any date change, using the fragment's context to
               // read the last stored exception.
               fragment.errorCondition = PrefsReader.getLastSasException(fragment.context).getErrorCondition();
            }
            break;
         default:
            StreamingInformationFragment.Companion companion = StreamingInformationFragment.Companion;
            StreamingInformationFragment chartFragment = (StreamingInformationFragment) fragment;
            Intrinsics.checkNotNullParameter(chartFragment, "this$0");
            Logger2.info("preference changed with key=" + key);
            // Both the hash comparison and equals must pass, and a null key skips both.
            if (key != null && key.hashCode() == 1285673612 && key.equals("last_sas_exception")) {
               chartFragment.onRelevantPreferenceChanged();
            }
      }

   }
}
