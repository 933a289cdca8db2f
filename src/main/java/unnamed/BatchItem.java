/*
 * Same shape as Batch: public mutable fields, with builders and fresh instances from
 * dynamicMethod. Batch.toByteArray reads name and time directly and treats their defaults, an
 * empty name and time 0, as unset.
 */
package unnamed;

/**
 * One stored impression: the campaign name and when it was shown (ms).
 */
public final class BatchItem extends GeneratedMessageLite {
    public static final BatchItem DEFAULT_INSTANCE = new BatchItem();

    static {
        GeneratedMessageLite.registerDefault(BatchItem.class, DEFAULT_INSTANCE);
    }

    /**
     * Must stay non-null, because Batch.toByteArray calls isEmpty on it.
     */
    public String name = "";
    /**
     * A time of exactly 0 is left out when encoded, so it cannot be told apart from an unset time.
     */
    public long time;

    public static BatchItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(BatchItem message) {
        MessageBuilder3 builder = newBuilder();
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public String getName() {
        return name;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new BatchItem();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
