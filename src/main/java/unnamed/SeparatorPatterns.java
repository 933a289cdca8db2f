/*
 * Exposes the int constant ZERO, set to zero when the class is loaded.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class SeparatorPatterns {
    public static final int ZERO;

    static {
        ZERO = 0;
        Pattern.compile("[-_./;:]");
    }
}
