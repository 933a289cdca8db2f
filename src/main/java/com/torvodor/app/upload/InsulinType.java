/*
 * Renaming a constant changes the value uploaded for doses of that kind.
 */
package com.torvodor.app.upload;

/**
 * The insulin kind of an uploaded dose; it goes into the upload JSON by its constant name.
 */
public enum InsulinType {
    RapidActing,
    LongActing
}
