/*
 * Indexes by DoseType ordinal: DOSE gives 1, PRIME gives 2, and every other constant stays 0.
 */
package unnamed;

import com.torvodor.app.types.DoseType;

// Switch table for DoseType values.
public abstract class DoseTypeMapping {
    public static final int[] $SwitchMap$com$torvodor$app$types$DoseType;

    static {
        int[] map = new int[DoseType.values().length];
        // Separate try blocks let one missing constant leave the other entry set.
        try {
            map[DoseType.DOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DoseType.PRIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torvodor$app$types$DoseType = map;
    }
}
