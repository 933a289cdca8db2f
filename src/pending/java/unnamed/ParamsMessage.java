/*
 * Generated-style message that holds one EcKeyParams field, number 1. The static block registers a
 * shared default instance. parseFrom parses using that instance as the prototype, and
 * dynamicMethod answers the base class's requests by index.
 */
package unnamed;

public final class ParamsMessage extends ProtoMessageBase {
    private static final ParamsMessage DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    private EcKeyParams params_;

    static {
        ParamsMessage paramsMessage = new ParamsMessage();
        DEFAULT_INSTANCE = paramsMessage;
        ProtoMessageBase.registerDefaultInstance(ParamsMessage.class, paramsMessage);
    }

    public static ParamsMessage parseFrom(IndexedSequence indexedSequence, Options options) throws MessageParseException {
        return (ParamsMessage) ProtoMessageBase.parseMessage(DEFAULT_INSTANCE, indexedSequence, options);
    }

    @Override // unnamed.ProtoMessageBase
    public final Object dynamicMethod(int i) {
        switch (StringUtils3.toMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"params_"});
            case 3:
                return new ParamsMessage();
            case 4:
                return new RequestWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, and the second read inside the
                // synchronized block means only one parser is created even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ParamsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final EcKeyParams getParams() {
        // An unset field returns EcKeyParams.defaultInstance() rather than null.
        EcKeyParams ecKeyParams = this.params_;
        return ecKeyParams == null ? EcKeyParams.defaultInstance() : ecKeyParams;
    }
}
