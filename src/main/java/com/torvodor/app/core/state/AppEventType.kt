/*
 * Enumerates three upload event kinds: data, sensor and sign-out.
 */
package com.torvodor.app.core.state

enum class AppEventType {
    DATA_UPLOAD,
    SENSOR_UPLOAD,
    SIGNOUT_UPLOAD,
}
