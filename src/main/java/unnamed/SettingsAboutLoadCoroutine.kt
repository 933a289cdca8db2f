/*
 * Fills the about screen of the pen settings. Items load on the IO dispatcher while the recycler
 * view, divider and button listener are set up. The list is then submitted and the progress bar
 * swapped for the list.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadSettingsAbout(fragment: IPSettingsAboutFragment) {
    // async starts at once, so loading overlaps the view setup below instead of waiting for it.
    val itemsDeferred = async(Dispatchers.IO) { aboutPenInfoLoader(fragment) }
    val binding = fragment.binding
    val progressBar = binding.novoInsulinPenSettingsAboutProgressBar
    val recyclerView = binding.insulinPenSettingsAboutRecyclerView
    val forgetButton = binding.insulinPenSettingsAboutButtonForgetPen
    val layoutManager = LinearLayoutManager(fragment.context)
    recyclerView.layoutManager = layoutManager
    val adapter = MultiTypeAdapter(fragment.requireContext())
    forgetButton.setOnClickListener(fragment.clickListener)
    recyclerView.addItemDecoration(
        DividerItemDecoration(
            recyclerView.context,
            layoutManager.orientation
        )
    )
    recyclerView.adapter = adapter
    // This suspends until loading ends. If the loader throws, the exception surfaces here, and the
    // list stays hidden with the progress bar still showing.
    val items = itemsDeferred.await()
    adapter.submitList(items)
    recyclerView.visibility = View.VISIBLE
    progressBar.visibility = View.GONE
}
