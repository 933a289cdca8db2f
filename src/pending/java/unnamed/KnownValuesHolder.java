/*
 * Holds a set of the values that ValueSource reports, built once when the class loads; duplicates
 * collapse into one entry.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class KnownValuesHolder {
    public static final HashSet allowedValues = new HashSet<>(Arrays.asList(ValueSource.INSTANCE.getValues()));
}
