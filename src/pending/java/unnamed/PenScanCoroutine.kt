package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun scanPen(owner: DeviceAddJob) = Unit
    .let { owner.scheduler
        .let { coroutineScope(PenDeviceInserter(it.app.dataHolder as PenDataStore, it.results)) }
    }
