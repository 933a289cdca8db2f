package com.torvodor.app.types

import unnamed.ReasonedError

/**
 * Error containing class.
 * @param result The boolean result.
 * @param error See [ReasonedError].
 */
data class Result(val result: Boolean, val error: ReasonedError?)
