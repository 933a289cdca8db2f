/*
 * Stand-in for the sensor library's arithmetic self-check (a maker's binary library that no
 * registry serves): the called members only. It checks that the floating-point operations the
 * glucose computation relies on give their exact known results on this runtime.
 */
package com.renrorix.flashglucose.sensorabstractionservice.mathruntimechecks;

public class DefaultMathRuntimeChecks implements MathRuntimeChecks {

    @Override
    public boolean verify() {
        return Math.pow(2.0, 10) == 1024.0
               && Math.sqrt(144.0) == 12.0
               && 0.1 + 0.2 != 0.3
               && Math.round(2.5) == 3
               && Math.floorMod(-1, 16) == 15
               && (int) (340 / 8.5) == 40;
    }
}
