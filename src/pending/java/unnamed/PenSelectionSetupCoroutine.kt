package unnamed

import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import kotlinx.coroutines.coroutineScope

// Sets up the RecyclerView and buttons, loads the pen list into the adapter, then runs the follow-up block
suspend fun setupPenSelection(fragment: IPSelectionFragment) {
    val binding = fragment.binding
    fragment.recyclerView = binding.insulinPenSelectionRecyclerView
    fragment.nextGreyButton = binding.insulinPenSelectionButtonNextGrey
    fragment.nextBlueButton = binding.insulinPenSelectionButtonNextBlue

    val adapter = SelectionAdapter(fragment::onItemClicked, 0)
    // The uiState value is cast to PenSelectionUiState, so any other state type throws here before
    // the adapter gets a list.
    val penList = coroutineScope { loadPensBlock(fragment.uiState.value as PenSelectionUiState) }
    fragment.submitPenList(adapter, penList)

    // This runs only after the list is submitted, because coroutineScope waits for the loading
    // block to finish.
    coroutineScope { penTypeListCoroutine(fragment) }
}
