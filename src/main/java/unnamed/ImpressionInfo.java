/*
 * Carries one impression's display time in milliseconds, fixed at construction.
 */
package unnamed;

/**
 * When a message was shown (ms).
 */
public final class ImpressionInfo {
    public final long time;

    public ImpressionInfo(long time) {
        this.time = time;
    }
}
