/*
 * Consumer used as an RxJava callback, with its action picked by the integer kind passed to the
 * constructor. Most kinds take a Throwable and write it to Logger2 with a fixed message naming
 * where it came from. Kinds 3, 7 and 10 instead take a HistoricDataWindow and log its perceived
 * start and end, each passed through toTimeZone, as the requested range. Kind 0 brackets the
 * exception and its cause between marker lines. Kind 5 logs and then rethrows, so the failure
 * propagates out of accept. An object of the wrong type for the kind fails with
 * ClassCastException.
 */
package unnamed;

import com.torvodor.app.ui.notes.ManualBgEntryActivity;
import com.torvodor.app.ui.notes.NotesEntryActivity;
import com.torvodor.app.ui.scanresult.ScanResultActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.regex.Pattern;

import org.joda.time.Minutes;
import org.joda.time.Period;

public final class ErrorLogger implements Consumer {
    public final int kind;

    public ErrorLogger(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        int i = this.kind;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                // Logs the throwable and then its cause between start and end markers so the two
                // appear together in the log. getCause can return null, and that null is passed to
                // logException as is.
                Logger2.log("-- Starting RxJavaCrash --");
                Logger2.log("!! Exception !!");
                Logger2.logException(th);
                Logger2.log("!! Cause !!");
                Logger2.logException(th.getCause());
                Logger2.log("-- Ending RxJavaCrash --");
                return;
            case 1:
                Logger2.logError((Throwable) obj, "ChartLoadingFragment::initObservables::getReportName");
                return;
            case 2:
                Logger2.logError((Throwable) obj, "Error loading chart data");
                return;
            case 3:
                // The two array slots fill the two %s placeholders in order: start first, then
                // end.
                Object[] objArr = new Object[2];
                HistoricDataWindow historicDataWindow = (HistoricDataWindow) obj;
                objArr[0] = historicDataWindow.toTimeZone(historicDataWindow.perceivedStartTime);
                objArr[1] = historicDataWindow.toTimeZone(historicDataWindow.perceivedEndTime);
                // Logged at info level; kind 10 produces the same message and level.
                Logger2.logInfo("Requesting data for %s to %s", objArr);
                return;
            case 4:
                Throwable th2 = (Throwable) obj;
                int i3 = DailySummaryFragment.INITIAL_STATE;
                Logger2.logError(th2, "Error loading data to determine selected days");
                return;
            case 5:
                Throwable th3 = (Throwable) obj;
                Logger2.logError(th3, "DistributionServerLabelingService::getUserManual() called onError(); re-throwing exception.");
                // The original throwable is kept as the cause of a new checked Exception, which
                // the throws clause of accept permits, so the error reaches whoever invoked this
                // consumer.
                throw new Exception(th3);
            case 6:
                Throwable th7 = (Throwable) obj;
                Period period2 = BaseGlucoseChartFragment.ONE_DAY_PERIOD;
                Logger2.logError(th7, "LLGlucoseChartFragmentFragment::initObservables::getReportName");
                return;
            case 7:
                Object[] objArr2 = new Object[2];
                HistoricDataWindow historicDataWindow2 = (HistoricDataWindow) obj;
                Period period3 = BaseGlucoseChartFragment.ONE_DAY_PERIOD;
                objArr2[0] = historicDataWindow2.toTimeZone(historicDataWindow2.perceivedStartTime);
                objArr2[1] = historicDataWindow2.toTimeZone(historicDataWindow2.perceivedEndTime);
                // Same message and arguments as kinds 3 and 10, but logged at debug level.
                Logger2.logDebug("Requesting data for %s to %s", objArr2);
                return;
            case 8:
                Throwable th4 = (Throwable) obj;
                Period period = BaseReportFragment.ONE_DAY;
                // Kinds 2 and 8 write the same message, so the log alone does not show which of
                // the two sources failed.
                Logger2.logError(th4, "Error loading chart data");
                return;
            case 9:
                Throwable th8 = (Throwable) obj;
                Period period4 = BaseReportFragment.ONE_DAY;
                Logger2.logError(th8, "LLReportFragment::initObservables::getDateHeaderString");
                return;
            case 10:
                Object[] objArr3 = new Object[2];
                HistoricDataWindow historicDataWindow3 = (HistoricDataWindow) obj;
                Period period5 = BaseReportFragment.ONE_DAY;
                objArr3[0] = historicDataWindow3.toTimeZone(historicDataWindow3.perceivedStartTime);
                objArr3[1] = historicDataWindow3.toTimeZone(historicDataWindow3.perceivedEndTime);
                Logger2.logInfo("Requesting data for %s to %s", objArr3);
                return;
            case 11:
                Throwable th5 = (Throwable) obj;
                Pattern pattern = ManualBgEntryActivity.NUMBER_PATTERN;
                Logger2.logError(th5, "error saving BG");
                return;
            case 12:
                Pattern pattern2 = NotesEntryActivity.DECIMAL_PATTERN;
                // Kinds 12 to 14 differ only in the message text passed to logError.
                Logger2.logError((Throwable) obj, "Error");
                return;
            case 13:
                Pattern pattern3 = NotesEntryActivity.DECIMAL_PATTERN;
                Logger2.logError((Throwable) obj, "(2) We got an error");
                return;
            case 14:
                Pattern pattern4 = NotesEntryActivity.DECIMAL_PATTERN;
                Logger2.logError((Throwable) obj, "(1) We got an error");
                return;
            case 15:
                Throwable th6 = (Throwable) obj;
                Minutes minutes = ScanResultActivity.TIMEOUT_INTERVAL;
                Logger2.logError(th6, "Error updating ScanResultActivity");
                return;
            default:
                // Kind 16, any larger kind and any negative kind log an NFC sensor retrieval
                // error.
                Logger2.logError((Throwable) obj, "[NFC][Sensor] Error retrieving sensor.");
                return;
        }
    }
}
