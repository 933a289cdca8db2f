/*
 * Holds three constant int arrays of resource ids, two sharing one value.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] fontAttrs = new int[]{16842755};
    public static final int[] layoutAttrs = new int[]{16842755};
    public static final int[] themeAttrs = new int[]{2130968879};
}
