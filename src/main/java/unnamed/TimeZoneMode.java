/*
 * Three constants, UTC, UTC_AS_LOCAL and LOCAL, whose ordinals follow this order.
 */
package unnamed;

public enum TimeZoneMode {

    UTC,
    UTC_AS_LOCAL,
    LOCAL,

}
