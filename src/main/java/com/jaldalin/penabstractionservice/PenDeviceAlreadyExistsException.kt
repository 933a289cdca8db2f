/*
 * Pen error that carries a caller message and the DEVICE_ALREADY_ADDED code.
 */
package com.jaldalin.penabstractionservice

import com.jaldalin.penabstractionservice.constants.PenErrors

class PenDeviceAlreadyExistsException(message: String) :
    PenErrorException(message, PenErrors.DEVICE_ALREADY_ADDED)
