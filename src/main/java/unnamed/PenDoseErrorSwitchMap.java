/*
 * Builds a table once, at class load, that maps PenDoseErrors ordinals to the small case numbers
 * used by a switch over those errors.
 */
package unnamed;

import com.jaldalin.penabstractionservice.constants.PenDoseErrors;

/**
 * Maps {@link PenDoseErrors} ordinals to the case indices of a switch statement.
 */
public abstract class PenDoseErrorSwitchMap {
    public static final int[] $SwitchMap$com$jaldalin$penabstractionservice$constants$PenDoseErrors;

    static {
        // Sized to the number of enum values; any slot not assigned below stays 0, which matches
        // no case.
        int[] switchMap = new int[PenDoseErrors.values().length];
        try {
            // Ordinal 3 maps to case 1; the assignments that follow continue up to ordinal 0,
            // which maps to case 10.
            switchMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[9] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[5] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[0] = 10;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry has been written.
        $SwitchMap$com$jaldalin$penabstractionservice$constants$PenDoseErrors = switchMap;
    }
}
