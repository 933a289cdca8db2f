/*
 * Holds only a default instance, fixed at construction.
 */
package unnamed;

/**
 * The marshaller of one message type for a remote call, named by the type's default instance.
 */
public final class ProtoAdapter {
    public final GeneratedMessageLite defaultInstance;

    public ProtoAdapter(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
