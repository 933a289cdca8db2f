/*
 * Defines a message type with one int field, keySize_ (field number 1). A shared default instance
 * is built and registered with xP.l when the class loads. newBuilder and parseFrom both start from
 * that instance, and f hands back the per-operation objects, including a parser created once on
 * demand.
 */
package unnamed;

public final class KeyFormat extends xP {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * Volatile, so a parser stored under the class lock is visible to threads that read it without
     * locking.
     */
    private static volatile ProtoParser PARSER;
    private static final KeyFormat DEFAULT_INSTANCE;
    private int keySize_;

    static {
        KeyFormat instance = new KeyFormat();
        DEFAULT_INSTANCE = instance;
        xP.l(KeyFormat.class, instance);
    }

    /**
     * Writes 64 straight into the given instance's keySize_, bypassing any builder.
     */
    public static void setDefaultKeySize(KeyFormat format) {
        format.keySize_ = 64;
    }

    public static ProtoLiteWrapper newBuilder() {
        return (ProtoLiteWrapper) DEFAULT_INSTANCE.e();
    }

    public static KeyFormat parseFrom(IndexedSequence indexedSequence, Options options) throws MessageParseException {
        return (KeyFormat) xP.j(DEFAULT_INSTANCE, indexedSequence, options);
    }

    @Override
    public final Object f(int i) {
        ProtoParser created;
        // ordinalOf(i) picks the result: 0 gives byte 1, 1 gives null, 2 the field layout naming
        // keySize_, 3 a new empty instance, 4 a builder over the default, 5 the default itself,
        // and 6 the shared parser. Any other ordinal throws.
        switch (StringUtils3.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"keySize_"});
            case 3:
                return new KeyFormat();
            case 4:
                return new ProtoLiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once; only on null is it read again under the class
                // lock, so at most one ParserImpl is ever stored.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new ParserImpl();
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
