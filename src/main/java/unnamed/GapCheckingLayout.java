/*
 * Lets callers ask a layout to run its gap check and report a boolean result.
 */
package unnamed;

/**
 * A layout that looks for gaps between its spans after a scroll has settled.
 */
public interface GapCheckingLayout {
    boolean checkForGaps();
}
