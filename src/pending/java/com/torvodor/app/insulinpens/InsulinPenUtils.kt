package com.torvodor.app.insulinpens

import android.content.Context
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.torvodor.app.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.getDefaultString
import unnamed.getStringId

/**
 * Insulin pen utilities class.
 */
object InsulinPenUtils {
    @JvmStatic
    fun editDose(
        scope: CoroutineScope,
        serial: String,
        penDose: PenDose,
        insulinType: String?,
        insulinBrand: String?,
    ) {
        // Fire-and-forget: the edit runs in the caller's scope, and its Boolean result is
        // discarded.
        scope.launch {
            // Nothing happens when the pen service is absent.
            App.penAbstractionService?.let {
                it.editExistingDose(penDose, serial, insulinType, insulinBrand)
            }
        }
    }

    /**
     * Maps the "not listed" brand name between its two string forms; any other name is returned unchanged.
     */
    @JvmStatic
    fun resolveBrandName(
        context: Context?,
        notListedName: String?,
    ): String? =
        when (notListedName) {
            // The localized form maps to the default-locale form. With a null context, a null name
            // matches here and yields null.
            context?.getString(R.string.novo_insulinPenList_insulinBrand_not_listed) -> {
                context?.getDefaultString(R.string.novo_insulinPenList_insulinBrand_not_listed)
            }
            // The default-locale form maps back to the current localized form through its resource
            // id.
            context?.getDefaultString(R.string.novo_insulinPenList_insulinBrand_not_listed) -> {
                context?.let { it.getString(it.getStringId(notListedName)) }
            }
            else -> {
                notListedName
            }
        }
}
