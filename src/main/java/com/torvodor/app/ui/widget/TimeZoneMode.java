/*
 * Three named time zone modes for widget code: UTC, UTC_AS_LOCAL and LOCAL.
 */
package com.torvodor.app.ui.widget;

public enum TimeZoneMode {
    UTC,
    UTC_AS_LOCAL,
    LOCAL
}
