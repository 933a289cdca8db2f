/*
 * Thread factory that gives every thread the same fixed name and maximum priority, 10, and changes
 * no other setting.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory4 implements ThreadFactory {
	public final String name;

	public NamedThreadFactory4(String str) {

		this.name = str;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, this.name);
		thread.setPriority(10);
		return thread;
	}
}
