/*
 * Bundles three injected sources: a provider for the display unit and one interactor for each end
 * of the range. It stores no values itself, so callers reach the targets through the interactors.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

/**
 * The user's glucose settings that the logbook, charts, reports and alarms read: the display unit
 * and the target range. lowTarget and highTarget are the stored KEY_GLUCOSE_RANGE_LOW/HIGH
 * preferences (PreferenceWriter, values in mg/dL). The unit is read from its provider on each
 * call, so a changed unit shows at once.
 */
public final class UnitSettings {
    public final ValueProvider unitSource;
    public final Interactor lowTarget;
    public final Interactor highTarget;

    public UnitSettings(ValueProvider unitSource, Interactor lowTarget, Interactor highTarget) {
        this.unitSource = unitSource;
        this.lowTarget = lowTarget;
        this.highTarget = highTarget;
    }

    public final GlucoseUnit getUnit() {
        // The cast requires the provider to yield a GlucoseUnit; any other object throws
        // ClassCastException.
        return (GlucoseUnit) this.unitSource.get();
    }
}
