/*
 * Builds the opening of index error messages and leaves the builder open for the caller to finish.
 */
package unnamed;

/**
 * Starts of index error messages.
 */
public final class IndexMessages {
    private IndexMessages() {
    }

    /** "first" label, first, "second" label, second and the third label, for the caller to finish. */
    public static StringBuilder pairPrefix(int first, int second, String firstLabel, String secondLabel, String thirdLabel) {
        // E.g. labels "index ", " of ", ": " with 3 and 2 give "index 3 of 2: ".
        return new StringBuilder(firstLabel).append(first).append(secondLabel).append(second).append(thirdLabel);
    }
}
