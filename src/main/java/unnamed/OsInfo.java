/*
 * A protobuf-lite message with four string fields that start empty. The static setters change a
 * given message in place after a null check, and toBuilder copies an existing message into a new
 * builder. dynamicMethod answers the runtime's requests by number. The static block registers the
 * default instance with GeneratedMessageLite when the class loads.
 */
package unnamed;

/**
 * The device part of a fetch request: API level, locale, time zone and app version.
 */
public final class OsInfo extends GeneratedMessageLite {
    public static final OsInfo DEFAULT_INSTANCE = new OsInfo();

    static {
        GeneratedMessageLite.registerDefault(OsInfo.class, DEFAULT_INSTANCE);
    }

    public String apiLevel = "";
    public String locale = "";
    public String timezone = "";
    public String appVersion = "";

    public static OsInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        // The builder comes from dynamicMethod(5), which wraps the shared default instance.
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(OsInfo message) {
        MessageBuilder3 builder = newBuilder();
        // The builder starts on the shared default instance, so ensureMutable must come before the
        // merge writes into builder.instance.
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public static void setApiLevel(OsInfo message, String value) {
        // getClass() throws NullPointerException on a null value, so null never reaches the field.
        value.getClass();
        message.apiLevel = value;
    }

    public static void setLocale(OsInfo message, String value) {
        value.getClass();
        message.locale = value;
    }

    public static void setTimezone(OsInfo message, String value) {
        value.getClass();
        message.timezone = value;
    }

    public static void setAppVersion(OsInfo message, String value) {
        value.getClass();
        message.appVersion = value;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new OsInfo();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
