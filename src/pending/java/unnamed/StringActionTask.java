/*
 * Deferred action that hands one string to a ChartAnimator. When run, actionId picks the method: 0
 * calls applyPrimary, 1 calls applySecondary, and any other value calls applyDefault.
 */
package unnamed;

public final class StringActionTask implements PendingTask
{
    public final int actionId;
    public final ChartAnimator target;
    public final String argument;

    /**
     * The arguments arrive as target, argument, actionId, which differs from the field order.
     */
    public StringActionTask(final ChartAnimator target, final String argument, final int actionId)
    {
        super();
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (actionId) {
            case 0: {
                target.applyPrimary(argument);
                break;
            }
            case 1: {
                target.applySecondary(argument);
                break;
            }
            default: {
                target.applyDefault(argument);
                break;
            }
        }
    }
}
