/*
 * For the timeline kind, add files each row under the local date of its timestamp, and entriesFor
 * reads one date back. The map keeps dates in ascending order with the undated rows first. kind
 * and value are only stored here and never read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Holder picked by kind. Kind 8 is the logbook timeline: rows grouped by the local date of their
 * entry (an entry without a time goes under the null date, which sorts first). Other kinds keep
 * the value they were given (kind 17: TypedHolder's file descriptor).
 */
public final class EntryIndex {
    public final int kind;
    public final Object value;
    /**
     * The comparator places null before every date; a plain natural-order map would reject a null
     * key.
     */
    public final TreeMap<LocalDate, List<LogEntryItem>> entriesByDate =
            new TreeMap<>(Comparator.nullsFirst(Comparator.<LocalDate>naturalOrder()));

    public EntryIndex(int kind) {
        this(kind, null);
    }

    public EntryIndex(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** Adds a row at the end of its day's rows. */
    public final void add(LogEntryItem item) {
        DateTime time = item.note.getTimestamp();
        // The date comes from the timestamp's own zone, so two rows at the same instant in
        // different zones can land on different days.
        LocalDate date = time == null ? null : time.toLocalDate();
        List<LogEntryItem> entries = entriesByDate.get(date);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByDate.put(date, entries);
        }
        entries.add(item);
    }

    /** The rows of one day in the order they were added; an empty list when the day has none. */
    public final List<LogEntryItem> entriesFor(LocalDate date) {
        List<LogEntryItem> entries = entriesByDate.get(date);
        // For a stored day this returns the index's own list, so adding to it changes the index. A
        // day with no rows gets a new list that is not stored.
        return entries != null ? entries : new ArrayList<>();
    }
}
