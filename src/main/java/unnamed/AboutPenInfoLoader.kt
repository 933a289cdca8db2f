/*
 * Builds the About screen's rows from the fragment's view model. There are four pen-info rows
 * (model, manufacturer, serial number, software revision), each with a PenInfoItemAction click
 * handler. A data privacy row is appended only when isUserAMinor returns false and
 * App.contextTracker is not active. The isUserAMinor call may throw AppError, and only the
 * invalid-token reason is absorbed.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.core.AppError
import com.torvodor.app.insulinpens.isUserAMinor
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import kotlinx.coroutines.coroutineScope

suspend fun aboutPenInfoLoader(fragment: IPSettingsAboutFragment): ArrayList<SettingsItem> {
    val modelName = fragment.getString(R.string.novo_insulinPenSettings_model_name)
    val args = fragment.viewModel
    Logger2.log("Pen Model = %s", args.penModel)
    val ctx = fragment.context
    // Without a context the model value stays null, but the row is still built with that null
    // value.
    val modelStr: String? = if (ctx != null) {
        fragment.getString(ctx.getStringResId(args.penModel))
    } else {
        null
    }
    val serialLabel = fragment.getString(R.string.novo_insulinPenSettings_serial_number)
    val makerLabel = fragment.getString(R.string.novo_insulinPenSettings_manufacturer)
    val firmwareLabel = fragment.getString(R.string.novo_insulinPenSettings_swrevision)

    // The last PenInfoItemAction argument is the row's position, 0 to 3, matching the order of the
    // list built below.
    val item1 = SettingsItem(modelName, modelStr, arrowVisibility = 8,
        onValueClick = PenInfoItemAction(fragment, modelName, modelStr, 0))
    val item2 = SettingsItem(makerLabel, args.penManufacturer, arrowVisibility = 8,
        onValueClick = PenInfoItemAction(fragment, makerLabel, args.penManufacturer, 1))
    val item3 = SettingsItem(serialLabel, args.penSerialNumber, arrowVisibility = 8,
        onValueClick = PenInfoItemAction(fragment, serialLabel, args.penSerialNumber, 2))
    val item4 = SettingsItem(firmwareLabel, args.penSWRevision, arrowVisibility = 8,
        onValueClick = PenInfoItemAction(fragment, firmwareLabel, args.penSWRevision, 3))

    val items = arrayListOf(item1, item2, item3, item4)

    // An invalid-token error counts as false; any other reason is raised again
    val demoMode = try {
        coroutineScope { isUserAMinor(fragment.requireContext()) }
    } catch (err: AppError) {
        if (err.reason != AppError.Reason.NS_INVALID_TOKEN) throw AppError(err.reason)
        false
    }
    // The privacy row becomes the fifth item; its value is an empty string and its click goes
    // through CallbackDispatcher with code 9.
    if (!demoMode && !App.contextTracker.isActive()) {
        val privacy = fragment.getString(R.string.novo_insulinPenSettings_data_privacy)
        items.add(SettingsItem(privacy, "", 8, 0,
            CallbackDispatcher(9, fragment)))
    }
    return items
}
