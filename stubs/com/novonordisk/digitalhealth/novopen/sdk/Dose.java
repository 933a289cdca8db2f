// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// a dose read from a pen's log, with the status bits decoded into PenStatus values.
package com.novonordisk.digitalhealth.novopen.sdk;

import java.util.Date;
import java.util.HashSet;

public interface Dose {

    /** Time of the dose. */
    Date y();

    enum PenStatus {
        ST_OK(0),
        ST_WARNING_EOL(1),
        ST_SENSOR_ERR(1 << 1),
        ST_INTERRUPTED_DOSE(1 << 2),
        ST_RECOVERABLE_ERR(1 << 3),
        ST_UNRECOVERABLE_ERR(1 << 4),
        ST_BIG_DOSE(1 << 5),
        ST_CRC_CORRUPTED(1 << 6),
        ST_EXP_END_OF_LIFE(1 << 7),
        ST_DOSE_IN_PROGRESS(1 << 8);

        public final int bit;

        PenStatus(int bit) {
            this.bit = bit;
        }

        /** Decodes a dose's status flags; a dose with no flag set is ST_OK. */
        public static HashSet<PenStatus> a(int flags) {
            HashSet<PenStatus> statuses = new HashSet<>();
            for (PenStatus status : values()) {
                if (status.bit != 0 && (flags & status.bit) != 0) {
                    statuses.add(status);
                }
            }
            if (statuses.isEmpty()) {
                statuses.add(ST_OK);
            }
            return statuses;
        }
    }
}
