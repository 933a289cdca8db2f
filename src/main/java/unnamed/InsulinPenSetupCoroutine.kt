/*
 * Builds display strings for the pen model, pen color, insulin type and insulin brand from the
 * brand selection fragment's state, falling back to the blank string resource for the color and
 * insulin type. It writes them, along with a pen version, onto the pen data in the fragment's scan
 * results. When scan results and a session supervisor both exist, it hands them to
 * scheduleDeviceAdd inside a supervisorScope.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.getResourceName
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

suspend fun InsulinPenSetupCoroutine(scope: CoroutineScope, fragment: IPInsulinBrandSelectionFragment, callback: BrandCallbackImpl) {
    val blank = fragment.getString(R.string.blank)
    var penTypeString: String? = null
    val context = fragment.context
    // Without a context, penTypeString stays null, so penName in the pen data keeps its earlier
    // value.
    if (context != null) {
        val pen = fragment.penInfo
        val resourceName = context.getStringResId(pen?.model)
        penTypeString = fragment.context?.getString(resourceName)
    }
    var penLocationString: String? = blank
    val color = fragment.penInfo?.selectedColor
    if (color != null) {
        val colorContext = fragment.context
        // A color with no context first yields null, which the next check turns into the blank
        // string.
        penLocationString = if (colorContext == null) null else colorContext.getResourceName(color.colorResId) ?: colorContext.getString(R.string.blank)
        if (penLocationString == null) {
            penLocationString = blank
        }
    }
    var penModelString: String? = blank
    val insulinType = fragment.insulinType
    if (insulinType != null) {
        penModelString = insulinType.getLocalizedName(fragment.context)
    }
    if (penModelString == null) {
        penModelString = blank
    }
    var penBrandString = TypeCheckerContext.resolveInsulinBrandName(fragment.context, fragment.insulinBrand?.text)
    val novoPen6Str = fragment.context?.getResources()?.getString(R.string.novo_insulinPenSelection_novoPen6)
    // The version is "A" only when the pen type text equals the NovoPen 6 selection string,
    // otherwise "B".
    val penVersion = if (penTypeString == novoPen6Str) "A" else "B"
    val scanResults: PenScanResults? = fragment.scanResults
    if (scanResults != null) {
        val penTypeString1 = fragment.penInfo?.model.toString()
        val penData = scanResults.penData
        penData.model = penTypeString1
        if (penTypeString != null) penData.penName = penTypeString
        penData.penColor = penLocationString ?: blank
        penData.insulinType = penModelString
        penData.insulinBrand = penBrandString.toString()
        penData.penVersion = penVersion
        App.sessionSupervisor?.let {
            supervisorScope {
                // This cast fails at runtime unless BrandCallbackImpl implements a one-argument
                // function type.
                scheduleDeviceAdd(it, scanResults, scope, fragment, callback as (Any?) -> Unit)
            }
        }
    }
}
