/*
 * Enumerates labeling documents, each paired with the string identifier getIdentifier returns;
 * identifiers do not always follow the constant names.
 */
package com.torvodor.app.network

enum class LabelingType(private val identifier: String) {
    QUICK_START_GUIDE("quick_start_guide"),
    QUICK_RESOURCE_GUIDE("quick_reference_guide"),
    SAFETY_INFORMATION("safety_information"),
    INSULIN_PEN_USER_GUIDE("penGuide"),
    PRODUCT_INSERT("product_insert"),
    ;

    fun getIdentifier(): String = identifier

    companion object
}
