/*
 * An immutable result holder for one window; the raw lists carry no element types, so readers must
 * cast their items.
 */
package unnamed;

import java.util.List;

/**
 * What a history loader gathered for one time window: the primary and secondary readings, the
 * notes, and the time-zone mode the window is shown in.
 */
public final class HistoricDataResult {
    public final HistoricDataWindow window;
    /**
     * Only the references are final; the lists are stored as given, not copied.
     */
    public final List primaryReadings;
    public final List secondaryReadings;
    public final List notes;
    public final TimeZoneMode timeZoneMode;

    public HistoricDataResult(HistoricDataWindow window, List primaryReadings, List secondaryReadings, List notes,
            TimeZoneMode timeZoneMode) {
        this.window = window;
        this.primaryReadings = primaryReadings;
        this.secondaryReadings = secondaryReadings;
        this.notes = notes;
        this.timeZoneMode = timeZoneMode;
    }
}
