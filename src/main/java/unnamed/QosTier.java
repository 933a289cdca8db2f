/*
 * Lists the five sending tiers; only the ordinal tells them apart.
 */
package unnamed;

/** How urgently a log request may be sent. */
public enum QosTier {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER
}
