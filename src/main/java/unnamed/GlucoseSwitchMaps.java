/*
 * Lookup tables for switch statements over two enums. Each table is indexed by ordinal and holds a
 * case number starting at 1, with 0 for any constant that is not listed.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.types.GlucoseState;

public abstract class GlucoseSwitchMaps {
    public static final int[] $SwitchMap$com$torvodor$app$types$GlucoseState;
    public static final int[] $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow;

    static {
        // Sized from values() at run time. Each store is guarded by NoSuchFieldError, so a
        // constant that is absent leaves its entry at 0 and does not stop the table being built.
        int[] glucoseStateMap = new int[GlucoseState.values().length];
        try {
            glucoseStateMap[GlucoseState.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            glucoseStateMap[GlucoseState.HIGH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torvodor$app$types$GlucoseState = glucoseStateMap;
        // For example, TrendArrow.STABLE gets case 4 at its ordinal, and any constant not listed
        // here maps to 0.
        int[] trendArrowMap = new int[TrendArrow.values().length];
        try {
            trendArrowMap[TrendArrow.NOT_DETERMINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trendArrowMap[TrendArrow.FALLING_QUICKLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            trendArrowMap[TrendArrow.FALLING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            trendArrowMap[TrendArrow.STABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            trendArrowMap[TrendArrow.RISING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            trendArrowMap[TrendArrow.RISING_QUICKLY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow = trendArrowMap;
    }
}
