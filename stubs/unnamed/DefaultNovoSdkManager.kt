// Stand-in for the insulin-pen SDK's manager (not served by any registry; Robolectric has no NFC radio).
// The pen "on" a tag is a simulated pen that a test or the start places with putPenOnTag; the manager reads
// it as the SDK would read the pen's memory, keeps registered pens in its own file store
// (devices/device-list, Java serialization) and publishes SdkModel states or SdkErrors to its consumers.
package unnamed

import android.content.Context
import android.nfc.Tag
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen
import com.novonordisk.digitalhealth.novopen.sdk.SdkError
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class DefaultNovoSdkManager : NovoSdkManager {
    private val consumers = CopyOnWriteArrayList<SdkConsumer>()
    private val registeredPens = ArrayList<NovoPenNfc>()
    private var loaded = false
    private var unregisteredPen: NovoPenNfc? = null
    private var latestSynchronizedPen: NovoPenNfc? = null

    private val storeFile: File
        get() {
            val context = SdkContext.context ?: throw IllegalStateException("SdkContext.init was not called")
            return File(context.getDir("devices", Context.MODE_PRIVATE), "device-list")
        }

    override fun reload() {
        publish(SdkModel.Action.LOADING_REGISTERED_NOVO_PENS)
        try {
            val pens = if (storeFile.exists()) {
                ObjectInputStream(storeFile.inputStream()).use {
                    @Suppress("UNCHECKED_CAST")
                    it.readObject() as List<NovoPenNfc>
                }
            } else {
                emptyList()
            }
            synchronized(registeredPens) {
                registeredPens.clear()
                registeredPens.addAll(pens)
            }
            loaded = true
            publish(SdkModel.Action.REGISTERED_NOVO_PENS_LOADED)
        } catch (e: Exception) {
            report(SdkError("Failed loading registered NovoPens", e, SdkError.Code.FAILED_LOADING_REGISTERED_NOVO_PENS))
        }
    }

    override fun subscribe(consumer: SdkConsumer) {
        consumers.addIfAbsent(consumer)
    }

    override fun unsubscribe(consumer: SdkConsumer) {
        consumers.remove(consumer)
    }

    override fun registerPen() {
        val pen = unregisteredPen
        if (pen == null) {
            report(SdkError("No discovered NovoPen to register", null, SdkError.Code.NO_NOVO_PEN_TO_REGISTER))
            return
        }
        if (save(pen)) {
            unregisteredPen = null
            publish(SdkModel.Action.REGISTERED_NOVO_PEN_CREATED)
        }
    }

    override fun scanMeta(tag: Tag?, timestamp: Long) {
        val pen = readPen(tag) ?: return
        unregisteredPen = pen
        publish(SdkModel.Action.NOVO_PEN_DISCOVERED)
    }

    override fun scanDoses(tag: Tag?, pens: List<Long>, timestamp: Long) {
        val pen = readPen(tag) ?: return
        if (!pens.contains(pen.g())) {
            report(SdkError("Novo Pen found but is not included in the filter", null, SdkError.Code.FILTER_DOES_NOT_MATCH))
            return
        }
        publish(SdkModel.Action.SAVING_NOVO_PEN)
        if (save(pen)) {
            latestSynchronizedPen = pen
            publish(SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED)
        }
    }

    override fun wipe() {
        val file = storeFile
        if (file.exists() && !file.delete()) {
            report(SdkError("Failed deleting storage", null, SdkError.Code.FAILED_DELETING_STORAGE))
            return
        }
        synchronized(registeredPens) { registeredPens.clear() }
        unregisteredPen = null
        latestSynchronizedPen = null
        publish(SdkModel.Action.STORAGE_DELETED)
    }

    private fun readPen(tag: Tag?): NovoPenNfc? {
        if (!loaded) {
            report(SdkError("Registered NovoPens not loaded. Try calling reloadRegisteredNovoPens", null,
                SdkError.Code.REGISTERED_NOVO_PENS_NOT_LOADED))
            return null
        }
        if (tag == null) {
            report(SdkError("No tag", null, SdkError.Code.NO_TAG))
            return null
        }
        val pen = pensOnTags[tag.id.toList()]
        if (pen == null) {
            report(SdkError("TAG lost try again", null, SdkError.Code.TAG_LOST))
        }
        return pen
    }

    /** Adds or replaces the pen (same pen id) in the store file. */
    private fun save(pen: NovoPenNfc): Boolean =
        try {
            val pens = synchronized(registeredPens) {
                registeredPens.removeAll { it.g() == pen.g() }
                registeredPens.add(pen)
                ArrayList(registeredPens)
            }
            ObjectOutputStream(storeFile.outputStream()).use { it.writeObject(pens) }
            true
        } catch (e: Exception) {
            report(SdkError("Saving NovoPen failed", e, SdkError.Code.SAVING_NOVO_PEN_FAILED))
            false
        }

    private fun publish(action: SdkModel.Action) {
        val pens: List<NovoPen> = synchronized(registeredPens) { ArrayList(registeredPens) }
        val model = SdkModel(action, pens, unregisteredPen, latestSynchronizedPen)
        consumers.forEach { it.accept(model) }
    }

    private fun report(error: SdkError) {
        consumers.forEach { it.onError(error) }
    }

    companion object {
        private val pensOnTags = ConcurrentHashMap<List<Byte>, NovoPenNfc>()

        /** Places a simulated pen on the tag with this tag's id; scans of the tag read this pen. */
        @JvmStatic
        fun putPenOnTag(tag: Tag, pen: NovoPenNfc) {
            pensOnTags[tag.id.toList()] = pen
        }

        /** The pen placed on the tag with this tag's id, or null. */
        @JvmStatic
        fun penOnTag(tag: Tag): NovoPenNfc? = pensOnTags[tag.id.toList()]

        /** Takes the pen off the tag; a scan of the tag then loses it. */
        @JvmStatic
        fun removePenFromTag(tag: Tag) {
            pensOnTags.remove(tag.id.toList())
        }
    }
}
