/*
 * One getter returning the DateTime that stands for now.
 */
package unnamed;

import org.joda.time.DateTime;

/**
 * Gives the time to use as now.
 */
public interface TimeSource {
    DateTime getTime();
}
