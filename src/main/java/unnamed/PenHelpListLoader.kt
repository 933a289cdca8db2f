/*
 * Fills the insulin pen settings help screen. The help items load in a child coroutine while the
 * RecyclerView gets a vertical layout, a divider and an adapter. The list is then submitted,
 * shown, and the progress bar is hidden.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadPenHelpList(fragment: IPSettingsHelpFragment) {
    // Started before the view setup so loading overlaps it; as a child of this scope, a failure
    // here also cancels the scope.
    val pairDeferred = async { helpFragmentCoroutine(fragment) }

    val progressBar: ProgressBar =
        fragment.binding.novoInsulinPenSettingsHelpProgressBar
    val recyclerView: RecyclerView =
        fragment.binding.insulinPenSettingsHelpRecyclerView
    val context: Context? = fragment.context
    val layoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    recyclerView.run {
        this.layoutManager = layoutManager
        val listAdapter = SettingsListAdapter()
        addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                layoutManager.orientation
            )
        )
        // The adapter is attached first and filled once the items have loaded
        adapter = listAdapter
        // await suspends here until loading finishes and rethrows any loading error, leaving the
        // progress bar visible.
        listAdapter.submitList(pairDeferred.await() as List<*>?)
        visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }
}
