/*
 * Stand-in for the messaging SDK's push event types (com.braze, not served).
 */
package com.braze.enums

enum class BrazePushEventType {
    NOTIFICATION_RECEIVED,
    NOTIFICATION_OPENED,
    NOTIFICATION_DELETED
}
