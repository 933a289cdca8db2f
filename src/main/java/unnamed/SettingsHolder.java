/*
 * Groups the three inputs needed to store a glucose unit once. All three are fixed at construction
 * and read by whoever performs the write.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

/** A glucose unit to store unless the condition says the unit is already set. */
public final class SettingsHolder {
    public final ValueProvider condition;
    public final Interactor preferences;
    public final GlucoseUnit glucoseUnit;

    public SettingsHolder(ValueProvider condition, Interactor preferences, GlucoseUnit glucoseUnit) {
        this.condition = condition;
        this.preferences = preferences;
        this.glucoseUnit = glucoseUnit;
    }
}
