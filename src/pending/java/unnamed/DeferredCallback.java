/*
 * Runnable that, when run, hands its stored argument to the target's callback, choosing the method
 * by kind.
 */
package unnamed;

public final class DeferredCallback implements Runnable
{
    public final int kind;
    public final int argument;
    public final CallbackDispatcher target;
    
    public DeferredCallback(final CallbackDispatcher target, final int argument, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        // Kind 0 calls dispatch; any other kind calls dispatchAlternate. The callback is read from
        // target at run time, not at construction.
        switch (this.kind) {
            default: {
                this.target.callback.dispatchAlternate(this.argument);
                break;
            }
            case 0: {
                this.target.callback.dispatch(this.argument);
                break;
            }
        }
    }
}
