package unnamed

import com.braze.BrazeUser

/**
 * The messaging trait cache of a [BrazeUserManager]: a trait on the whitelist is set on the
 * current user only when its value differs from the one last sent.
 */
class ActionModeCallback2(private val manager: BrazeUserManager?) {
    @JvmField
    val store: TraitStore? = manager?.let { TraitStore(it.context) }

    fun setTrait(key: String, value: String, allowedTraits: List<String?>) {
        if (!allowedTraits.contains(key)) {
            Logger2.log("[Braze][TraitCache] Trait $key not allowed")
            return
        }
        val user: BrazeUser = manager?.braze?.currentUser ?: return
        if (store?.get(key) == value) {
            Logger2.log("[Braze][TraitCache] Trait $key unchanged")
            return
        }
        if (user.setCustomUserAttribute(key, value)) {
            store?.put(key, value)
        }
    }

    companion object
}
