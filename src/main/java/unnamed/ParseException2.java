/*
 * Checked exception that can carry a message, a cause, or both.
 */
package unnamed;

public final class ParseException2 extends Exception {
    public ParseException2(String str) {
        super(str);
    }

    public ParseException2(String str, Throwable th) {
        super(str, th);
    }

    public ParseException2(Throwable th) {
        super(th);
    }
}
