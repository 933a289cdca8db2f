package unnamed;

import com.torvodor.app.core.AppError;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared error handler for two scan stages. kind 0 handles sensor activation and any other kind
 * handles the scan itself.
 */
public final class SensorErrorConsumer implements Consumer {
    public final int kind;
    public final ScanSensorFragment owner;

    public SensorErrorConsumer(ScanSensorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        int i = this.kind;
        ScanSensorFragment fragment = this.owner;
        final Throwable it = (Throwable) t;
        switch (i) {
            case 0:
                Logger2.logError(it, "[NFC][Sensor] Error activating sensor if needed");
                // Only ScanException is passed to the fragment. Any other error is logged and
                // dropped.
                if (it instanceof ScanException) {
                    fragment.handleScanError("activateSensorIfNeeded", it);
                    return;
                }
                return;
            default:
                Logger2.logError(it, "[NFC][Sensor] Activated however, error scanning sensor");
                // An activation error that the stage before already handled (it set retryPending)
                // is not handled twice.
                if ((it instanceof ScanException) && !fragment.retryPending) {
                    fragment.handleScanError("ScanSensor", it);
                    return;
                }
                return;
        }
    }
}
