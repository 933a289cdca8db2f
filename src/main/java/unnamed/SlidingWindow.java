/*
 * Window state with capacity fixed at five, a sample list, the last timestamp and a running total
 * duration, all starting empty or zero.
 */
package unnamed;

import java.util.ArrayList;

public final class SlidingWindow {
	public final ArrayList samples;
	public final int capacity;
	public long lastTimestamp;
	public long totalDuration;

	public SlidingWindow() {
		super();
		this.samples = new ArrayList();
		this.capacity = 5;
		this.lastTimestamp = 0L;
		this.totalDuration = 0L;
	}
}
