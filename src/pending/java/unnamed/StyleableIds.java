/*
 * One-element attribute array holding R.attr.fontProviderAuthority.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] ATTRS;

    static {
        int[] attrs = new int[1];
        attrs[0] = R.attr.fontProviderAuthority;
        ATTRS = attrs;
    }
}
