/*
 * Holds a fixed, unmodifiable set of words that rendered names are checked against.
 */
package unnamed;

import java.util.Set;

/**
 * Kotlin's hard keywords, which a rendered name must escape.
 */
public final class RendererKeywords {
    /**
     * Set.of gives an immutable set; a duplicate entry here would throw when the class loads, and
     * contains(null) throws.
     */
    public static final Set<String> keywords = Set.of("package", "as", "typealias", "class", "this", "super", "val", "var",
            "fun", "for", "null", "true", "false", "is", "in", "throw", "return", "break", "continue", "object", "if", "try",
            "else", "while", "do", "when", "interface", "typeof");

    private RendererKeywords() {
    }
}
