/*
 * Maps each glucose range, plus a no-result state, to a color resource, and resolves all of them
 * into color values in declaration order.
 */
package com.torvodor.app.ui.widget.mpchart;

import android.content.Context;

import com.jaldalin.app.cn.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public enum GlucoseColors {
    LOW(R.color.theme_glucose_low),
    BELOW_TARGET(R.color.theme_glucose_warn),
    NORMAL(R.color.theme_glucose_ok),
    ABOVE_TARGET(R.color.theme_glucose_warn),
    HIGH(R.color.theme_glucose_high),
    NO_RESULT(R.color.theme_glucose_na);


    /**
     * This is a resource id, not a resolved color; getColors resolves it against a Context.
     */
    private final int color;

    GlucoseColors(int color) {
        this.color = color;
    }

    @Deprecated
    public static List<Integer> getColors(Context context) {
        // The list follows values() order, so index 0 is LOW and index 5 is NO_RESULT.
        // BELOW_TARGET and ABOVE_TARGET resolve to the same warn color.
        return Arrays.stream(GlucoseColors.values())
                .map(glucoseColor -> glucoseColor.color)
                .map(context.getResources()::getColor)
                .collect(Collectors.toList());
    }
}
