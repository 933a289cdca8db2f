package unnamed;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Runnable whose action code picks one of three tasks. Code 0 reads a static field of a receiver
 * class, code 1 marks the BLE timer as finished and flags a UI refresh, and any other code calls a
 * static method on the in-app message view wrapper.
 */
public final class DispatchRunnable2 implements Runnable {
	public final int action;

	public DispatchRunnable2(int action) {
		this.action = action;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0: {
				// reading the static field makes the receiver class initialize
				int receiverField = AlarmManagerSchedulerBroadcastReceiver.a;
				return;
			}
			case 1:
				// The flags are set together, so readers see the timer completed and not running,
				// a refresh pending and the start time reset to zero.
				BleStatus.timerCompleted = true;
				BleStatus.shouldUpdateUi = true;
				BleStatus.timerRunning = false;
				BleStatus.uiRefreshPending = true;
				BleStatus.timerStartMillis = 0L;
				Logger2.debug("Timer completed, should update UI: %s", Boolean.TRUE);
				return;
			default:
				DefaultInAppMessageViewWrapper.k();
		}
	}
}
