/*
 * Runs sensorRestart with the loader's key and value on its data source, cast to
 * PenDoseRepository, inside a child coroutine scope.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun sensorStartCoroutine(loader: DataLoadCoroutine) =
    coroutineScope {
        (loader.repository.dataSource as PenDoseRepository).sensorRestart(loader.key, loader.value)
    }
