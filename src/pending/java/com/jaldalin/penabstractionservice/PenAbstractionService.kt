package com.jaldalin.penabstractionservice

import android.content.Context
import android.nfc.Tag
import android.nfc.TagLostException

import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.implementations.NovoSdkImplementation
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import timber.log.Timber

import unnamed.PenDataConsumer
import unnamed.PenDatabase
import unnamed.PenImplementation

class PenAbstractionService {

    private lateinit var penDatabase: PenDatabase

    /**
     * Runs the database read on the IO dispatcher. penDatabase must be a PenDatabaseSqlLiteImpl,
     * or the cast throws.
     */
    suspend fun fetchAllDevices() =
        coroutineScope {
            withContext(Dispatchers.IO) {
                (penDatabase as PenDatabaseSqlLiteImpl).getAllDevices()
            }
        }

    /**
     * @param tag The reference to pen tag from NFC
     */
    suspend fun scan(context: Context, tag: Tag?, consumer: PenDataConsumer?) =
        coroutineScope<Unit> {
            createPen(context, tag, consumer).scanPen()
        }

    /**
     * A null pen gives null, not a result. TagLostException is caught before Exception so it keeps
     * the message-less TAG_LOST result. Any other failure is also reported as TAG_LOST, with a
     * message.
     */
    private suspend fun PenImplementation?.scanPen() =
        coroutineScope {
            this@scanPen?.let { pen ->
                try {
                    pen.scan()
                } catch (e: TagLostException) {
                    Timber.e(e)
                    PenScanResults(false, PenScanErrors.TAG_LOST)
                } catch (e: Exception) {
                    Timber.e(e)
                    PenScanResults(false, PenScanErrors.TAG_LOST, "Tag lost while scanning")
                }
            }
        }

    /**
     * Same handling as scanPen, but reads metadata through scanForMeta.
     */
    private suspend fun PenImplementation?.scanPenForMeta() =
        coroutineScope {
            this@scanPenForMeta?.let { pen ->
                try {
                    pen.scanForMeta()
                } catch (e: TagLostException) {
                    Timber.e(e)
                    PenScanResults(false, PenScanErrors.TAG_LOST)
                } catch (e: Exception) {
                    Timber.e(e)
                    PenScanResults(false, PenScanErrors.TAG_LOST, "Tag lost while scanning")
                }
            }
        }

    suspend fun wipe(context: Context) =
        withContext(Dispatchers.IO) {
            (createPen(context, null, null) as NovoSdkImplementation).wipe()
        }

    @Suppress("UNUSED_PARAMETER")
    private fun createPen(
        context: Context,
        tag: Tag?,
        consumer: PenDataConsumer?
    ): PenImplementation? {
        return null
    }
}
