/*
 * Starts campaign analytics records for shown messages. newRequestBuilder fills in the campaign,
 * installation and time. The two static EnumMaps translate event kinds and render errors into
 * their record forms.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The in-app messages' metrics logger: builds a campaign analytics record of a shown message and
 * hands its bytes to the log sink (the data transport's sender). The dismiss kinds and render errors
 * map to their record forms through typeMapA and typeMapB.
 */
public final class ProtoEncoder {
    /**
     * Both maps are filled only in the static block below. Looking up any constant not put there
     * returns null.
     */
    public static final Map<EventKind, ProtoType> typeMapA = new EnumMap<>(EventKind.class);
    public static final Map<RenderErrorType, ProtoPart> typeMapB = new EnumMap<>(RenderErrorType.class);

    static {
        typeMapA.put(EventKind.UNKNOWN_DISMISS_TYPE, ProtoType.UNKNOWN_DISMISS_TYPE);
        typeMapA.put(EventKind.AUTO, ProtoType.AUTO);
        typeMapA.put(EventKind.CLICK, ProtoType.CLICK);
        typeMapA.put(EventKind.SWIPE, ProtoType.SWIPE);
        typeMapB.put(RenderErrorType.UNSPECIFIED_RENDER_ERROR, ProtoPart.UNSPECIFIED_RENDER_ERROR);
        typeMapB.put(RenderErrorType.IMAGE_UNSUPPORTED_FORMAT, ProtoPart.IMAGE_UNSUPPORTED_FORMAT);
    }

    public final ByteSender logSink;
    public final ClockSource clock;

    public ProtoEncoder(ByteSender logSink, ClockSource clock) {
        this.logSink = logSink;
        this.clock = clock;
    }

    /** A record of the message's campaign for this installation, stamped now; its event is set after. */
    public RequestBuilder newRequestBuilder(BaseMessageKey message, String installationId) {
        RequestBuilder builder = CampaignAnalytics.newBuilder();
        // The fields are written on the builder's instance directly, so the returned builder
        // already carries them.
        CampaignAnalytics record = (CampaignAnalytics) builder.instance;
        record.campaignId = message.campaignMetadata.campaignId;
        record.installationId = installationId;
        // The time is stamped at this call, so a builder kept for later still holds the earlier
        // time.
        record.clientTimestampMillis = clock.now();
        return builder;
    }
}
