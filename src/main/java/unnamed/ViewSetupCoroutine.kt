/*
 * Initializes the streaming information fragment's view. It loads the latest glucose data and the
 * last sensor error, and wires observers for the loading, dismissed and visibility states plus the
 * fragment listener. It also registers the sensor state and preference change listeners, then sets
 * the streaming arrow from the current reading. The observers use viewLifecycleOwner, which
 * Android only provides once the fragment's view exists.
 */
package unnamed

import android.view.View
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow
import com.torvodor.app.types.ErrorCondition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend fun CoroutineScope.ViewSetupCoroutine(fragment: StreamingInformationFragment, view: View) {

    val sas = fragment.loadLatestGlucose()

    // A non-null error is logged and is also passed into the glucose info built below.
    val lastSasException: ErrorCondition.LastSasException? = fragment.refreshInScope()
    lastSasException?.let { fragment.logSasError(it) }

    val viewModel = fragment.viewModel
    val lifecycleOwner = fragment.viewLifecycleOwner
    DialogUtils.observe(
        viewModel.loadingState,
        lifecycleOwner,
        ActionClickListener3(fragment, 0)
    )

    val viewModel1 = fragment.viewModel
    val viewLifecycleOwner1 = fragment.viewLifecycleOwner
    DialogUtils.observe(viewModel1.dismissedState, viewLifecycleOwner1, ActionClickListener3(fragment, 1))

    val viewModel2 = fragment.viewModel
    val viewLifecycleOwner2 = fragment.viewLifecycleOwner
    DialogUtils.observe(viewModel2.visibilityState, viewLifecycleOwner2, ActionClickListener3(fragment, 2))

    fragment.bindViews(view)

    val viewLifecycleOwner3 = fragment.viewLifecycleOwner
    val callback = ActionCallback2(10, fragment, this)
    val callbackHolder = CallbackHolder(4, callback)
    fragment.listener.observe(viewLifecycleOwner3, callbackHolder)

    fragment.sensorManager?.let { it.pendingReceivers.add(fragment.sensorStateListener) }

    fragment.preferences2?.registerOnSharedPreferenceChangeListener(fragment.preferenceChangeListener)

    val glucoseInfo = sas?.let { streamingData ->
        GlucoseInfo(
            streamingData,
            fragment.glucoseRange,
            lastSasException = lastSasException,
            alarmsAvailabilityStatus = fragment.getAvailability(),
        )
    }
    // Without streaming data, the arrow shows NOT_DETERMINED and the listener receives no update.
    val trendArrow = glucoseInfo?.trendArrow ?: TrendArrow.NOT_DETERMINED
    fragment.rotateStreamingArrow(trendArrow)

    if (glucoseInfo != null) {
        fragment.listener.update(glucoseInfo)
    }
}
