package com.torvodor.app.network

import java.io.IOException
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.Logger2
import unnamed.PrefsReader
import unnamed.RestCallHandlerImpl

class DeleteAccountCoroutine(
    private val handler: RestCallHandlerImpl,
    private val password: String
) {
    /**
     * Never throws. A 2xx response with a body becomes ApiSuccess(body). Any other response, and any
     * exception raised while making the call, becomes Failure.
     */
    suspend operator fun invoke(): Any {
        val parameters = NumeraWebApi.DeleteUserAccount()

        parameters.domain = handler.config.newYuDomain
        parameters.gatewayType = handler.config.newYuGateway
        parameters.userToken =
            PrefsReader.resolveUserToken(handler.context, true)

        parameters.password = password

        return try {
            val call = handler.numera.deleteUserAccount(parameters)
            val response = call.execute()
            val body = response.body()
            // A successful status with a null body still counts as a failure.
            if (response.isSuccessful && body != null) {
                ApiSuccess(body)
            } else {
                Logger2.logError("RestCallHandlerImpl call was unsuccessful")
                ApiError(
                    Exception(
                        response.errorBody().toString()
                    )
                )
            }
        } catch (e: Exception) {
            // IOException is only logged differently as a network error. Both branches return
            // ApiError(e).
            if (e is IOException) {
                Logger2.logError("RestCallHandlerImpl call threw network error: " + e.localizedMessage)
            } else {
                Logger2.logError("RestCallHandlerImpl call threw error: " + e.localizedMessage)
            }
            ApiError(e)
        }
    }
}
