/*
 * Abstract PASException that pairs its non-null message with a PenErrors code.
 */
package com.jaldalin.penabstractionservice

import com.jaldalin.penabstractionservice.constants.PenErrors

abstract class PenErrorException(override val message: String, val error: PenErrors) : PASException(message)
