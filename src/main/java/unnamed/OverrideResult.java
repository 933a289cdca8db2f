/*
 * Exactly two constant results exist, because the constructor is private. They can be compared by
 * identity or by resultCode.
 */
package unnamed;

public final class OverrideResult {
    public static final OverrideResult OVERRIDABLE = new OverrideResult(1);
    public static final OverrideResult INCOMPATIBLE = new OverrideResult(2);

    private final int code;

    private OverrideResult(int code) {
        this.code = code;
    }

    /**
     * 1 when the member can override the other, 2 when it cannot.
     */
    public int resultCode() {
        return code;
    }
}
