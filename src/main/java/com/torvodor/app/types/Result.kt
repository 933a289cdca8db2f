package com.torvodor.app.types

import com.torvodor.app.core.AppError

/**
 * Error containing class.
 * @param result The boolean result.
 * @param error See [AppError].
 */
data class Result(val result: Boolean, val error: AppError?)
