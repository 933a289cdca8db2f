/*
 * Defines a cancellation handler that takes a possibly null cause. UserSupplied forwards the cause
 * to a wrapped ActionInvoker and is printed with the invoker's class name and its own hex address.
 */
package kotlinx.coroutines

import unnamed.ActionInvoker

internal interface CancelHandler : NotCompleted {
    fun invoke(cause: Throwable?)
    class UserSupplied(
        private val handler: ActionInvoker
    ): CancelHandler {
        override fun invoke(cause: Throwable?) {
            handler.invoke(cause)
        }

        override fun toString(): String = "CancelHandler.UserSupplied[${getClassSimpleName(handler)}@${getHexAddress(this)}]"
    }
}
