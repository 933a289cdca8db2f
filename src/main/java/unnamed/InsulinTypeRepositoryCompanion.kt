/*
 * Enum of the three insulin types. Each entry is mapped to an InsulinType model built from its
 * string resource, and a lazily mapped sequence gives all of them.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.getResourceName

/** The insulin types a pen can be set to, each with its type string. */
enum class InsulinTypeRepositoryCompanion(@StringRes val typeResId: Int) {
    /**
     * Declaration order fixes each ordinal, and the ordinal becomes the InsulinType id: rapid is
     * 0, long is 1 and other is 2. Reordering the entries changes these ids.
     */
    novoPenInsulinRapid(R.string.rapidActingInsulin),
    novoPenInsulinLong(R.string.longActingInsulin),
    novoPenInsulinOther(R.string.novo_insulin_type_otherInsulin);

    /** The type's name is its string's resource name, as stored on pens and doses. */
    fun toInsulinType(context: Context): InsulinType = InsulinType(
        id = ordinal,
        name = context.getResourceName(typeResId) ?: "",
        text = context.getString(typeResId),
        brands = InsulinBrand.brandsForType(context, this),
        typeResId = typeResId
    )

    /** The insulin-settings screen's name for [toInsulinType]. */
    fun create(context: Context?): InsulinType = toInsulinType(context!!)

    /**
     * Each iteration of the sequence builds the types again, and values() returns a fresh copy of
     * the entries on every call.
     */
    companion object {
        /** Every insulin type, each built with the context's strings when the sequence is read. */
        @JvmStatic
        fun getInsulinTypes(context: Context): Sequence<InsulinType> =
            values().asSequence().map { it.toInsulinType(context) }
    }
}
