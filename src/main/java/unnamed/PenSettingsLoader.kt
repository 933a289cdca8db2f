/*
 * Builds the five rows of a pen's settings screen: name, insulin type, color, help and about.
 * Values come from the pen data, while the insulin-type row's click handler also receives the name
 * the session database holds for that serial number. The help and about rows hide their value and
 * only carry a click action.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.getInsulinLabel
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment
import kotlinx.coroutines.coroutineScope

internal suspend fun loadPenSettings(pen: PenData?, fragment: IPSettingsFragment): List<SettingsItem> {
    val context = fragment.context
    // Both a pen and the fragment's context are needed to resolve the color string; otherwise the
    // color row shows no value.
    val colorName = if (pen != null && context != null) context.getString(context.getStringResId(pen.penColor)) else null
    // A missing brand becomes an empty string, so a brand object is always built for the
    // insulin-type click handler.
    val insulinBrand = (pen?.insulinBrand ?: "").let { InsulinBrand(it, it, "") }
    val session = App.sessionSupervisor
    // Name of the pen as currently stored by the session, if one is available
    val storedPenName = if (session != null) {
        // Without a session this stays null, and without a pen there is nothing to look up.
        coroutineScope { pen?.let { session.database.getDevice(it.serialNumber) } }?.penName
    } else {
        null
    }
    // The rows other than insulin type share IPSettingsAction and are told apart by the index 0 to
    // 3 passed to it; a valueVisibility of 8 is Android's View.GONE.
    return listOf(
        SettingsItem(
            displayName = fragment.getString(R.string.novo_insulinPenSettings_pen_name),
            displayValue = pen?.penName,
            clickAction = IPSettingsAction(fragment, pen, 0)
        ),
        SettingsItem(
            displayName = fragment.getString(R.string.novo_insulinPenSettings_insulin_type),
            displayValue = if (pen != null) pen.getInsulinLabel(fragment.context, pen.insulinType, pen.insulinBrand) else null,
            clickAction = InsulinTypeClickListener(fragment, storedPenName, pen, insulinBrand)
        ),
        SettingsItem(
            displayName = fragment.getString(R.string.novo_insulinPenSettings_color),
            displayValue = colorName,
            clickAction = IPSettingsAction(fragment, pen, 1)
        ),
        SettingsItem(
            displayName = fragment.getString(R.string.novo_insulinPenSettings_help),
            valueVisibility = 8,
            clickAction = IPSettingsAction(fragment, pen, 2)
        ),
        SettingsItem(
            displayName = fragment.getString(R.string.novo_insulinPenSettings_about),
            valueVisibility = 8,
            clickAction = IPSettingsAction(fragment, pen, 3)
        )
    )
}
