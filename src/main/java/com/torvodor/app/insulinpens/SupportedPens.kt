/*
 * Builds the pen catalogue from every PenModelType and loads insulin types at construction, then
 * answers colour queries from that catalogue.
 */
package com.torvodor.app.insulinpens

import android.content.Context
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.insulinpens.models.PenInfo
import unnamed.InsulinTypeRepositoryCompanion
import unnamed.PenModelType

class SupportedPens(
    context: Context,
) {
    val penInfos: List<PenInfo> =
        PenModelType
            .values()
            .map { it.toPenInfo(context) }

    val insulinTypes: Sequence<InsulinType> =
        InsulinTypeRepositoryCompanion
            .getInsulinTypes(context)

    /**
     * Computed once on first use, listing each colour a single time in first-seen order.
     */
    val supportedColors: List<PenColor> by lazy {
        penInfos.flatMap { it.supportedColors }.distinct()
    }

    /**
     * The first case-insensitive name match wins and its colours come back as a mutable copy; an
     * unknown name gives an empty list.
     */
    suspend fun getListOfSupportedPenColors(penName: String): List<PenColor> =
        penInfos
            .firstOrNull {
                it.name.equals(
                    penName,
                    ignoreCase = true,
                )
            }?.supportedColors?.toMutableList() ?: mutableListOf()
}
