/*
 * Lookup tables that turn GlucoseUnit and TrendArrow ordinals into small case numbers, so switch
 * statements can branch on stable values. The static initializer builds both tables once. Each
 * table has one slot per enum constant. Listed constants get 1, 2, 3 and so on, and any other slot
 * stays 0.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.types.GlucoseUnit;

public abstract class UnitSwitchMap {
    public static final int[] $SwitchMap$com$torvodor$app$types$GlucoseUnit;
    public static final int[] $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow;

    static {
        int[] unitMap = new int[GlucoseUnit.values().length];
        // Catching NoSuchFieldError lets initialization finish when a constant is absent from the
        // enum at run time; that constant's slot then stays 0.
        try {
            unitMap[GlucoseUnit.MMOL_PER_LITER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitMap[GlucoseUnit.MMOL_PER_LITER_APPROXIMATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unitMap[GlucoseUnit.MG_PER_DECILITER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torvodor$app$types$GlucoseUnit = unitMap;
        int[] arrowMap = new int[TrendArrow.values().length];
        // For example, if FALLING_QUICKLY has ordinal 0, then arrowMap[0] becomes 1, and a switch
        // on arrowMap[arrow.ordinal()] lands on case 1.
        try {
            arrowMap[TrendArrow.FALLING_QUICKLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arrowMap[TrendArrow.FALLING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            arrowMap[TrendArrow.STABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            arrowMap[TrendArrow.RISING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            arrowMap[TrendArrow.RISING_QUICKLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            arrowMap[TrendArrow.NOT_DETERMINED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow = arrowMap;
    }
}
