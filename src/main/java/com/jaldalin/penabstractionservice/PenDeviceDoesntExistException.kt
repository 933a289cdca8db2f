/*
 * Pen error that carries a caller message and the DEVICE_DOESNT_EXIST code.
 */
package com.jaldalin.penabstractionservice

import com.jaldalin.penabstractionservice.constants.PenErrors

class PenDeviceDoesntExistException(message: String) :
    PenErrorException(message, PenErrors.DEVICE_DOESNT_EXIST)
