/*
 * Builds lookup tables that turn the ordinal of a constant from five enums into a small case
 * number starting at 1, so a switch can branch on an int instead of on the enum itself. Each array
 * is sized from values() of its enum and filled once in the static initializer. Slots for
 * constants not named there keep the default 0. Any switch that reads one of these arrays relies
 * on these exact numbers, so renumbering an entry changes which branch runs.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.GlucoseState;

public abstract class EnumSwitchMaps
{
    /**
     * Maps ExerciseType ordinals to LOW 1, MEDIUM 2, HIGH 3 and NONE 4; for example HIGH.ordinal()
     * indexes a slot holding 3. Sizing by values().length gives every constant a slot even when it
     * is not assigned.
     */
    public static final int[] $SwitchMap$com$torvodor$app$types$ExerciseType = new int[ExerciseType.values().length];

    /**
     * Allocated and filled in the static block; FALLING through NOT_DETERMINED get 1 to 6.
     */
    public static final int[] $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow;

    /**
     * Only LOW (1) and HIGH (2) are mapped, so any other GlucoseState reads 0.
     */
    public static final int[] $SwitchMap$com$torvodor$app$types$GlucoseState;

    /**
     * Maps the four alarms from LOW_GLUCOSE to PROJECTED_HIGH_GLUCOSE to 1 through 4.
     */
    public static final int[] $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$Alarm;

    /**
     * Maps SERVINGS to 1 and GRAMS to 2.
     */
    public static final int[] $SwitchMap$com$torvodor$app$types$CarbohydrateUnit;

    static {
        // Each assignment sits in its own try. If the enum loaded at run time has no such
        // constant, NoSuchFieldError is swallowed, that slot stays 0, and the remaining entries
        // are still filled.
        try {
            $SwitchMap$com$torvodor$app$types$ExerciseType[ExerciseType.LOW.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$torvodor$app$types$ExerciseType[ExerciseType.MEDIUM.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$torvodor$app$types$ExerciseType[ExerciseType.HIGH.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$torvodor$app$types$ExerciseType[ExerciseType.NONE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Each array after the first is created just before its own fills, so it exists before the
        // first try block writes into it.
        $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow = new int[TrendArrow.values().length];
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.FALLING.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.FALLING_QUICKLY.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.RISING.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.RISING_QUICKLY.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.STABLE.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$TrendArrow[TrendArrow.NOT_DETERMINED.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$torvodor$app$types$GlucoseState = new int[GlucoseState.values().length];
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.LOW.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$torvodor$app$types$GlucoseState[GlucoseState.HIGH.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$Alarm = new int[Alarm.values().length];
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$Alarm[Alarm.LOW_GLUCOSE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$Alarm[Alarm.HIGH_GLUCOSE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$Alarm[Alarm.PROJECTED_LOW_GLUCOSE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$renrorix$flashglucose$sensorabstractionservice$Alarm[Alarm.PROJECTED_HIGH_GLUCOSE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$torvodor$app$types$CarbohydrateUnit = new int[CarbohydrateUnit.values().length];
        try {
            $SwitchMap$com$torvodor$app$types$CarbohydrateUnit[CarbohydrateUnit.SERVINGS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$com$torvodor$app$types$CarbohydrateUnit[CarbohydrateUnit.GRAMS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
