/*
 * Sets the image view's rotation from the trend value.
 */
package com.torvodor.app.types

import android.widget.ImageView
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow

/**
 * Turns a right-pointing trend arrow image to the trend: straight up when rising quickly, up-right
 * when rising, right when stable or not determined, down-right when falling, down when falling
 * quickly.
 */
fun ImageView.rotateTrendArrow(trendArrow: TrendArrow) {
    // Rotation is in degrees, clockwise when positive; any value not listed keeps 0.
    rotation = when (trendArrow) {
        TrendArrow.RISING_QUICKLY -> -90f
        TrendArrow.RISING -> -45f
        TrendArrow.FALLING -> 45f
        TrendArrow.FALLING_QUICKLY -> 90f
        else -> 0f
    }
}
