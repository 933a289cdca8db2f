/*
 * A one-argument function. Each time it is invoked, it sets both shared flags to true and then
 * passes the entry, flagValue and callback to handler.process, returning VoidResult.INSTANCE. A
 * non-QueueEntry argument fails at the cast.
 */
package unnamed;

public final class EntryHandler extends ArityFunction implements UnaryFunction {

    public final FlagRef firstFlag;
    public final FlagRef secondFlag;
    public final EntryCache handler;
    public final boolean flagValue;
    public final ArrayDeque2 callback;

    public EntryHandler(FlagRef firstFlag, FlagRef secondFlag, EntryCache handler,
                        boolean flagValue, ArrayDeque2 callback) {
        super(1);
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.handler = handler;
        this.flagValue = flagValue;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object entry) {
        Checks.checkParameter((QueueEntry) entry, "entry");
        firstFlag.value = true;
        secondFlag.value = true;
        handler.process((QueueEntry) entry, flagValue, callback);
        return VoidResult.INSTANCE;
    }
}
