/*
 * Enumerates agreement kinds, each paired with the string identifier that getIdentifier returns.
 */
package com.torvodor.app.network

enum class AgreementType(private val identifier: String) {
    TERMS_OF_USE("terms_of_use"),
    PRIVACY_NOTICE("privacy_notice"),
    HIPAA("hipaa"),
    RWE("rwe"),
    NOVO_RESEARCH("novo-data-privacy"),
    ;

    fun getIdentifier(): String = identifier

    companion object
}
