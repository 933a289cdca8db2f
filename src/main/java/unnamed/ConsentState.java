/*
 * UNKNOWN comes first in declaration order, so its ordinal is 0.
 */
package unnamed;

/** The user's answer to an agreement, stored by name under "<TYPE>_accepted". */
public enum ConsentState {
    UNKNOWN,
    ACCEPTED,
    REJECTED
}
