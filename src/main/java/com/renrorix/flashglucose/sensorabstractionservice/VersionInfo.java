/*
 * Holds a fixed version string behind a static getter; the private constructor keeps the class
 * from being instantiated.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

final class VersionInfo {

    private static final String VERSION = "1.0";

    private VersionInfo() {
    }

    static String getVersionString() {
        return VERSION;
    }
}
