/*
 * Saves a SavedStateHandle into a SavedStateRegistry as parallel key and value lists, and
 * createHandle rebuilds a handle from such a bundle. A controller is attached once per lifecycle
 * and detaches itself on destroy. OnRecreation reattaches every live view model after a
 * recreation, and SavedStateRecreator arms it once the lifecycle has started.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Keeps a view model's SavedStateHandle saved under key in a SavedStateRegistry while the
 * lifecycle it is attached to lasts. c tells whether it is attached; c(lifecycle, registry)
 * attaches it.
 */
class SavedStateHandleController(val key: String, val handle: SavedStateHandle) : LifecycleEventObserver {
    var c = false
        private set

    fun c(lifecycle: Lifecycle, registry: SavedStateRegistry) {
        // A second attach while already attached throws IllegalStateException, and registering a
        // key the registry already holds also throws.
        check(!c) { "Already attached to lifecycleOwner" }
        c = true
        lifecycle.addObserver(this)
        registry.registerSavedStateProvider(key) {
            // Keys and values are copied into two lists of equal length in the same order, which
            // createHandle relies on to pair them back up.
            val keys = ArrayList(handle.keys())
            val values = ArrayList(keys.map { handle.get<Any?>(it) })
            Bundle().apply {
                putSerializable("keys", keys)
                putSerializable("values", values)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Clearing the flag lets the controller be attached again, and removing the observer
            // stops further events.
            c = false
            source.lifecycle.removeObserver(this)
        }
    }

    /** After a recreation, attaches the live view models' handles to the new owner's registry. */
    class OnRecreation : SavedStateRegistry.AutoRecreated {
        override fun onRecreated(owner: SavedStateRegistryOwner) {
            // The keys are copied while holding the map's lock, so the attaching below happens
            // outside it.
            val models = synchronized(TaggedViewModel.live) { ArrayList(TaggedViewModel.live.keys) }
            for (viewModel in models) {
                ClientCallResult.attachSavedStateController(viewModel, owner.savedStateRegistry, owner.lifecycle)
            }
            if (models.isNotEmpty()) {
                // Re-arming only when view models exist makes the next recreation repeat this
                // step; the registry creates OnRecreation through its no-argument constructor.
                owner.savedStateRegistry.runOnNextRecreation(OnRecreation::class.java)
            }
        }
    }

    companion object {
        /** A handle holding defaultState, overwritten by the keys and values a provider saved. */
        @JvmStatic
        fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            val state = HashMap<String, Any?>()
            // Defaults go in first so that restored values overwrite them: defaults {a=1, b=2}
            // with restored keys [b] and values [5] give {a=1, b=5}.
            defaultState?.keySet()?.forEach { state[it] = defaultState.get(it) }
            if (restoredState != null) {
                // Missing lists or lists of unequal size throw IllegalStateException.
                val keys = restoredState.get("keys") as List<*>?
                val values = restoredState.get("values") as List<*>?
                check(keys != null && values != null && keys.size == values.size) { "Invalid bundle passed as restored state" }
                for (i in keys.indices) {
                    state[keys[i] as String] = values[i]
                }
            }
            return SavedStateHandle(state)
        }
    }
}

/** Waits until the lifecycle is started, then asks the registry to reattach handles after the next recreation. */
class SavedStateRecreator(private val lifecycle: Lifecycle, private val registry: SavedStateRegistry) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // The recreator removes itself first, so the registry is armed only once.
            lifecycle.removeObserver(this)
            registry.runOnNextRecreation(SavedStateHandleController.OnRecreation::class.java)
        }
    }
}
