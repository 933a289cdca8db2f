/*
 * Maps GlucoseUnit ordinals to switch case numbers: MMOL_PER_LITER gives 1,
 * MMOL_PER_LITER_APPROXIMATE 2 and MG_PER_DECILITER 3, while any other constant stays 0.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

public abstract class GlucoseUnitSwitchMap {
    public static final int[] $SwitchMap$com$torvodor$app$types$GlucoseUnit = new int[GlucoseUnit.values().length];

    static {
        // Each entry has its own try, so a constant missing from the loaded enum skips only that
        // entry and class initialization still finishes.
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseUnit[GlucoseUnit.MMOL_PER_LITER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseUnit[GlucoseUnit.MMOL_PER_LITER_APPROXIMATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseUnit[GlucoseUnit.MG_PER_DECILITER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
