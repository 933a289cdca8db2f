/*
 * Runs pen scans over an NFC tag and reads the stored device list. Each scan builds a new
 * NovoSdkImplementation through createPen and runs scan or scanMeta inside a wrapper. The wrapper
 * turns every failure except cancellation into a TAG_LOST PenScanResults. A PenScanResults result
 * then goes to the matching consumer callback. The database must be set, through the one-argument
 * constructor or by assignment, before fetchAllDevices is called.
 */
package com.jaldalin.penabstractionservice

import android.content.Context
import android.nfc.Tag
import android.nfc.TagLostException

import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.implementations.NovoSdkImplementation
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import timber.log.Timber

import unnamed.PenDatabase
import unnamed.PenScanCallbacks
import unnamed.PenScanner

class PenAbstractionService {

    /**
     * The no-argument constructor leaves this unset, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: PenDatabase

    constructor()

    constructor(database: PenDatabase) {
        this.database = database
    }

    /**
     * Runs the database read on the IO dispatcher.
     */
    suspend fun fetchAllDevices() =
        coroutineScope {
            withContext(Dispatchers.IO) {
                database.getAllDevices()
            }
        }

    /**
     * @param tag The reference to pen tag from NFC
     */
    suspend fun scan(context: Context, tag: Tag?, consumer: PenScanCallbacks?) =
        coroutineScope<Unit> {
            (createPen(context, tag, consumer).scanPen() as? PenScanResults)?.let { consumer?.onScan?.invoke(it) }
        }

    /**
     * Works like scan, but reads metadata and reports through onScanMeta; a null consumer, or a
     * result that is not a PenScanResults, reports nothing.
     */
    suspend fun scanForMeta(context: Context, tag: Tag?, consumer: PenScanCallbacks?) =
        coroutineScope<Unit> {
            (createPen(context, tag, consumer).scanPenForMeta() as? PenScanResults)?.let { consumer?.onScanMeta?.invoke(it) }
        }

    /**
     * A null pen gives null, not a result. Cancellation is rethrown. TagLostException is caught
     * before Exception so it keeps the message-less TAG_LOST result. Any other failure is also
     * reported as TAG_LOST, with a message.
     */
    private suspend fun PenScanner?.scanPen() =
        coroutineScope {
            this@scanPen?.let { pen ->
                try {
                    pen.scan()
                } catch (e: CancellationException) {
                    // CancellationException is itself an Exception, so without this rethrow the
                    // last catch would turn a cancelled coroutine into a TAG_LOST result.
                    throw e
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
     * Handles failures the same way scanPen does, but wraps scanMeta instead of scan.
     */
    private suspend fun PenScanner?.scanPenForMeta() =
        coroutineScope {
            this@scanPenForMeta?.let { pen ->
                try {
                    pen.scanMeta()
                } catch (e: CancellationException) {
                    throw e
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
     * Builds a pen with no tag or callbacks; the cast holds because createPen always constructs a
     * NovoSdkImplementation.
     */
    suspend fun wipe(context: Context) =
        withContext(Dispatchers.IO) {
            (createPen(context, null, null) as NovoSdkImplementation).wipe()
        }

    /**
     * The return type is nullable, yet this never returns null; each call creates a new instance
     * that is given this service and the callbacks.
     */
    private fun createPen(
        context: Context,
        tag: Tag?,
        consumer: PenScanCallbacks?
    ): PenScanner? {
        return NovoSdkImplementation(context, tag, this, consumer)
    }
}
