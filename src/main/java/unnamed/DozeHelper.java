/*
 * Holds only its kind; no behaviour is tied to any kind here.
 */
package unnamed;

/**
 * A holder whose role is chosen by kind. Kind 4 is the scan result screen's doze helper, which
 * the screen only keeps.
 */
public final class DozeHelper {
    public final int kind;

    public DozeHelper(int kind) {
        this.kind = kind;
    }
}
