/*
 * Enumerates app sign-in and account states, with UNKNOWN listed first.
 */
package com.torvodor.app.core.state

enum class AppStateValue {
    UNKNOWN,

    SIGNIN_ACCOUNTLESS,

    SIGNIN,
    ACCOUNTLESS_CREATE,
    EXITING,
    LOGGING_IN,
    ACCOUNT_CREATE
}
