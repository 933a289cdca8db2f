/*
 * Implementations need only supply a Joda DateTime through this one getter.
 */
package unnamed;

import org.joda.time.DateTime;

/** An entry of the logbook list, placed by its time. */
public interface BaseNote {
    DateTime getTimestamp();
}
