/*
 * Holds a regular expression and a string resource id. Whole-text matching needs no anchors:
 * "[0-9]+" accepts "12" but rejects "12a".
 */
package unnamed;

/**
 * What a text input accepts: the whole text must match pattern (String.matches), and errorRes is
 * the message shown when it does not.
 */
public final class PatternRule {
    public final String pattern;
    public final int errorRes;

    public PatternRule(String pattern, int errorRes) {
        this.pattern = pattern;
        this.errorRes = errorRes;
    }
}
