package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun penScanResultsIoCoroutine(repository: AppDatabase, results: PenScanResults) =
    withContext(Dispatchers.IO) {
        penScanResultsIo(repository, results)
    }
