/*
 * One holder class used in several forms, chosen by constructor. The manager form caches messaging
 * traits: setTrait checks the whitelist, skips a value equal to the one last sent, and records a
 * value only after the user accepts it. The agreement forms keep a store and a file locator in
 * first and second. The class cache form keeps a function and a concurrent map.
 */
package unnamed

import android.content.Context
import com.braze.BrazeUser
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The messaging trait cache of a [BrazeUserManager]: a trait on the whitelist is set on the
 * current user only when its value differs from the one last sent.
 * The agreements use the same holder in two more forms: kind 9 holds their store ([first]) and
 * file locator ([second]); the context form gives the phone's language tag.
 */
class ActionModeCallback2 private constructor(
    private val manager: BrazeUserManager?,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) {
    constructor(manager: BrazeUserManager?) : this(manager, null, null)

    /**
     * The kind is not stored; only first and second are kept.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(null, first, second)

    /**
     * first becomes a new AgreementStore, which store then also exposes.
     */
    constructor(context: Context, logger: AgreementLogger) : this(null, AgreementStore(context, logger), null)

    /** The class cache form: [compute] makes the value of a class, [map] keeps it. */
    constructor(compute: (Any?) -> Any?) : this(null, compute, ConcurrentHashMap<Any?, Any?>())

    val compute: Any?
        get() = first

    val map: Any?
        get() = second

    /** The trait store of the manager form; the agreement forms' store is their [AgreementStore]. */
    @JvmField
    val store: Any? = manager?.let { TraitStore(it.context) } ?: first as? AgreementStore

    val agreementStore: Any?
        get() = first

    val fileLocator: Any?
        get() = second

    fun getLanguageTag(): String = Locale.getDefault().toLanguageTag()

    fun setTrait(key: String, value: String, allowedTraits: List<String?>) {
        // A key not on the list is logged and dropped; nothing is sent.
        if (!allowedTraits.contains(key)) {
            Logger2.log("[Braze][TraitCache] Trait $key not allowed")
            return
        }
        // Nothing happens without a manager or a current user.
        val user: BrazeUser = manager?.braze?.currentUser ?: return
        val store = store as TraitStore?
        if (store?.get(key) == value) {
            Logger2.log("[Braze][TraitCache] Trait $key unchanged")
            return
        }
        // The value is cached only when the set reports success, so a failed set is tried again on
        // the next call.
        if (user.setCustomUserAttribute(key, value)) {
            store?.put(key, value)
        }
    }

    companion object
}
