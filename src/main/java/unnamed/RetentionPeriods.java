/*
 * Fixed Joda-Time durations of 365 and 90 standard 24-hour days.
 */
package unnamed;

import org.joda.time.Duration;

public abstract class RetentionPeriods {
  public static final Duration ONE_YEAR = Duration.standardDays(365L);
  public static final Duration NINETY_DAYS = Duration.standardDays(90L);
}
