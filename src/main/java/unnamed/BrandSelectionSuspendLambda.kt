package unnamed

import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment

/**
 * Marks the pen as activated and schedules a data upload when the fragment has a context,
 * then runs [onConfirm].
 */
suspend fun brandSelectionSuspendLambda(
    fragment: IPInsulinBrandSelectionFragment,
    onConfirm: suspend () -> Unit
) {

    // Without a context, the pen flag and upload are skipped, but onConfirm still runs.
    val currentActivityMaybe = fragment.context


    currentActivityMaybe?.apply {
        AppPrefs.setHasActivatedPen(currentActivityMaybe, true)

        DataUploadJob.scheduleUpload(currentActivityMaybe)
    }
    onConfirm()
}
