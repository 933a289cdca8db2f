package unnamed

import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import kotlinx.coroutines.coroutineScope

// Sets up the RecyclerView and buttons, loads the pen list into the adapter, then runs the follow-up block
suspend fun setupPenSelection(fragment: IPSelectionFragment) {
    val binding = fragment.getBinding()
    fragment.recyclerView = binding.insulinPenSelectionRecyclerView
    fragment.buttonGrey = binding.insulinPenSelectionButtonNextGrey
    fragment.buttonBlue = binding.insulinPenSelectionButtonNextBlue

    val adapter = fragment.getAdapter()
    // The supported pens come from the fragment's view model.
    val penList = coroutineScope { fragment.viewModel.getListOfPens() }
    fragment.loadItems(adapter, penList.toMutableList<Pen>())

    // This runs only after the list is submitted, because coroutineScope waits for the loading
    // block to finish.
    coroutineScope { PenTypeListCoroutine(fragment) }
}
