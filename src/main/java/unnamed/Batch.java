package unnamed;

/**
 * The stored list of items already shown (impressions).
 */
public final class Batch extends GeneratedMessageLite {
    public static final Batch DEFAULT_INSTANCE = new Batch();

    static {
        GeneratedMessageLite.registerDefault(Batch.class, DEFAULT_INSTANCE);
    }

    public ProtoList items = new ProtoList();

    public static Batch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(Batch message) {
        MessageBuilder3 builder = newBuilder();
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public static MessageBuilder3 newBatchBuilder() {
        return newBuilder();
    }

    public ProtoList getItems() {
        return items;
    }

    public static void addItem(Batch message, BatchItem item) {
        item.getClass();
        ProtoList items = new ProtoList();
        items.addAll(message.items);
        items.add(item);
        message.items = items;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new Batch();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
