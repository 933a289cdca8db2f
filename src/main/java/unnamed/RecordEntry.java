/*
 * All fields are final and assigned once. DEFAULT holds empty strings, the epoch as its date and
 * zeros for duration and offset.
 */
package unnamed;

import java.util.Date;

/**
 * One parsed record: id, name, detail, when, how long and its offset.
 */
public final class RecordEntry {
    public static final RecordEntry DEFAULT = new RecordEntry("", "", "", new Date(0L), 0L, 0L);

    public final String id;
    public final String name;
    public final String detail;
    public final Date date;
    public final long duration;
    public final long offset;

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public RecordEntry(String id, String name, String detail, Date date, long duration, long offset) {
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.date = date;
        this.duration = duration;
        this.offset = offset;
    }
}
