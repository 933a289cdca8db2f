/*
 * Adapts the NovoPen SDK to PenScanner, reading an NFC tag through one process-wide SDK manager
 * and turning the SDK's asynchronous errors and models into PenScanResults passed to the caller's
 * callbacks. Construction reloads the manager and subscribes the consumer, so scanMeta or scan
 * only report results while that subscription lasts. Each reported outcome (an error, a discovered
 * pen, an updated pen, or no pens to scan) unsubscribes the consumer, so one instance serves one
 * scan result. All SDK calls from the suspend functions run on Dispatchers.IO.
 */
package com.jaldalin.penabstractionservice.implementations

import android.content.Context
import android.nfc.Tag
import com.jaldalin.penabstractionservice.PenAbstractionService
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.novonordisk.digitalhealth.novopen.sdk.SdkError
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.DefaultNovoSdkManager
import unnamed.NovoSdkManager
import unnamed.NovoSdkManagerHolder
import unnamed.PenScanCallbacks
import unnamed.PenScanner
import unnamed.PenSdkMapper
import unnamed.SdkConsumer
import unnamed.SdkContext

/**
 * The tag may be null only when callbacks is null, because the init block rejects non-null
 * callbacks with a null tag.
 */
class NovoSdkImplementation(private val context: Context, private var tag: Tag?, private var penAbstractionService: PenAbstractionService, private val callbacks: PenScanCallbacks?) : PenScanner {

    // Shared SDK manager, created once per process
    private val manager: NovoSdkManager by lazy {
        // Double-checked locking: the outer check skips the lock once the shared instance exists,
        // and the inner check stops two threads that both passed it from initializing the SDK
        // twice.
        if (NovoSdkManagerHolder.instance == null) {
            synchronized(NovoSdkManagerHolder::class.java) {
                if (NovoSdkManagerHolder.instance == null) {
                    if (context == null) {
                        throw IllegalArgumentException("Context can not be null")
                    }
                    // SdkContext is initialized before the manager is constructed, and only when
                    // the instance is first created in the process.
                    SdkContext.init(context)
                    NovoSdkManagerHolder.instance = DefaultNovoSdkManager()
                }
            }
        }
        // Non-null here, because this thread or another one set the holder before leaving the
        // lock.
        NovoSdkManagerHolder.instance!!
    }

    private val consumer: SdkConsumer = object : SdkConsumer {
        // A null error is ignored and leaves the subscription in place.
        override fun onError(e: SdkError?) {
            e?.let {
                Timber.d("NovoPenSDK Error=%s", e.extendedMessage)

                // Mapped by SdkError.Code ordinal
                val result = when (it.a()?.ordinal) {
                    1 -> PenScanResults(success = false, penScanError = PenScanErrors.PEN_NOT_SETUP, message = it.extendedMessage)
                    12 -> PenScanResults(success = false, penScanError = PenScanErrors.UNSUPPORTED_FIRMWARE_VERSION, message = it.extendedMessage)
                    13 -> PenScanResults(success = false, penScanError = PenScanErrors.ALREADY_REGISTERED, message = it.extendedMessage)
                    else -> PenScanResults(success = false, penScanError = PenScanErrors.UNKNOWN, message = it.extendedMessage)
                }
                callbacks?.onScan?.invoke(result)

                // Any reported error ends this instance's subscription, so later SDK events are
                // not delivered to these callbacks.
                unsubscribe()
            }
        }

        override fun accept(sdkModel: SdkModel?) {
            sdkModel?.let {
                Timber.d("Latest Novo Action: %s", it.b())

                // Only the two actions below produce results; any other action is just logged, and
                // the consumer stays subscribed.
                when (sdkModel.b()) {
                    SdkModel.Action.NOVO_PEN_DISCOVERED -> {
                        val pen = it.unregisteredNovoPen
                        Timber.d("Unregistered Novo Pen found")

                        // The discovered pen is registered with the manager before its metadata is
                        // reported through onScanMeta.
                        manager.registerPen()

                        callbacks?.onScanMeta?.invoke(PenScanResults(pen))

                        unsubscribe()
                    }
                    SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED -> {
                        val pen = it.latestSynchronizedNovoPen

                        Timber.d("PAS: Pulling does from the SDK")
                        val doses = pen.J0()

                        // Dose results go to onScan only when the pen returned doses and onScan is
                        // set; otherwise the caller still gets the pen's metadata through
                        // onScanMeta.
                        if (doses != null && callbacks?.onScan != null) {
                            callbacks?.onScan?.invoke(PenScanResults(success = true, penScanError = PenScanErrors.NONE, message = "",
                                penData = PenSdkMapper.toPenData(pen = pen), doses = arrayListOf(PenDose(pen, doses))))
                        } else  {
                            callbacks?.onScanMeta?.invoke(PenScanResults(pen))
                        }

                        unsubscribe()
                    }
                    else -> Unit
                }
            }
        }
    }

    init {
        // This check runs before manager is first read, so a rejected construction never creates
        // or reloads the shared manager.
        if (callbacks != null && tag == null) {
            throw Exception("NFC Tag Required")
        }
        Timber.d("NovoPenSDK: Reloading SDK")
        manager.reload()

        // Blocks the constructing thread for 200 ms between the reload and the subscribe.
        Thread.sleep(200)

        Timber.d("NovoPenSDK: Subscribing to consumer")
        manager.subscribe(consumer)
    }

    override suspend fun scanMeta() {
        coroutineScope {
            withContext(Dispatchers.IO) {
                Timber.d("PAS: Scanning pen metadata")
                // Passes the tag with the current time in milliseconds; results arrive later
                // through the consumer's accept or onError, not as a return value.
                manager.scanMeta(tag, System.currentTimeMillis())
            }
        }
    }

    override suspend fun scan() {
        coroutineScope {
            withContext(Dispatchers.IO) {
                Timber.d("PAS: Scanning pen doses")
                // Gets the pens to scan from PenSdkMapper; null ends the scan at once with a
                // NO_PENS failure.
                val pens = PenSdkMapper.scanDoses(this@NovoSdkImplementation, penAbstractionService)
                if (pens != null) {
                    manager.scanDoses(tag, pens, System.currentTimeMillis())
                } else {
                    callbacks?.onScan?.invoke(PenScanResults(success = false, penScanError = PenScanErrors.NO_PENS))
                    unsubscribe()
                }
            }
        }
    }

    /**
     * Runs the manager's wipe on the IO dispatcher and leaves the consumer subscribed.
     */
    suspend fun wipe() {
        coroutineScope {
            withContext(Dispatchers.IO) {
                manager.wipe()
            }
        }
    }

    /**
     * Public so callers can end the subscription without an SDK outcome; the consumer and scan
     * also call it after each result they report.
     */
    fun unsubscribe() {
        manager.unsubscribe(consumer)
    }
}
