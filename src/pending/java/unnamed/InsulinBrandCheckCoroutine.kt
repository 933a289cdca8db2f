package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.coroutineScope

/**
 * True only when a session supervisor exists and checkBrandSelection returns true; with no
 * supervisor the result is false.
 */
suspend fun IPInsulinBrandSelectionFragment.checkInsulinBrand() =
    (App.sessionSupervisor?.let { sessionSupervisor ->
        coroutineScope {
            checkBrandSelection(
                sessionSupervisor,
                serialNumber,
                IPInsulinBrandSelectionFragment.getBrandName(this@checkInsulinBrand, brand?.text),
                type?.getLocalizedName(context)
            )
        }
    } == true)
