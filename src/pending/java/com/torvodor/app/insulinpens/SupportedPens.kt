package com.torvodor.app.insulinpens

import android.content.Context
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.insulinpens.models.PenInfo
import unnamed.ValueStream

class SupportedPens(
    context: Context,
) {
    val penInfos: List<PenInfo> =
        PenInfo.Name
            .values()
            .map { it.toPenInfo(context) }

    val insulinTypes: ValueStream<InsulinType> =
        InsulinType.Types
            .getInsulinTypes(context)

    /**
     * Union of every pen's colors with duplicates dropped. The first occurrence decides the order.
     */
    val supportedColors: List<PenColor> by lazy {
        penInfos.flatMap { it.colors }.distinct()
    }

    /**
     * The name match ignores case. An unknown name gives an empty list, and callers always get a
     * fresh mutable list.
     */
    suspend fun getListOfSupportedPenColors(penName: String): List<PenColor> =
        penInfos
            .firstOrNull {
                it.name.equals(
                    penName,
                    ignoreCase = true,
                )
            }?.colors?.toMutableList() ?: mutableListOf()
}
