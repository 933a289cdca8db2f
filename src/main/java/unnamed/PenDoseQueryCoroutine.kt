/*
 * Wraps one dose edit as a suspend function object; invoking it asks the repository to replace
 * oldValue with newValue for the given dose and id.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import kotlinx.coroutines.coroutineScope

class PenDoseQueryCoroutine(
    private val repository: PenRepository,
    private val dose: PenDose,
    private val doseId: String,
    private val oldValue: String,
    private val newValue: String
) : suspend (Any?) -> Any? {
    /**
     * The argument is ignored.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return coroutineScope {
            // The repository's result becomes the invocation result.
            repository.editExistingDose(
                dose,
                doseId,
                oldValue,
                newValue
            )
        }
    }
}
