/*
 * Enumerates named exit destinations, with an empty companion object for attaching extensions.
 */
package com.torvodor.app.core.state

enum class AgreementExit {
    NONE,
    FIRST_START_II,
    FIRST_START_III,
    HOME,
    LOGIN,
    NOVO_CONSENT,
    REGISTRATION_LANDING,
    NAME_AND_BIRTH_DATE,
    SETUP_WIZARD,
    DEVICE_LIST;

    companion object
}
