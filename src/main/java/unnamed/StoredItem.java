/*
 * A protobuf-lite message with a string value and a long version. The default instance is
 * registered when the class loads, builders come from dynamicMethod(5), and the static helpers
 * change the message they are given in place.
 */
package unnamed;

/**
 * One counted value under a key: its value and version.
 */
public final class StoredItem extends GeneratedMessageLite {
    public static final StoredItem DEFAULT_INSTANCE = new StoredItem();

    static {
        // Registered by class, so the runtime can find the default instance before any message is
        // built.
        GeneratedMessageLite.registerDefault(StoredItem.class, DEFAULT_INSTANCE);
    }

    public String value = "";
    public long version;

    public static StoredItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        // Asks the default instance for mode 5 and casts the result to the builder type.
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(StoredItem message) {
        MessageBuilder3 builder = newBuilder();
        // ensureMutable runs before merging so the builder's instance is writable; the message
        // passed in is only read.
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public long getVersion() {
        return version;
    }

    public static void clearValue(StoredItem message) {
        // Resets value to the default instance's value rather than to null.
        message.value = DEFAULT_INSTANCE.value;
    }

    public static void setVersion(StoredItem message, long version) {
        message.version = version;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new StoredItem();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
