/*
 * Only holds the sink it was built with; the field never changes.
 */
package unnamed;

/**
 * Forwards source records into a sink.
 */
public final class RecordForwarder {
    public final RecordSink sink;

    public RecordForwarder(RecordSink sink) {
        this.sink = sink;
    }
}
