/*
 * Registers every instance in the shared weak live map when it is constructed and removes it in
 * onCleared; tagMap is a plain map owned by each instance.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.util.WeakHashMap

/**
 * A view model with a map of tagged objects, among them its saved-state controller under
 * "androidx.lifecycle.savedstate.vm.tag". Live instances are known until they are cleared.
 */
abstract class TaggedViewModel : ViewModel() {
    val tagMap: MutableMap<String, Any?> = HashMap()

    init {
        // WeakHashMap is not thread-safe, so every access locks on the map itself; weak keys let
        // an instance that is never cleared still be garbage-collected.
        synchronized(live) { live[this] = true }
    }

    override fun onCleared() {
        synchronized(live) { live.remove(this) }
    }

    companion object {
        @JvmField
        val live = WeakHashMap<TaggedViewModel, Boolean>()
    }
}
