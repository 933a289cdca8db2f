/*
 * Enumerates which data a stats request asks for: historic data, with optional realtime data,
 * notes and a check for earlier data. Two switch-based predicates read these flags.
 */
package com.torvodor.app.ui.stats;

public enum DataRequest {
    HISTORIC_ONLY,
    HISTORIC_AND_REALTIME,
    HISTORIC_REALTIME_AND_NOTES,
    HISTORIC_NOTES_AND_LAST_REAL_TIME,
    HISTORIC_NOTES_AND_CHECK_FOR_EARLIER_DATA,
    HISTORIC_REALTIME_NOTES_AND_CHECK_FOR_EARLIER_DATA;

    /**
     * HISTORIC_NOTES_AND_LAST_REAL_TIME counts as not needing realtime here. The default branch
     * can only be reached by a constant that has no case.
     */
    public boolean needsRealtime() {
        switch (this) {
            case HISTORIC_ONLY:
            case HISTORIC_NOTES_AND_LAST_REAL_TIME:
            case HISTORIC_NOTES_AND_CHECK_FOR_EARLIER_DATA:
                return false;
            case HISTORIC_AND_REALTIME:
            case HISTORIC_REALTIME_AND_NOTES:
            case HISTORIC_REALTIME_NOTES_AND_CHECK_FOR_EARLIER_DATA:
                return true;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Only HISTORIC_ONLY and HISTORIC_AND_REALTIME leave notes out.
     */
    public boolean includesNotes() {
        switch (this) {
            case HISTORIC_ONLY:
            case HISTORIC_AND_REALTIME:
                return false;
            case HISTORIC_REALTIME_AND_NOTES:
            case HISTORIC_NOTES_AND_LAST_REAL_TIME:
            case HISTORIC_NOTES_AND_CHECK_FOR_EARLIER_DATA:
            case HISTORIC_REALTIME_NOTES_AND_CHECK_FOR_EARLIER_DATA:
                return true;
            default:
                throw new IllegalArgumentException();
        }
    }
}
