/*
 * Fills a table, indexed by GlucoseState ordinal, with fixed case numbers 1 to 7 for the seven
 * listed states. Any other state keeps 0.
 */
package unnamed;

import com.torvodor.app.types.GlucoseState;

// Maps GlucoseState ordinals to switch case numbers.
public abstract class GlucoseStateOrdinals {
    /**
     * Sized from the number of constants GlucoseState has when this class loads.
     */
    public static final int[] $SwitchMap$com$torvodor$app$types$GlucoseState = new int[GlucoseState.values().length];

    static {
        // Each slot is wrapped on its own, so a constant that no longer exists at runtime
        // (NoSuchFieldError) leaves only that slot at 0 and the rest are still filled.
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.DANGER_LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.BELOW_TARGET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.ABOVE_TARGET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.DANGER_HIGH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.HIGH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
