/*
 * Exposes the owner's scheduler, scheduled executor and serial executor through the superclass
 * API, and runs session creation, termination and state dispatch against that owner.
 * createSession, terminate and dispatch each assert that they run in the serial executor's
 * context. terminate and dispatch then hand a task to that same executor instead of acting
 * directly.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ChannelHelperImpl extends NotificationUtils2 {
    public ClientTimeout state;
    public final ClientConfigHolder owner;

    public ChannelHelperImpl(ClientConfigHolder layoutManager) {
        super(13);
        this.owner = layoutManager;
    }

    @Override
    public final BaseAnimator createSession(LazyPenDetails attributes) {
        ClientConfigHolder layoutManager = this.owner;
        layoutManager.serialExecutor.assertInContext();
        // New sessions are refused once the owner's terminated flag is set.
        AppPrefs.checkStateText("Channel is being terminated", !layoutManager.terminated);
        return new ContextHolder(layoutManager, attributes);
    }

    @Override
    public final ScopeFactory getScheduler() {
        return this.owner.scopeFactory;
    }

    @Override
    public final ScheduledExecutorService getExecutor() {
        return this.owner.scheduledExecutor;
    }

    @Override
    public final SerialExecutor getSink() {
        return this.owner.serialExecutor;
    }

    @Override
    public final void terminate() {
        ClientConfigHolder layoutManager = this.owner;
        layoutManager.serialExecutor.assertInContext();
        layoutManager.serialExecutor.execute(new DispatchTask(6, this));
    }

    @Override
    public final void dispatch(SessionState newState, Mapper newPicker) {
        ClientConfigHolder layoutManager = this.owner;
        layoutManager.serialExecutor.assertInContext();
        // Both arguments are checked for null before the task is queued.
        AppPrefs.checkNotNull(newState, "newState");
        AppPrefs.checkNotNull(newPicker, "newPicker");
        DispatchTask5 dispatchTask = new DispatchTask5(this, newPicker, newState, 7, false);
        layoutManager.serialExecutor.execute(dispatchTask);
    }

    @Override
    public final String describe() {
        // Returns the superclass's toString.
        return super.toString();
    }
}
