/*
 * Supplies a fresh one-item stream on each call, carrying the same sensor service every time.
 */
package unnamed;

import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * Starts the scan chain: each subscription (one per scanned tag) emits one scan event for the
 * sensor service, so the work is done only when the chain is subscribed.
 */
public final class SensorScanSource implements Supplier<ObservableSource<SensorScanEvent>> {
    public final SAS sas;

    public SensorScanSource(SAS sas) {
        this.sas = sas;
    }

    @Override
    public final ObservableSource<SensorScanEvent> get() {
        // The event is built when get() runs, so each subscription gets its own event object.
        return Observable.just(new SensorScanEvent(sas));
    }
}
