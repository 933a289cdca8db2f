/*
 * Holds the app fields of a fetch request as a hand-kept protobuf message. Builders come from
 * dynamicMethod(5) on the default instance, and toBuilder merges an existing message into a new
 * builder. The static setters each write one field after rejecting null.
 */
package unnamed;

/**
 * The app part of a fetch request: app (project) id, version name and package name.
 */
public final class CampaignAppInfo extends GeneratedMessageLite {
    public static final CampaignAppInfo DEFAULT_INSTANCE = new CampaignAppInfo();

    static {
        GeneratedMessageLite.registerDefault(CampaignAppInfo.class, DEFAULT_INSTANCE);
    }

    public String appId = "";
    public String appVersionName = "";
    public String packageName = "";

    public static CampaignAppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(CampaignAppInfo message) {
        MessageBuilder3 builder = newBuilder();
        // ensureMutable runs before the merge so that mergeFrom writes into an instance the
        // builder is allowed to change.
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public static void setAppId(CampaignAppInfo message, String value) {
        // value.getClass() throws NullPointerException for null, so these setters never store
        // null; a field stays the empty string until it is set.
        value.getClass();
        message.appId = value;
    }

    public static void setAppVersionName(CampaignAppInfo message, String value) {
        value.getClass();
        message.appVersionName = value;
    }

    public static void setPackageName(CampaignAppInfo message, String value) {
        value.getClass();
        message.packageName = value;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new CampaignAppInfo();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
