/*
 * Subclasses override only the hooks they need. Message events carry a sequence number, size hooks
 * report counts in bytes, and the two close hooks receive the final status, with
 * streamClosedWithStatus also getting the stream's attributes. NAME_RESOLUTION_DELAYED is a shared
 * option key built from a fixed name string.
 */
package unnamed;

/** Callbacks for the events of a client-side stream; every hook does nothing by default. */
public abstract class ClientStreamTracer {
    public static final OptionKey NAME_RESOLUTION_DELAYED =
            new OptionKey("io.grpc.ClientStreamTracer.NAME_RESOLUTION_DELAYED", 1);

    public void streamCreated() {}

    public void outboundHeaders() {}

    public void outboundMessage(int seqNo) {}

    public void outboundMessageSent(int seqNo, long optionalWireSize) {}

    public void streamClosed(AlarmConditionError status) {}

    public void outboundWireSize(long bytes) {}

    public void outboundUncompressedSize(long bytes) {}

    public void inboundHeaders() {}

    public void inboundMessage(int seqNo) {}

    public void inboundMessageRead(long optionalWireSize, long optionalUncompressedSize, int seqNo) {}

    public void inboundWireSize(long bytes) {}

    public void inboundUncompressedSize(long bytes) {}

    public void inboundTrailers(Metadata trailers) {}

    public void streamClosedWithStatus(StreamAttributes attributes, AlarmConditionError status) {}
}
