/*
 * Implementations hand each new window layout of the activity to the consumer through the
 * executor; unregister takes the same consumer instance that was registered.
 */
package unnamed

import android.app.Activity
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/**
 * Where an activity's window layout listeners are registered; each layout is handed to the
 * listener on the given executor until the listener is unregistered.
 */
interface CallbackRegistry {
    fun register(activity: Activity, executor: Executor, callback: Consumer<ItemList>)

    fun unregister(callback: Consumer<ItemList>)
}
