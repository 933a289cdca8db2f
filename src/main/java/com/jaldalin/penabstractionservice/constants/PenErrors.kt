/*
 * Error categories a pen operation can report, distinguishing duplicate devices from missing ones.
 */
package com.jaldalin.penabstractionservice.constants

enum class PenErrors {
    OTHER,
    DEVICE_ALREADY_ADDED,
    DEVICE_DOESNT_EXIST
}
