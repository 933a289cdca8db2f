/*
 * Models a campaign trigger condition as a lite protobuf message with one nested event. The event
 * name defaults to empty, and dynamicMethod answers the few requests the message runtime makes,
 * chosen by number.
 */
package unnamed;

/**
 * One condition that triggers a campaign's message (DeviceEntry.getSensors()): the analytics event
 * it waits for, by name; the name is empty when the condition is no event.
 */
public final class ReadingItem extends GeneratedMessageLite {
    public static final ReadingItem DEFAULT_INSTANCE = new ReadingItem();

    static {
        // Runs once at class load, after DEFAULT_INSTANCE above it is built, so the instance
        // registered is never null.
        GeneratedMessageLite.registerDefault(ReadingItem.class, DEFAULT_INSTANCE);
    }

    /** The triggering event. */
    public static final class Event {
        public String name = "";

        public String getId() {
            return name;
        }
    }

    public Event event = new Event();

    public static ReadingItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Event getMetadata() {
        return event;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ReadingItem();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Every other number throws, so only these four are supported.
                throw new UnsupportedOperationException();
        }
    }
}
