package com.torvodor.app.jobs

/**
 * LicenseCheckReceiver writes RESET unless updateCheckType(JOB_SCHEDULED) returns true.
 */
enum class CheckType {
    RESET, // Sent by a receiver
    UPDATE,
    JOB_SCHEDULED, // Job has been scheduled
    JOB_DONE, // Job has finished running
}
