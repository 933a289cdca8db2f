/*
 * Holds one engagement record and turns it into protobuf bytes by hand. The static setters keep
 * dismissType and renderErrorReason exclusive of each other. toByteArray writes only the fields
 * that differ from their defaults, in field-number order, each as a tag varint followed by its
 * value. dynamicMethod serves the generic message machinery, and newBuilder goes through it to get
 * a builder over the default instance.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One engagement record of an in-app message, as the metrics logger (ProtoEncoder) sends it: the
 * campaign, the installation, when it happened, and either how the message was dismissed or why it
 * could not be drawn. Written in the protobuf wire format: 1 campaign id, 2 installation id, 3 client
 * time (ms), 4 dismiss type, 5 render error reason.
 */
public final class CampaignAnalytics extends GeneratedMessageLite {
    public static final CampaignAnalytics DEFAULT_INSTANCE = new CampaignAnalytics();

    static {
        GeneratedMessageLite.registerDefault(CampaignAnalytics.class, DEFAULT_INSTANCE);
    }

    public String campaignId = "";
    public String installationId = "";
    public long clientTimestampMillis;
    public ProtoType dismissType;
    public ProtoPart renderErrorReason;

    public static RequestBuilder newBuilder() {
        return (RequestBuilder) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    /** Records a dismissal; a record holds one event, so a render error set before is cleared. */
    public static void setEvents(CampaignAnalytics message, ProtoType dismissType) {
        // getClass() throws NullPointerException on a null argument before any field changes.
        dismissType.getClass();
        message.dismissType = dismissType;
        message.renderErrorReason = null;
    }

    /** Records a render error; a dismissal set before is cleared. */
    public static void setMetrics(CampaignAnalytics message, ProtoPart renderErrorReason) {
        renderErrorReason.getClass();
        message.renderErrorReason = renderErrorReason;
        message.dismissType = null;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, 1, campaignId);
        writeString(out, 2, installationId);
        // A zero time is left out, like an empty string or a null enum, as proto3 does for default
        // values; the tag 3 << 3 is 24, meaning field 3 with wire type 0 (varint).
        if (clientTimestampMillis != 0) {
            writeVarint(out, 3 << 3);
            writeVarint(out, clientTimestampMillis);
        }
        if (dismissType != null) {
            writeVarint(out, 4 << 3);
            writeVarint(out, dismissType.number);
        }
        if (renderErrorReason != null) {
            writeVarint(out, 5 << 3);
            writeVarint(out, renderErrorReason.number);
        }
        return out.toByteArray();
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value) {
        if (value.isEmpty()) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Wire type 2 is length-delimited: the tag, then the UTF-8 byte count, then the bytes. A
        // campaign id "ab" writes 0x0A, then 0x02, then its two bytes.
        writeVarint(out, field << 3 | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Writes seven bits per byte, lowest first, with the high bit set on every byte but the
        // last, so 300 becomes 0xAC 0x02. The unsigned shift makes a negative value end after ten
        // bytes instead of looping.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new CampaignAnalytics();
            case 5:
                return new RequestBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
