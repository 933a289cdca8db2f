/*
 * Loads the pen settings screen. It fetches the device record by the list view model's name and
 * builds the settings list with async while the RecyclerView is set up. It then loads insulin
 * types and supported pen colors before swapping the progress bar for the list. Views are touched
 * directly, so the calling coroutine must run where UI access is allowed.
 */
package unnamed

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun IPSettingsFragment.loadSettings() =
    coroutineScope {
        // penData stays null when there is no session supervisor, and the later steps receive that
        // null unchanged.
        val penData: PenData? = App.sessionSupervisor?.let {
            coroutineScope { it.database.getDevice(listViewModel.name.orEmpty()) }
        }

        // Runs at the same time as the view setup below; the await before submitList suspends
        // until the list is ready.
        val list = async {
            loadPenSettings(
                penData,
                this@loadSettings
            )
        }

        val progressBar = binding.novoInsulinPenSettingsProgressBar
        val recyclerView = binding.insulinPenSettingsRecyclerView

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        val adapter = SettingsListAdapter()
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                layoutManager.orientation
            )
        )
        recyclerView.adapter = adapter
        adapter.submitList(list.await())

        val insulinTypes: Array<InsulinType> =
            coroutineScope { penSettingsViewModel.getSequenceOfInsulinTypes() }.toList().toTypedArray()

        penColors = coroutineScope { penSettingsViewModel.getListOfSupportedPenColors(penData?.model.orEmpty()) }.toTypedArray()
        // The progress bar is hidden only after the list and the colors have loaded; if any step
        // throws, it stays visible.
        ViewUtils.setVisible(progressBar, false)
        ViewUtils.setVisible(recyclerView, true)
    }
