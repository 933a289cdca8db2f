// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// one entry of a pen's dose log.
package com.novonordisk.digitalhealth.novopen.sdk.nfc;

import com.novonordisk.digitalhealth.novopen.sdk.Dose;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;

public class DoseEntry implements Dose, Serializable {
    private final Date doseTime;
    private final float amount;
    private final long elapsedSeconds;
    private final int status;

    public DoseEntry(Date doseTime, float amount, long elapsedSeconds, int status) {
        this.doseTime = doseTime;
        this.amount = amount;
        this.elapsedSeconds = elapsedSeconds;
        this.status = status;
    }

    public Date getDoseTime() {
        return doseTime;
    }

    @Override
    public Date y() {
        return doseTime;
    }

    /** Amount in units. */
    public float e() {
        return amount;
    }

    /** Seconds elapsed on the pen clock since the dose. */
    public long d() {
        return elapsedSeconds;
    }

    /** Raw status flags. */
    public int c() {
        return status;
    }

    public HashSet<PenStatus> b() {
        return PenStatus.a(status);
    }
}
