/*
 * Passes its message straight to StreamFailure, adding no fields or behavior.
 */
package unnamed;

public final class NamedThread extends StreamFailure {
    public NamedThread(String str) {
        super(str);
    }
}
