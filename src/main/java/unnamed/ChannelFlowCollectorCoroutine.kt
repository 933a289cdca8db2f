/*
 * Bridges a callback registry into a flow. It registers a channel-backed callback with the
 * holder's target, forwards each received ItemList to the collector, and unregisters when
 * collection ends or is cancelled.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFlowCollectorCoroutine(
    private val receiverHolder: TypedHolder,
    private val activity: Activity
) {
    suspend fun collectEvents(collector: FlowCollector<ItemList>) {
        // A send to a full buffer of 10 discards the oldest list instead of suspending.
        val channel3 = Channel<ItemList>(capacity = 10, BufferOverflow.DROP_OLDEST)
        val channelCollectorTask = ChannelCallback(1, channel3)

        (receiverHolder.target as CallbackRegistry).register(activity, ReceiverCallback(1), channelCollectorTask)

        try {
            for (x in channel3) {
                collector.emit(x)
            }
        } finally {
            (receiverHolder.target as CallbackRegistry).unregister(channelCollectorTask)
        }
    }
}
