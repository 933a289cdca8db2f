/*
 * A lite protocol-buffer message for a campaign fetch. Static setters write fields on a given
 * instance, and builders come through dynamicMethod. The default instance is created first and
 * then registered in the static block.
 */
package unnamed;

/**
 * A campaign fetch request: the app id, the already shown items, and the device and app info.
 */
public final class FetchRequest extends GeneratedMessageLite {
    public static final FetchRequest DEFAULT_INSTANCE = new FetchRequest();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order.
        GeneratedMessageLite.registerDefault(FetchRequest.class, DEFAULT_INSTANCE);
    }

    public String appId = "";
    public ProtoList items = new ProtoList();
    public OsInfo osInfo;
    public CampaignAppInfo appInfo;

    public static FetchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(FetchRequest message) {
        MessageBuilder3 builder = newBuilder();
        // The builder's instance is made mutable before the message's fields are merged into it.
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public static void setAppId(FetchRequest message, String value) {
        // getClass on null throws NullPointerException, so a null value fails before anything is
        // assigned.
        value.getClass();
        message.appId = value;
    }

    public static void setItems(FetchRequest message, ProtoList value) {
        // The message gets a new ProtoList filled from the argument, so it never holds the
        // caller's list object.
        ProtoList items = new ProtoList();
        items.addAll(value);
        message.items = items;
    }

    public static void setOsInfo(FetchRequest message, OsInfo value) {
        value.getClass();
        message.osInfo = value;
    }

    public static void setAppInfo(FetchRequest message, CampaignAppInfo value) {
        value.getClass();
        message.appInfo = value;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new FetchRequest();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Any other code, such as 2 or 3, is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
