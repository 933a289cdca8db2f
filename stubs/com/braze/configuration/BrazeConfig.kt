/*
 * Stand-in for the messaging SDK's configuration (com.braze, not served): the values the app sets.
 */
package com.braze.configuration

class BrazeConfig private constructor(builder: Builder) {
    val apiKey: String? = builder.apiKey
    val customEndpoint: String? = builder.customEndpoint
    val sessionTimeoutSeconds: Int = builder.sessionTimeout
    val handlePushDeepLinksAutomatically: Boolean = builder.handlePushDeepLinks
    val inAppMessageTestPushEagerDisplayEnabled: Boolean = builder.testPushEagerDisplay

    class Builder {
        internal var apiKey: String? = null
        internal var customEndpoint: String? = null
        /**
         * Unset values get fixed defaults here (10, false, true), whereas Braze's builder leaves
         * them null and falls back to its resource configuration.
         */
        internal var sessionTimeout = 10
        internal var handlePushDeepLinks = false
        internal var testPushEagerDisplay = true

        fun setApiKey(apiKey: String?) = apply { this.apiKey = apiKey }
        fun setCustomEndpoint(endpoint: String?) = apply { customEndpoint = endpoint }
        fun setSessionTimeout(seconds: Int) = apply { sessionTimeout = seconds }
        fun setHandlePushDeepLinksAutomatically(enabled: Boolean) = apply { handlePushDeepLinks = enabled }
        fun setInAppMessageTestPushEagerDisplayEnabled(enabled: Boolean) = apply { testPushEagerDisplay = enabled }
        fun build() = BrazeConfig(this)
    }
}
