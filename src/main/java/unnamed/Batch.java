/*
 * Holds the item list and adds to it by swapping in a grown copy. It writes the list out by hand
 * in the protocol buffers wire format. Builders and fresh instances come from dynamicMethod, which
 * newBuilder reaches through DEFAULT_INSTANCE.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The stored list of items already shown (impressions).
 */
public final class Batch extends GeneratedMessageLite {
    public static final Batch DEFAULT_INSTANCE = new Batch();

    static {
        GeneratedMessageLite.registerDefault(Batch.class, DEFAULT_INSTANCE);
    }

    public ProtoList items = new ProtoList();

    public static Batch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder3 newBuilder() {
        // Code 5 yields a ProtoBuilder, so this cast requires ProtoBuilder to be a
        // MessageBuilder3.
        return (MessageBuilder3) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static MessageBuilder3 toBuilder(Batch message) {
        MessageBuilder3 builder = newBuilder();
        builder.ensureMutable();
        MessageBuilder3.mergeFrom(builder.instance, message);
        return builder;
    }

    public static MessageBuilder3 newBatchBuilder() {
        return newBuilder();
    }

    public ProtoList getItems() {
        return items;
    }

    public static void addItem(Batch message, BatchItem item) {
        // Throws NullPointerException on a null item before the list is touched.
        item.getClass();
        // A new list replaces the old one, so a list obtained earlier from getItems does not see
        // the new item.
        ProtoList items = new ProtoList();
        items.addAll(message.items);
        items.add(item);
        message.items = items;
    }

    /**
     * The stored form, as protocol buffers encode it: each item as field 1, holding its name
     * (field 1, UTF-8) and time (field 2, a varint); unset values are left out.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object element : items) {
            BatchItem item = (BatchItem) element;
            ByteArrayOutputStream fields = new ByteArrayOutputStream();
            // The length counts UTF-8 bytes, not characters: a name made of one é is 2 bytes long.
            if (!item.name.isEmpty()) {
                byte[] name = item.name.getBytes(StandardCharsets.UTF_8);
                // 10 is field 1 with wire type 2 (length-delimited), and 16 below is field 2 with
                // wire type 0 (varint).
                writeVarint(fields, 10);
                writeVarint(fields, name.length);
                fields.write(name, 0, name.length);
            }
            if (item.time != 0) {
                writeVarint(fields, 16);
                writeVarint(fields, item.time);
            }
            // An item is written even with no fields set, as the two bytes 0A 00.
            writeVarint(out, 10);
            writeVarint(out, fields.size());
            out.write(fields.toByteArray(), 0, fields.size());
        }
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Each byte carries seven bits, with the high bit set while more bytes follow, so 300
        // becomes AC 02. The unsigned shift makes a negative value end after ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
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
                return new Batch();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
