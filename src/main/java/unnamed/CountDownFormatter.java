/*
 * A single-method contract: milliseconds left go in, display text comes out.
 */
package unnamed;

/**
 * Turns the time left of a countdown into text.
 */
public interface CountDownFormatter {
    String format(long millisRemaining);
}
