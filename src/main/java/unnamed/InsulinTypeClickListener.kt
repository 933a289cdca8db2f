/*
 * Click handler for the pen settings screen. It resolves the pen's stored insulin type and the
 * matching supported pen, then navigates to type selection with those values and the given brand.
 */
package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.insulinpens.SupportedPens
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment

/**
 * The insulin-type row of the pen settings: opens the insulin settings screen with the pen's
 * serial number, insulin type and brand (the keys InsulinPenSettingsArgs reads), and the supported
 * pen whose name is the stored pen name (null when none matches).
 */
class InsulinTypeClickListener(
    private val fragment: IPSettingsFragment,
    private val penName: String?,
    private val pen: PenData?,
    private val insulinBrand: InsulinBrand,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = view.context
        // The pen's insulin type is turned into a string resource id through the context and then
        // matched against the known types. Without a pen there is no type.
        val insulinType = pen?.let { InsulinType.findByTypeResId(context, context.getStringResId(it.insulinType)) }
        // Matching ignores case, and a null penName matches nothing, which leaves selectedPen
        // null. The supported pens are built anew on every click.
        val selectedPen = SupportedPens(context).penInfos.firstOrNull { it.name.equals(penName, ignoreCase = true) }
        // Null values also go into the bundle under their keys.
        fragment.findNavController().navigate(
            R.id.action_IPSettingsFragment_to_IPTypeSelectionFragment,
            bundleOf(
                "selectedPen" to selectedPen,
                "penInsulinType" to insulinType,
                "penInsulinBrand" to insulinBrand,
                "penSerialNumber" to pen?.serialNumber,
            )
        )
    }
}
