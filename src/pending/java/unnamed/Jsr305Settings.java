/*
 * Holds two reporting levels plus a map of per-annotation levels, and derives whether everything
 * is ignored. Equality, hashing and the string form all use the two levels and the map. They skip
 * the derived flag, which follows from the two levels anyway.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class Jsr305Settings {

    public final ReportingLevel globalLevel;
    public final ReportingLevel migrationLevel;

    public final Map userDefinedLevels;
    public final boolean ignored;

    public Jsr305Settings(ReportingLevel globalLevel, ReportingLevel migrationLevel) {
        // The map is not a constructor argument, so every instance gets the same one.
        dF userDefinedLevelForSpecificAnnotation = dF.a;

        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        this.userDefinedLevels = userDefinedLevelForSpecificAnnotation;
        // True only when both levels are IGNORE. One IGNORE paired with any other level leaves it
        // false.
        this.ignored = globalLevel == ReportingLevel.IGNORE && migrationLevel == ReportingLevel.IGNORE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Jsr305Settings)) {
            return false;
        }
        Jsr305Settings other = (Jsr305Settings) obj;
        return this.globalLevel == other.globalLevel
                && this.migrationLevel == other.migrationLevel
                && Intrinsics.areEqual(this.userDefinedLevels, other.userDefinedLevels);
    }

    @Override
    public final int hashCode() {
        // The result is m + 961·g + 31·v, where m is the map hash, g the global hash and v the
        // migration hash. A null migration level counts as 0, but a null global level throws
        // NullPointerException.
        return this.userDefinedLevels.hashCode() + ((this.globalLevel.hashCode() * 31) + (this.migrationLevel == null ? 0 : this.migrationLevel.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return "Jsr305Settings(globalLevel=" + this.globalLevel + ", migrationLevel=" + this.migrationLevel
                + ", userDefinedLevelForSpecificAnnotation=" + this.userDefinedLevels + ')';
    }
}
