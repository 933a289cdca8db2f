/*
 * Declares one callback, m0, taking a single int and returning nothing.
 */
package unnamed;

/**
 * A target that ScheduledTask's default kind hands its int value to.
 */
public interface D30 {
    void m0(int value);
}
