package unnamed

import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import kotlinx.coroutines.coroutineScope

/**
 * Setup view with provided device type data
 */
suspend fun PenTypeListCoroutine(binding: IPSelectionFragment) {
    val result: PenSelectionUiState = binding.viewModel
    result.let {
        val prefs: Array<InsulinType> = coroutineScope {
            insulinTypes(result)
        }.toList().toTypedArray()
        // The listener goes on the fragment's root view, and requireView throws if the view does
        // not exist yet.
        binding.requireView().setOnClickListener(ViewClickListener(6, binding, ActionCallback(4, binding, prefs)))
    }
}
