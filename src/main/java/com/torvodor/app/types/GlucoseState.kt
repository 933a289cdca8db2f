/*
 * Classifies a glucose reading into one of eight states and maps each state to colors and a range
 * label. getState tests the reading, in order, against country limits, fixed mg/dL thresholds and
 * a target range converted to the display unit. The color helpers resolve the state's
 * GlucoseLevelColors entry through DialogUtils.getColor. Separate variants handle error conditions
 * and streaming backgrounds.
 */
package com.torvodor.app.types

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import androidx.annotation.StringRes

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.types.GlucoseUnit.MG_PER_DECILITER

import unnamed.AppSetting
import unnamed.DialogUtils
import unnamed.GlucoseLevelColors
import unnamed.Range
import unnamed.Rounding

/**
 * Each entry pairs a color level with a string resource; BELOW_TARGET, ABOVE_TARGET and NONE use
 * R.string.blank, so they show no range text.
 */
enum class GlucoseState(val highlightColor: GlucoseLevelColors, @StringRes val rangeText: Int) {
    LOW(GlucoseLevelColors.VERY_LOW, R.string.glucoseBelowRangeClean),
    DANGER_LOW(GlucoseLevelColors.VERY_LOW, R.string.glucoseLow),
    BELOW_TARGET(GlucoseLevelColors.LOW, R.string.blank),
    NORMAL(GlucoseLevelColors.NORMAL, R.string.glucoseInRange),
    ABOVE_TARGET(GlucoseLevelColors.HIGH, R.string.blank),
    DANGER_HIGH(GlucoseLevelColors.VERY_HIGH, R.string.glucoseHigh),
    HIGH(GlucoseLevelColors.VERY_HIGH, R.string.glucoseAboveRangeClean),
    NONE(GlucoseLevelColors.NONE, R.string.blank);

    /**
     * An error condition overrides the state color with black text; otherwise this delegates to
     * the single-argument overload.
     */
    fun toTxtColorInt(
        context: Context,
        isAnErrorCondition: Boolean,
    ): Int =
        if (isAnErrorCondition) DialogUtils.getColor(
            context,
            R.color.black
        ) else toTxtColorInt(context)

    /**
     * NONE yields Color.TRANSPARENT, so a missing reading gets no visible text color.
     */
    fun toTxtColorInt(context: Context): Int =
        if (highlightColor == GlucoseLevelColors.NONE) Color.TRANSPARENT else DialogUtils.getColor(
            context,
            highlightColor.textColor
        )

    fun toBgColorInt(context: Context): Int =
        if (highlightColor == GlucoseLevelColors.NONE) Color.TRANSPARENT else DialogUtils.getColor(
            context,
            highlightColor.backgroundColor
        )

    /**
     * Selects the background for streaming glucose: the error color when [isErrorCondition]
     * is true, otherwise this state's background color.
     *
     * @param context used for DialogUtils.getColor
     * @param isErrorCondition determines which color we use. Error color if true
     * @return If true: error background drawable. If false: the state's background drawable
     */
    fun selectBackgroundColorForStreaming(context: Context, isErrorCondition: Boolean) : ColorDrawable {
        return if (isErrorCondition) {
            ColorDrawable(
                DialogUtils.getColor(
                    context,
                    R.color.streaming_background_error
                )
            )
        } else {
            this.toBgColorDrawable(context)
        }
    }

    /**
     * Unlike toBgColorInt, NONE is not mapped to transparent here; its backgroundColor is resolved
     * like that of any other state.
     */
    fun toBgColorDrawable(context: Context): ColorDrawable =
        ColorDrawable(
            DialogUtils.getColor(
                context,
                highlightColor.backgroundColor
            )
        )

    fun toTxtColorDrawable(context: Context): ColorDrawable =
        ColorDrawable(
            DialogUtils.getColor(
                context,
                highlightColor.textColor
            )
        )

    /**
     * Only LOW and HIGH, which are the readings past the country GlucoseMin/GlucoseMax limits,
     * count as out of range; the DANGER_ and target states do not.
     */
    val isOutOfRange: Boolean
        get() = when (this) {
            NONE, NORMAL, BELOW_TARGET, ABOVE_TARGET, DANGER_LOW, DANGER_HIGH -> false
            LOW, HIGH -> true
        }

    companion object {

        /**
         * Each bound is cast to Number and passed through Float, so a non-Number bound throws
         * ClassCastException, and a Double bound keeps only Float precision.
         */
        @JvmStatic
        fun getState(
            valueMgdl: Double,
            targetRange: Range,
            units: GlucoseUnit?,
        ): GlucoseState = getState(
            valueMgdl,
            (targetRange.lower as Number).toFloat().toDouble(),
            (targetRange.upper as Number).toFloat().toDouble(),
            units
        )

        @JvmStatic
        fun getState(
            valueMgdl: Double, targetMinMgdl: Double, targetMaxMgdl: Double,
            units: GlucoseUnit?,
        ): GlucoseState {

            // The target range is converted to the display unit and rounded to one decimal
            val floorConverted =
                Rounding.round(if (units != null) units.convert(targetMinMgdl, MG_PER_DECILITER) else targetMinMgdl, 1)
            val ceilingConverted =
                Rounding.round(if (units != null) units.convert(targetMaxMgdl, MG_PER_DECILITER) else targetMaxMgdl, 1)
            // Holds the raw mg/dL value used for the fixed 70 and 240 thresholds, whatever the
            // display unit.
            val cappedHighValue = valueMgdl

            // The value is in mg/dL and is compared against the target range in the display unit
            val valueConverted =
                Rounding.round(if (units == null) valueMgdl else units.convert(valueMgdl, MG_PER_DECILITER), 1)

            // Checks run in this order and the first match wins: non-positive gives NONE; below
            // country GlucoseMin gives LOW; under 70 gives DANGER_LOW; then come the rounded
            // target comparisons; up to 240 gives ABOVE_TARGET; up to GlucoseMax gives
            // DANGER_HIGH; anything else gives HIGH. Example with target 70–180 and units null:
            // 200 is above 180 and at most 240, so it is ABOVE_TARGET. A reading of 65 is
            // DANGER_LOW, provided it is not below GlucoseMin, before the target floor is ever
            // tested.
            return if (valueMgdl <= 0) NONE else if (valueMgdl < App.countryConfig.getNumber(
                    AppSetting.GlucoseMin
                )
            ) LOW else if (cappedHighValue < 70) DANGER_LOW else if (valueConverted < floorConverted) BELOW_TARGET else if (valueConverted <= ceilingConverted) NORMAL else if (cappedHighValue <= 240) ABOVE_TARGET else if (cappedHighValue <= App.countryConfig.getNumber(
                    AppSetting.GlucoseMax
                )
            ) DANGER_HIGH else HIGH
        }
    }
}
