package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

class FetchRepositoryCoroutine(private val owner: AppDatabase) {
    suspend operator fun invoke(): Any? {
        // The cast fails with ClassCastException unless the owner's database is a PenDatabaseSqlLiteImpl.
        val repo = owner.database as PenDatabaseSqlLiteImpl
        return repo.getAllDevices()
    }
}
