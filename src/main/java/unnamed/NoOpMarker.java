/*
 * Declares an empty final class whose only role is implementing Tagged.
 */
package unnamed;

public final class NoOpMarker implements Tagged {}
