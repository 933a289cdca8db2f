/*
 * accept calls trySend and ignores its result, so a send that fails is not reported; kind is not
 * read here.
 */
package unnamed

import androidx.core.util.Consumer
import kotlinx.coroutines.channels.SendChannel

/**
 * A layout listener. Kind 1 offers each layout to a channel without suspending; whether a full
 * channel drops it is the channel's own overflow rule.
 */
class ChannelCallback(@JvmField val kind: Int, @JvmField val channel: SendChannel<ItemList>) : Consumer<ItemList> {
    override fun accept(value: ItemList) {
        channel.trySend(value)
    }
}
