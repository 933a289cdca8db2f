/*
 * Has a single constant, so usesSecondary always returns false and the ordinal is always 0.
 */
package unnamed;

/**
 * Which readings a report loads: NoteLoaderFactory.createLoader asks whether the secondary
 * (current-sensor) readings are loaded and switches on the ordinal for the rest.
 */
public enum ReadingHistoryMode {
    HISTORIC_ONLY(false);

    public final boolean secondary;

    ReadingHistoryMode(boolean secondary) {
        this.secondary = secondary;
    }

    public boolean usesSecondary() {
        return secondary;
    }
}
