/*
 * Holds app configuration values that are read with Gson, and renders them for display. Each
 * property is bound to the JSON key of the same name by @SerializedName. Every parameter has a
 * default, so Kotlin generates a no-argument constructor. As a result, a key missing from the JSON
 * keeps its empty-string or zero default. toString gives a one-line debug form, and toHtmlString
 * gives one HTML paragraph per value.
 */
package com.torvodor.app.types

import com.google.gson.annotations.SerializedName

class ApplicationConfigurationValues(
    @SerializedName(value = "appRegistrationNumber")
    var appRegistrationNumber: String = "",

    @SerializedName(value = "appProductStandardNumber")
    var appProductStandardNumber: String = "",

    @SerializedName(value = "appDefaultServingSize")
    var appDefaultServingSize: Float = 0.0f,

    @SerializedName(value = "appMinimumAge")
    var appMinimumAge: Int = 0,

    @SerializedName(value = "newYuUrl")
    var newYuUrl: String = "",

    @SerializedName(value = "newYuDomain")
    var newYuDomain: String = "",

    @SerializedName(value = "newYuGateway")
    var newYuGateway: String = "",

    @SerializedName(value = "newYuShareUrl")
    var newYuShareUrl: String = "",

    @SerializedName(value = "oneStepBaseUrl")
    var oneStepBaseUrl: String = "",

    @SerializedName(value = "oneStepIssuer")
    var oneStepIssuer: String = "",

    @SerializedName(value = "oneStepSubject")
    var oneStepSubject: String = "",

    @SerializedName(value = "oneStepAudience")
    var oneStepAudience: String = "",

    ) {
    /**
     * Lists every property in declaration order. String values are wrapped in single quotes and
     * numbers are not. For example, an unset URL prints as newYuUrl='' while the serving size
     * prints as appDefaultServingSize=0.0.
     */
    override fun toString(): String =
        buildString {
            append("ApplicationConfigurationValues{")
            append("appRegistrationNumber='$appRegistrationNumber'")
            append(", appProductStandardNumber='$appProductStandardNumber'")
            append(", appDefaultServingSize=$appDefaultServingSize")
            append(", appMinimumAge=$appMinimumAge")
            append(", newYuUrl='$newYuUrl'")
            append(", newYuDomain='$newYuDomain'")
            append(", newYuGateway='$newYuGateway'")
            append(", newYuShareUrl='$newYuShareUrl'")
            append(", oneStepBaseUrl='$oneStepBaseUrl'")
            append(", oneStepIssuer='$oneStepIssuer'")
            append(", oneStepSubject='$oneStepSubject'")
            append(", oneStepAudience='$oneStepAudience'")
            append('}')
        }

    /**
     * Emits one paragraph element per property, with the name in bold, in the same order as
     * toString. For example, an appMinimumAge of 16 produces <p><b>appMinimumAge: </b>16</p>.
     * Values are inserted as they are, and nothing separates the paragraphs.
     */
    fun toHtmlString(): String =
        buildString {
            append("<p>")
            append("<b>appRegistrationNumber: </b>$appRegistrationNumber")
            append("</p>")
            append("<p>")
            append("<b>appProductStandardNumber: </b>$appProductStandardNumber")
            append("</p>")
            append("<p>")
            append("<b>appDefaultServingSize: </b>$appDefaultServingSize")
            append("</p>")
            append("<p>")
            append("<b>appMinimumAge: </b>$appMinimumAge")
            append("</p>")
            append("<p>")
            append("<b>newYuUrl: </b>$newYuUrl")
            append("</p>")
            append("<p>")
            append("<b>newYuDomain: </b>$newYuDomain")
            append("</p>")
            append("<p>")
            append("<b>newYuGateway: </b>$newYuGateway")
            append("</p>")
            append("<p>")
            append("<b>newYuShareUrl: </b>$newYuShareUrl")
            append("</p>")
            append("<p>")
            append("<b>oneStepBaseUrl: </b>$oneStepBaseUrl")
            append("</p>")
            append("<p>")
            append("<b>oneStepIssuer: </b>$oneStepIssuer")
            append("</p>")
            append("<p>")
            append("<b>oneStepSubject: </b>$oneStepSubject")
            append("</p>")
            append("<p>")
            append("<b>oneStepAudience: </b>$oneStepAudience")
            append("</p>")
        }

}
