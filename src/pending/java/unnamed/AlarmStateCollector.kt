/*
 * Collects alarm status changes from the presenter's source, passing each distinct consecutive
 * value to a collector until the flow completes.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectAlarmStates(owner: AlarmsPresenter, activity: Activity) {
    // Throws ClassCastException if the holder is not an AlarmStatusSource.
    val source = owner.holder as AlarmStatusSource
    AlarmStatusFlow(source.statusFlow(activity), owner)
        .distinctUntilChanged()
        .collect(
            StatusCollector(owner)
        )
}
