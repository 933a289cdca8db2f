/*
 * Extensions and coroutine blocks that read, deactivate or delete pen and dose rows through the
 * repository's DAOs.
 */
package unnamed

import com.j256.ormlite.stmt.SelectArg
import com.jaldalin.penabstractionservice.PenDeviceDoesntExistException
import com.torvodor.app.database.pas.PenCorruptEntry
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import kotlinx.coroutines.CoroutineScope
import java.sql.SQLException

/** The last scan time of the pen with this serial, 0 when no pen has it; a corrupt row on the way throws. */
fun PenRepository.scanBySerialTask(serial: String): Long =
    penEntityDao.queryForAll().find {
        // Rows are checked in query order up to the match. A corrupt row before the match throws,
        // while rows after it are never checked.
        if (!it.isCrcValid) throw PenCorruptEntry("Invalid row for serial $serial")
        it.serialNumber == serial
    }?.lastScanTimestampUTC ?: 0L

/** The stored pen with this serial, or null. */
fun PenRepository.lookupBySerial(serial: String): PenEntity? =
    penEntityDao.queryForEq("serial", SelectArg(serial))?.firstOrNull()

/** Marks the pen with [serial] inactive and reports it removed; false when the query gives nothing. */
class DeactivateDeviceBlock(private val repository: PenRepository, private val serial: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // A null result returns false, but an empty result throws, so a missing pen surfaces as
        // the exception.
        val pens: List<PenEntity> = repository.penEntityDao.queryForEq("serial", SelectArg(serial)) ?: return false
        if (pens.isEmpty()) throw PenDeviceDoesntExistException("Pen with serial $serial does not exist")
        val pen = pens.first()
        pen.activated = false
        // The CRC is recomputed after activated changes; otherwise scanBySerialTask would later
        // treat this row as corrupt and throw.
        pen.updateCrc()
        repository.penEntityDao.createOrUpdate(pen)
        // The event is logged only after the row is written.
        repository.logPenEvent("pen_removed", pen.toPenData())
        return true
    }
}

/** Deletes every stored dose; the number of rows deleted, -1 on a database error. */
class DeleteAllDosesQueryCoroutine(private val repository: PenRepository) : suspend (CoroutineScope) -> Int {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Int =
        try {
            (repository.penDoseEntityDao as com.j256.ormlite.dao.Dao<PenDoseEntity, Int>).deleteBuilder().delete()
        } catch (e: SQLException) {
            -1
        }
}
