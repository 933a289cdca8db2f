/*
 * Maps each GlucoseState ordinal to a switch case number: LOW to 1, HIGH to 2 and every other
 * state to 0. If a constant is missing, its NoSuchFieldError is swallowed, so class loading still
 * succeeds.
 */
package unnamed;

import com.torvodor.app.types.GlucoseState;

public abstract class GlucoseStateSwitchMap {
    public static final int[] $SwitchMap$com$torvodor$app$types$GlucoseState;

    static {
        int[] iArr = new int[GlucoseState.values().length];
        try {
            iArr[GlucoseState.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[GlucoseState.HIGH.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$torvodor$app$types$GlucoseState = iArr;
    }
}
