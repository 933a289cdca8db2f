/*
 * One object that stands in for several functional interfaces, with most methods switching on the
 * kind given at construction. Each method gives meaning to only some kinds: test to 1 and 2,
 * apply(item) to 1 and 6, accept to 0 through 10, the two-argument apply to 13 through 17, and
 * extractNoteField to 18 through 24. Every other kind falls to that method's default branch. A
 * kind that does not match the caller's item type fails with ClassCastException at the cast. check
 * and deserializeStringValue ignore the kind.
 */
package unnamed;

import android.text.TextUtils;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SerializableEnum;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;

public final class MultiFunctionAdapter implements ValueConsumer, Predicate2, Transformer, BiFunction,
        ItemCheck, ListenerNode, SerializableEnum.DeserializerV2 {

    public final int kind;

    public MultiFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean check(Object item) {
        // True for any non-null item whatever the kind; a non-null item of another type throws on
        // the cast.
        return Objects.nonNull((DexEntry) item);
    }

    @Override
    public boolean test(Object item) {
        // Kind 1 and the default both pass only false values; a null Boolean throws on unboxing.
        switch (kind) {
            case 1:
                return !(Boolean) item;
            case 2:
                InstallationIdResult supplier = (InstallationIdResult) item;
                // TextUtils.isEmpty treats null as empty, so both the installation id and its
                // token must be present and non-empty to pass.
                return !TextUtils.isEmpty(supplier.installationId) && !TextUtils.isEmpty(supplier.installationTokenResult.token);
            default:
                return !(Boolean) item;
        }
    }

    /**
     * Only status ordinals 0 to 3 wrap the holder; any other status gives EmptyValue. Kind 6 maps
     * every throwable to EmptyValue (the fetch goes on without a value).
     */
    @Override
    public Object apply(Object item) {
        switch (kind) {
            case 1:
                DataHolder holder = (DataHolder) item;
                int status = StringUtils3.statusOrdinal(holder.getResult().getStatus());
                return (status == 0 || status == 1 || status == 2 || status == 3) ? AsyncValue.of(holder) : EmptyValue.INSTANCE;
            case 6:
                Throwable throwable = (Throwable) item;
                return EmptyValue.INSTANCE;
            default:
                DataHolder holder2 = (DataHolder) item;
                int status2 = StringUtils3.statusOrdinal(holder2.getResult().getStatus());
                return (status2 == 0 || status2 == 1 || status2 == 2 || status2 == 3) ? AsyncValue.of(holder2) : EmptyValue.INSTANCE;
        }
    }

    @Override
    public void accept(Object item) {
        // Kind 0 expects a Boolean, 3 a CampaignResponse, 9 an ItemHolder, and every other kind a
        // Throwable.
        switch (kind) {
            case 0:
                Boolean value = (Boolean) item;
                break;
            case 1:
                Throwable throwable = (Throwable) item;
                throwable.getMessage();
                break;
            case 2:
                Throwable throwable2 = (Throwable) item;
                throwable2.getMessage();
                break;
            case 3:
                CampaignResponse itemHolder = (CampaignResponse) item;
                Locale locale = Locale.US;
                int size = itemHolder.messages.size();
                break;
            case 4:
                Throwable throwable3 = (Throwable) item;
                throwable3.getMessage();
                break;
            case 5:
                Throwable throwable4 = (Throwable) item;
                throwable4.getMessage();
                break;
            case 6:
                Throwable throwable5 = (Throwable) item;
                throwable5.getMessage();
                break;
            case 7:
                Throwable throwable6 = (Throwable) item;
                throwable6.getMessage();
                break;
            case 8:
                Throwable throwable7 = (Throwable) item;
                throwable7.getMessage();
                break;
            case 9:
                ItemHolder itemHolder2 = (ItemHolder) item;
                break;
            case 10:
                Throwable throwable8 = (Throwable) item;
                throwable8.getMessage();
                break;
            default:
                Throwable throwable9 = (Throwable) item;
                throwable9.getMessage();
                break;
        }
    }

    @Override
    public Object apply(Object first, Object second) {
        switch (kind) {
            case 13:
                Boolean bool = (Boolean) first;
                // The chart fragments give their window as a window, as the whole days of an
                // interval (logbook) or as an end time and period (home).
                HistoricDataWindow window = second instanceof Interval
                        ? new HistoricDataWindow(((Interval) second).getStart(), null, ((Interval) second).toPeriod(), 1, TimeZoneMode.LOCAL)
                        : second instanceof kotlin.Pair
                        ? new HistoricDataWindow(null, (DateTime) ((kotlin.Pair) second).getFirst(), (Period) ((kotlin.Pair) second).getSecond(), 0, TimeZoneMode.LOCAL)
                        : (HistoricDataWindow) second;
                Period period = BaseGlucoseChartFragment.ONE_DAY_PERIOD;
                // Logs the window's perceived start and end, each converted with
                // window.toTimeZone, then returns the window itself.
                Logger2.debug("Chart time from " + window.toTimeZone(window.perceivedStartTime).toString() + " to " + window.toTimeZone(window.perceivedEndTime).toString());
                return window;
            case 14:
                Boolean bool2 = (Boolean) first;
                // Kind 14 ignores the flag and returns the window it was given.
                HistoricDataWindow window2 = (HistoricDataWindow) second;
                Period period2 = BaseReportFragment.ONE_DAY;
                return window2;
            case 15:
                String s = (String) first;
                Boolean isError = (Boolean) second;
                Pattern pattern = NotesEntryActivity.DECIMAL_PATTERN;
                // A true error flag replaces the text with the literal marker "_no_error_"; a
                // false flag returns the text as given.
                if (isError.booleanValue()) {
                    return "_no_error_";
                }
                return s;
            case 16:
                String s2 = (String) first;
                PatternRule patternRule = (PatternRule) second;
                Pattern pattern2 = NotesEntryActivity.DECIMAL_PATTERN;
                // Null or empty text always passes. Otherwise String.matches needs the whole text
                // to fit the rule's pattern: with a digits-only pattern, "12" passes and "12a"
                // fails.
                return s2 == null || s2.length() == 0 || s2.matches(patternRule.pattern);
            case 17:
                Double d = (Double) first;
                Range range = (Range) second;
                Pattern pattern3 = NotesEntryActivity.DECIMAL_PATTERN;
                // Exactly -1.0 passes without consulting the range, and any other value must lie
                // in it. A null Double throws on unboxing.
                return d.doubleValue() == -1.0 || range.contains(d);
            default:
                return GlucoseNumberFormat.formatGlucose((Number) first, (GlucoseUnit) second);
        }
    }

    public Object extractNoteField(Object item) {
        NoteEntity noteEntity = (NoteEntity) item;
        // Kinds 19, 22 and 24 return the UTC timestamp; kinds 20 and 23 and any unlisted kind
        // return the note id.
        switch (kind) {
            case 18:
                LocalDateTime localDate = noteEntity.getTimestampLocal().toLocalDateTime();
                // Packs the local date into one integer as year×10000 + month×100 + day, so month
                // 12, day 31 adds 1231 and the keys sort in calendar order.
                return localDate.getYear() * 10000 + localDate.getMonthOfYear() * 100 + localDate.getDayOfMonth();
            case 19:
                return noteEntity.timestampUTC;
            case 20:
                return noteEntity.noteId;
            case 21:
                // Shifts the UTC instant into the note's own zone, named by timeZoneLocal;
                // DateTimeZone.forID rejects an unknown id with IllegalArgumentException.
                return DateTimeZone.forID(noteEntity.timeZoneLocal).convertUTCToLocal(noteEntity.timestampUTC);
            case 22:
                return noteEntity.timestampUTC;
            case 23:
                return noteEntity.noteId;
            case 24:
                return noteEntity.timestampUTC;
            default:
        }
        return noteEntity.noteId;
    }

    @Override
    public void dispatch(Supplier2 handle) {

    }

    @Override
    public Enum deserializeStringValue(String textToSpeechEnum) {
        // Delegates to TextToSpeechEnable for every kind.
        return TextToSpeechEnable.deserializeStringValue(textToSpeechEnum);
    }
}
