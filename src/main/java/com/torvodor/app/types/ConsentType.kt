/*
 * Each consent kind carries its own string form; for example, HIPAA is "hipaa".
 */
package com.torvodor.app.types

enum class ConsentType(val type: String) {

    REAL_WORLD_EVIDENCE("realWorldEvidence"),

    HIPAA("hipaa"),

    NOVO_PRODUCT_SHARING("novoProductSharing")

}
