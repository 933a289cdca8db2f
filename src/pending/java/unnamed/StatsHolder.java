/*
 * Abstract base exposing one shared StatsHolderCompanion instance as Companion.
 */
package unnamed;

public abstract class StatsHolder {
    public static final StatsHolderCompanion Companion = new StatsHolderCompanion();
}
