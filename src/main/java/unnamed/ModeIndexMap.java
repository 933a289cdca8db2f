/*
 * Static switch table: ordinal 0 maps to case 1 and ordinal 1 to case 2, in an array sized by
 * StringUtils3.ordinals(2).
 */
package unnamed;

public abstract class ModeIndexMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[StringUtils3.ordinals(2).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
