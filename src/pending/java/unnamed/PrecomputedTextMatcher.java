/*
 * TextMatcher that accepts a character sequence only when it is a PrecomputedText; kind goes
 * straight to the superclass.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends TextMatcher {
    public PrecomputedTextMatcher(int kind) {
        super(kind);
    }

    @Override
    public final boolean accepts(CharSequence text) {
        return text instanceof PrecomputedText;
    }
}
