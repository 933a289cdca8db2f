/*
 * A read-only view of a record; the three long values carry no stated unit.
 */
package unnamed;

/**
 * A record as its source gives it.
 */
public interface SourceRecord {
    String getId();

    String getName();

    String getDetail();

    long getTimestamp();

    long getDuration();

    long getOffset();
}
