/*
 * Builds the lookup table that a switch over EventType reads: the slots at ordinals 29, 21 and 12
 * hold case numbers 1, 2 and 3, and every other slot stays 0, which means the default branch.
 */
package unnamed;

import com.torvodor.app.types.PassingObjects;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$EventType;

    static {
        int[] eventMap = new int[EventType.values().length];
        try {
            eventMap[29] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[21] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[12] = 3;
        } catch (NoSuchFieldError e) {}
        int[] sourceMap = new int[PassingObjects.ActivitySource.values().length];
        try {
            sourceMap[PassingObjects.ActivitySource.APP_TOUR_ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EventType = eventMap;
    }
}
