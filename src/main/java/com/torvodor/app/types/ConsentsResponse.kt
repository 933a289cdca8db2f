/*
 * Gson-mapped, serializable consent response with three nullable Long fields; novoConsentStatus
 * simply returns novoProductSharing.
 */
package com.torvodor.app.types

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConsentsResponse(
    @SerializedName("realWorldEvidence") val realWorldEvidence: Long?,
    @SerializedName("hipaa") val hipaa: Long?,
    @SerializedName("novoProductSharing") val novoProductSharing: Long?,
) : Serializable {
    fun novoConsentStatus(): Long? = novoProductSharing
}
