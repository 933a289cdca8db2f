/*
 * Lists the selectable pen colours and turns each into a PenColor model. The id is the ordinal, so
 * BLUE is 0, SILVER 1 and RED 2, and reordering the constants changes the ids. A resource name
 * that cannot be found gives an empty value.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.insulinpens.models.getResourceName

/** The pen colours, each with its colour string. */
enum class PenColorType(@StringRes val colorId: Int) {
    BLUE(R.string.novo_insulinPenSelection_color_blue),
    SILVER(R.string.novo_insulinPenSelection_color_silver),
    RED(R.string.novo_insulinPenSelection_color_red);

    /** The colour's value is its string's resource name, as stored on pens. */
    fun toPenColor(context: Context): PenColor = PenColor(
        id = ordinal,
        value = context.getResourceName(colorId) ?: "",
        name = context.getString(colorId),
        image = "",
        colorResId = colorId
    )
}
