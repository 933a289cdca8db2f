/*
 * Maps each supported pen model to a PenInfo for the pen selection screens, resolving strings and
 * colours through a Context.
 */
package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.insulinpens.models.getResourceName

/** The supported pen models, each with its model string and the colours it comes in. */
enum class PenModelType(val displayName: String, @StringRes val modelId: Int, private vararg val colors: PenColorType) {
    /**
     * The order of the colour arguments sets the order of supportedColors.
     */
    NOVOPEN_6("NovoPen\u00ae 6", R.string.novo_insulinPenSelection_novoPen6, PenColorType.BLUE, PenColorType.SILVER),
    NOVOPEN_ECHO_PLUS("NovoPen Echo\u00ae Plus", R.string.novo_insulinPenSelection_novoPenEchoPlus, PenColorType.BLUE, PenColorType.RED);

    /** The model is its string's resource name, as stored on pens. */
    fun toPenInfo(context: Context): PenInfo = PenInfo(
        name = displayName,
        brand = "NovoPen",
        model = context.getResourceName(modelId) ?: "",
        image = "",
        supportedColors = colors.map { it.toPenColor(context) }
    )
}
