/*
 * Runs each command synchronously on the caller's thread before execute returns; kind is stored
 * but never read here.
 */
package unnamed

import java.util.concurrent.Executor

/**
 * The executor a layout listener is called on. Kind 1 runs each task at once on the calling
 * thread.
 */
class ReceiverCallback(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
