/*
 * Maps each highlight level to a color resource and turns it into a color int through the given
 * context, with NONE giving transparent.
 */
package com.torvodor.app.ui.charts.types

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import com.jaldalin.app.cn.R
import androidx.core.content.ContextCompat

enum class GraphHighlightColor(@ColorRes private val colorRes: Int) {

    /**
     * Holds 0, not a resource, so resolveColor checks for NONE before any lookup.
     */
    NONE(0),

    NEW_SENSOR(R.color.black),

    VERY_LOW(R.color.theme_glucose_low),

    LOW(R.color.theme_glucose_warn),

    NORMAL(R.color.theme_glucose_ok),

    HIGH(R.color.theme_glucose_warn),

    VERY_HIGH(R.color.theme_glucose_high),

    ;

    fun resolveColor(context: Context): Int {
        return if (this == NONE)
            Color.TRANSPARENT
        else
            ContextCompat.getColor(context, colorRes)
    }
}
