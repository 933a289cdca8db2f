/*
 * Abstract base that extends ChartSetup and exposes one shared RecordCompanion instance through
 * the static Companion field.
 */
package unnamed;

public abstract class AbstractRecord extends ChartSetup 
{
    public static final RecordCompanion Companion = new RecordCompanion();
}
