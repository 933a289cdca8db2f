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
        // The next button takes the selected pen, with the insulin types, on to the scan step.
        binding.getPrimaryButton().setOnClickListener(ViewClickListener(6, binding, ActionCallback2(4, binding, prefs)))
    }
}
