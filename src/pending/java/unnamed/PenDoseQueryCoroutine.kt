package unnamed

import kotlinx.coroutines.coroutineScope

class PenDoseQueryCoroutine(
    private val saveBlock: PenDoseSaveBlock
) : suspend (Any?) -> Any? {
    /**
     * The argument is ignored. The repository must be a PenRepository, or the cast throws.
     */
    override suspend fun invoke(argument: Any?): Any? {
        val dataHolder = saveBlock.dataHolder
        val repository = dataHolder.repository

        // Returns once the save and its child coroutines complete.
        return coroutineScope(
            PenDoseSaveCoroutine(
                repository as PenRepository,
                saveBlock.dose,
                saveBlock.doseId,
                saveBlock.oldValue,
                saveBlock.newValue,
                null
            )
        )
    }
}
