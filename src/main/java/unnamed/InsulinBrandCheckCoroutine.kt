package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.coroutineScope

/**
 * True only when a session supervisor exists and the pen's insulin update returns true; with no
 * supervisor the result is false.
 */
suspend fun IPInsulinBrandSelectionFragment.checkInsulinBrand() =
    (App.sessionSupervisor?.let { sessionSupervisor ->
        coroutineScope {
            (sessionSupervisor.database as PenDatabaseSqlLiteImpl).updateDeviceInsulin(
                serialNumber.toString(),
                IPInsulinBrandSelectionFragment.getBrandName(this@checkInsulinBrand, brand?.text).toString(),
                type?.localizedName(context).toString()
            )
        }
    } == true)
