/*
 * Captures the main-thread scheduler once, when the class is first initialized; a null scheduler
 * becomes an error thrown through Errors.propagate, which makes class initialization fail.
 */
package unnamed;

public abstract class Schedulers2 {

	public static final TaskScheduler scheduler;
	
	static {

		TaskScheduler mainScheduler;
		try {
			mainScheduler =  MainThread.mainExecutor;
			if (mainScheduler == null) {
				throw new NullPointerException("Scheduler Callable returned null");
			}
		}
		catch (Throwable e) {
			throw Errors.propagate(e);
		}

		scheduler = mainScheduler;
	}
}
