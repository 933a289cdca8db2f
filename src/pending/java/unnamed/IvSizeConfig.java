/*
 * Lite protobuf-style message with one int field, ivSize_, under field number 1. invokeMethod
 * answers the base class's requests by index: initialization state, message info, new instances,
 * builders, the shared default and a lazily created parser.
 */
package unnamed;

public final class IvSizeConfig extends LiteMessageBase {
    private static final IvSizeConfig DEFAULT_INSTANCE;
    public static final int IV_SIZE_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    private int ivSize_;

    static {
        // Registers the shared default with the base class when the class loads.
        LiteMessageBase.registerDefault(IvSizeConfig.class, DEFAULT_INSTANCE = new IvSizeConfig());
    }

    public static IvSizeConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object invokeMethod(int method) {
        MessageParser parser;
        switch (StringUtils3.toIndex(method)) {
            case 0:
                // Returns the byte 1 for every instance.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"ivSize_"});
            case 3:
                return new IvSizeConfig();
            case 4:
                return new RequestWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the volatile field lets threads that skip the lock see
                // a fully built parser, and the lock ensures only one is created.
                MessageParser currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (IvSizeConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return currentParser;
            default:
                // Any index outside 0 to 6 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public final int getIvSize() {
        return this.ivSize_;
    }
}
