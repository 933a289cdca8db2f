/*
 * Adds nothing to MessageBuilder3; it only hands the default instance on to it.
 */
package unnamed;

/**
 * The builder of the small lite messages that need nothing beyond MessageBuilder3's copy-on-write.
 */
public final class ProtoBuilder extends MessageBuilder3 {
    public ProtoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
