/*
 * Protobuf-lite style message that holds a key-to-item map. A shared default instance is
 * registered when the class loads, and builders are created through dynamicMethod.
 */
package unnamed;

/**
 * Items by key.
 */
public final class ItemTable extends GeneratedMessageLite {
    public static final ItemTable DEFAULT_INSTANCE = new ItemTable();

    static {
        // Registering in the static block makes the default instance available as soon as the
        // class loads.
        GeneratedMessageLite.registerDefault(ItemTable.class, DEFAULT_INSTANCE);
    }

    /**
     * LinkedHashMap keeps the keys in insertion order.
     */
    public java.util.Map<String, StoredItem> items = new java.util.LinkedHashMap<>();

    public static ItemTable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(ItemTable message) {
        MessageBuilder3 builder = newBuilder();
        // The builder is made mutable before merging, so the merge writes into the builder's own
        // instance.
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    /** The map a builder may change: a private copy is made the first time. */
    public static java.util.Map<String, StoredItem> getItemsMap(ItemTable message) {
        // Any map that is not a LinkedHashMap is replaced by a LinkedHashMap copy. A map that
        // already is one is returned as it is and shared.
        if (!(message.items instanceof java.util.LinkedHashMap)) {
            message.items = new java.util.LinkedHashMap<>(message.items);
        }
        return message.items;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                // Returning 1 reports the message as initialized.
                return (byte) 1;
            case 4:
                return new ItemTable();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // All other method numbers, including 2 and 3, throw.
                throw new UnsupportedOperationException();
        }
    }
}
