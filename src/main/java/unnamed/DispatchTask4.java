/*
 * A Runnable keyed by kind. Kind 12 is the only kind, and it clears BleManager's three per-packet
 * fields when any of them is still set.
 */
package unnamed;

/**
 * Work posted to a handler, chosen by kind: 12 ends the wait for a streaming packet's three PDUs
 * (BleGattCallback posts it 10 s after the first PDU), dropping the PDUs of a packet left
 * incomplete so the next packet starts empty.
 */
public final class DispatchTask4 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                BleManager bleManager = (BleManager) this.target;
                // All three are cleared together, even if only one PDU arrived. When all are
                // already null there is nothing to drop, and nothing is logged.
                if (bleManager.loginKey != null || bleManager.rawDataKey != null || bleManager.sessionKey != null) {
                    Logger2.log("[BLEM] packet incomplete after 10 s; its PDUs are dropped");
                    bleManager.loginKey = null;
                    bleManager.rawDataKey = null;
                    bleManager.sessionKey = null;
                }
                break;
            }
            default:
                // Any other kind throws on the thread that runs the posted task.
                throw new IllegalArgumentException("No task of kind " + this.kind);
        }
    }
}
