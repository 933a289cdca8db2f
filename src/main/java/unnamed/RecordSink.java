/*
 * Pairs a dispatcher for record arrays with an ordered list of entries. add appends under the
 * sink's lock and keeps duplicates, so code that reads entries while add may run should hold that
 * lock too.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Where records go: dispatched ones through its dispatcher, parsed entries collected in order.
 */
public final class RecordSink {
    public interface Dispatcher {
        void dispatch(SensorRecord[] records);
    }

    public final Dispatcher dispatcher;
    public final List<RecordEntry> entries = new ArrayList<>();

    public RecordSink(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public synchronized void add(RecordEntry entry) {
        entries.add(entry);
    }
}
