/*
 * Holds a version as an array of numbers plus a strict flag, and decides whether a given reader
 * version can read it. Only the major and minor parts take part in the decision, and missing parts
 * count as 0.
 */
package unnamed;

import java.util.Arrays;

/**
 * The metadata version a class was written with (major, minor, patch), and whether only readers of
 * at least that version may read it.
 */
public final class VersionRange {
    /** The newest metadata this app reads: Kotlin 2.2. */
    public static final VersionRange CURRENT = new VersionRange(new int[]{2, 2, 0}, false);

    public final int[] numbers;
    public final boolean strict;

    public VersionRange(int[] numbers, boolean strict) {
        this.numbers = numbers;
        this.strict = strict;
    }

    public int major() {
        // For example, an empty array gives major 0, and {1} gives minor 0.
        return numbers.length > 0 ? numbers[0] : 0;
    }

    public int minor() {
        return numbers.length > 1 ? numbers[1] : 0;
    }

    /**
     * Same major version, and a minor version at most one ahead of the reader's (none ahead for a
     * strict version).
     */
    public boolean isCompatibleWith(VersionRange reader) {
        if (major() != reader.major()) {
            return false;
        }
        // Against reader {2, 2, 0}: non-strict {2, 3} passes (3 <= 3), {2, 4} fails, and strict
        // {2, 3} fails (3 <= 2). The patch part is never compared.
        return minor() <= reader.minor() + (strict ? 0 : 1);
    }

    @Override
    public String toString() {
        // Prints in the form "[2, 2, 0]".
        return Arrays.toString(numbers);
    }
}
