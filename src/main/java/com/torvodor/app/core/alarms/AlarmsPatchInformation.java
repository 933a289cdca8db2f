/*
 * Holds the state of a worn sensor as public fields and answers a few questions about it. The
 * constructor fills everything except sensorInWrongState and lateJoin, which stay false until
 * assigned directly. The static helpers classify a hardware version string by its first character.
 * isExpired and isPairedSystemE read only the stored fields, and toString renders a multi-line
 * summary.
 */
package com.torvodor.app.core.alarms;

import java.util.Date;
import java.util.concurrent.TimeUnit;


public class AlarmsPatchInformation {
    public boolean errorTerminated;
    public boolean isPairedForBluetooth;
    public boolean sensorInWrongState;
    public boolean lateJoin;
    public Family family;
    public Date activationTime;
    public long elapsedTime;
    public long warmUpPeriod;
    public long endOfLifePeriod;

    public enum Family {
        unknown,
        systemA,
        systemE
    }

    public AlarmsPatchInformation(Family family, Date activationTime, long warmUpPeriod, long endOfLifePeriod, boolean errorTerminated, boolean isPairedForBluetooth, long elapsedTime) {
        this.family = family;
        this.activationTime = activationTime;
        this.warmUpPeriod = warmUpPeriod;
        this.endOfLifePeriod = endOfLifePeriod;
        this.errorTerminated = errorTerminated;
        this.elapsedTime = elapsedTime;
        this.isPairedForBluetooth = isPairedForBluetooth;
    }

    /**
     * Only the leading character counts: a version starting with 3 gives systemE and one starting
     * with 0 gives systemA. Null, empty or any other start gives unknown.
     */
    public static Family parseFamily(String hwVersion) {
        if (hwVersion != null) {
            if (hwVersion.startsWith("3")) {
                return Family.systemE;
            }
            if (hwVersion.startsWith("0")) {
                return Family.systemA;
            }
        }
        return Family.unknown;
    }

    /**
     * Applies the same prefix rules as parseFamily but returns a label string, so the two must
     * change together when a family is added.
     */
    public static String familyName(String hwVersion) {
        if (hwVersion != null) {
            if (hwVersion.startsWith("3")) {
                return "FSL2";
            }
            if (hwVersion.startsWith("0")) {
                return "FSL1";
            }
        }
        return "unknown";
    }

    public boolean isPairedSystemE() {
        // The Bluetooth flag is checked first, so with it false a null family is never
        // dereferenced; with it true, family must be non-null.
        return this.isPairedForBluetooth && this.family.equals(Family.systemE);
    }

    /**
     * The sensor's wear time is over at the time (ms), or it ended early.
     */
    public boolean isExpired(long time) {
        // errorTerminated short-circuits, so activationTime is only dereferenced when it is false.
        // Example: with activation at 1,000 ms and endOfLifePeriod 500, the sensor counts as
        // expired from time 1,500 on.
        return this.errorTerminated || time >= this.activationTime.getTime() + this.endOfLifePeriod;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("family= ");
        builder.append(this.family);
        builder.append("\nactivationTime= ");
        builder.append(this.activationTime);
        builder.append("\nwarmUpPeriod= ");
        // TimeUnit conversion truncates, so a 90,000 ms warm-up prints as 1 minute and a 36-hour
        // end of life prints as 1 day.
        builder.append(TimeUnit.MILLISECONDS.toMinutes(this.warmUpPeriod));
        builder.append(" minutes");
        builder.append("\nendOfLifePeriod= ");
        builder.append(TimeUnit.MILLISECONDS.toDays(this.endOfLifePeriod));
        builder.append(" days");
        builder.append("\nerrorTerminated= ");
        builder.append(this.errorTerminated);
        builder.append("\nisPairedForBluetooth= ");
        builder.append(this.isPairedForBluetooth);
        builder.append("\nsensorInWrongState= ");
        builder.append(this.sensorInWrongState);
        return builder.toString();
    }
}
