/*
 * Immutable pair of a glucose value string and its GlucoseUnit, compared by value.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

public final class ScanDescription {
    public final String glucoseValue;
    public final GlucoseUnit unit;

    public ScanDescription(String str, GlucoseUnit glucoseUnit) {
        this.glucoseValue = str;
        this.unit = glucoseUnit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanDescription)) {
            return false;
        }
        ScanDescription scanDescription = (ScanDescription) obj;
        // The unit is compared by identity, which holds for enum constants.
        return NullChecks.areEqual(this.glucoseValue, scanDescription.glucoseValue) && this.unit == scanDescription.unit;
    }

    @Override
    public final int hashCode() {
        // Unlike unit, glucoseValue is dereferenced without a null check, so hashing needs a
        // non-null value. For example, "5" gives 53 * 31 = 1643, plus the unit's hash.
        int hashCode = this.glucoseValue.hashCode() * 31;
        GlucoseUnit glucoseUnit = this.unit;
        return hashCode + (glucoseUnit == null ? 0 : glucoseUnit.hashCode());
    }

    @Override
    public final String toString() {
        return "ScanDescription(glucoseValue=" + this.glucoseValue + ", UOM=" + this.unit + ")";
    }
}
