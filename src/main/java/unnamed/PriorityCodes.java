/*
 * Forwards to PriorityMapper, so an unknown code throws IllegalArgumentException.
 */
package unnamed;

/** The transport priority stored under a number. */
public final class PriorityCodes {
    private PriorityCodes() {
    }

    public static Priority fromCode(int code) {
        return PriorityMapper.fromValue(code);
    }
}
