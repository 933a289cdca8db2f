package unnamed
import com.torvodor.app.ui.insulinpens.selection.color.IPColorSelectionFragment

/**
 * Returns only after initialize completes; exceptions reach the caller unchanged.
 */
suspend fun IPColorSelectionFragment.colorSelection() {
    initialize()
}
