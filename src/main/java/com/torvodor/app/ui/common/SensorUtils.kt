package com.torvodor.app.ui.common

import com.torvodor.app.types.SAS

/**
 * Sensor questions of the home screen.
 */
object SensorUtils {
    /** Whether the selected sensor is of the third security generation. */
    @JvmStatic
    fun isLibre3Sensor(sas: SAS): Boolean = sas.currentlySelectedSensor?.securityGeneration == 3
}
