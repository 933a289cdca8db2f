/*
 * Holds the fetched campaigns and their expiry as a hand-kept protobuf message. newBuilder and
 * toBuilder go through dynamicMethod(5), which gives a CampaignResponseBuilder over the default
 * instance. toBuilder then merges the given message into that builder.
 */
package unnamed;

/**
 * A campaign fetch response: the campaigns and the time (ms) until which it may be kept.
 */
public final class CampaignResponse extends GeneratedMessageLite {
    public static final CampaignResponse DEFAULT_INSTANCE = new CampaignResponse();

    static {
        GeneratedMessageLite.registerDefault(CampaignResponse.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts as an empty ProtoList, so a response with no campaigns still has a list to read.
     */
    public ProtoList messages = new ProtoList();
    public long expireTime;

    public static CampaignResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(CampaignResponse message) {
        MessageBuilder3 builder = newBuilder();
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Stores the value as given into expireTime, which getExpireTime returns; nothing is added to
     * a current time here.
     */
    public static void setTtl(CampaignResponse message, long expireTime) {
        message.expireTime = expireTime;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new CampaignResponse();
            case 5:
                return new CampaignResponseBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
