/*
 * Runs doseLogFetch with the holder's key and value on its data source, cast to PenDoseRepository;
 * any other type throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun sensorRestartCoroutine(
    holder: SensorRestartHolder
) =
    coroutineScope {
        (holder.repository.dataSource as PenDoseRepository).doseLogFetch(holder.key, holder.value)
    }
