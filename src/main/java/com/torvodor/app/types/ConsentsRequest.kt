/*
 * Request body in which Gson writes the flag under RealWorldEvidence, defaulting to true.
 */
package com.torvodor.app.types

import com.google.gson.annotations.SerializedName

data class ConsentsRequest(
    @SerializedName("RealWorldEvidence")
    val realWorldEvidence: Boolean = true
)
