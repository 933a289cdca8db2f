/*
 * Wraps one Processor so it can be passed around; metadata and payloads reach it through
 * processMetadata and process.
 */
package unnamed;

/**
 * Holds the processor that a call's metadata and payloads are handed to.
 */
public final class ProcessorHolder {
    public interface Processor {
        void processMetadata(Metadata metadata);

        void process(Payload payload);
    }

    public final Processor processor;

    public ProcessorHolder(Processor processor) {
        this.processor = processor;
    }
}
