/*
 * Small text helpers: checkNotNull throws with the parameter's name, and split walks the text
 * once, cutting at any listed delimiter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers: trimming, blank checks, splitting and prefix tests, and a null check for
 * arguments.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public static boolean isBlank(CharSequence text) {
        // Null counts as blank; trim drops every character up to U+0020, so text of only tabs or
        // newlines is blank too.
        return text == null || text.toString().trim().isEmpty();
    }

    /** Index of the last character, -1 for empty text. */
    public static int lastIndex(CharSequence text) {
        return text.length() - 1;
    }

    public static String trim(String text) {
        return text.trim();
    }

    /** Splits at every one of the delimiters; empty parts are kept. */
    public static List<String> split(CharSequence text, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            for (char delimiter : delimiters) {
                if (text.charAt(i) == delimiter) {
                    // The part runs from the previous cut to this delimiter; break stops the other
                    // delimiters from being tried, so one character cuts only once.
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        // The tail after the last cut is always added, so "a,,b" with ',' gives ["a", "", "b"] and
        // empty text gives [""].
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches returns false rather than throwing when prefix is longer than text.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
