/*
 * Stand-in for the messaging SDK's push event (com.braze, not served): its type and the
 * notification payload with the campaign extras.
 */
package com.braze.events

import android.os.Bundle
import com.braze.enums.BrazePushEventType

class BrazePushEvent(val eventType: BrazePushEventType, val notificationPayload: NotificationPayload) {
    class NotificationPayload(val brazeExtras: Bundle) {
        override fun toString() = "NotificationPayload(extras=$brazeExtras)"
    }
}
