/*
 * Two outcomes: ApiSuccess holds the non-null body, ApiError holds the failure.
 */
package unnamed

/** The outcome of a direct call to the account server: the response body, or what went wrong. */
sealed class ApiResult

class ApiSuccess(@JvmField val data: Any) : ApiResult()

class ApiError(@JvmField val error: Throwable) : ApiResult()
