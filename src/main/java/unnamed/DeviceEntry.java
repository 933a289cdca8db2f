/*
 * A protobuf-lite message. One shared default instance is registered when the class loads, and the
 * runtime creates, builds and checks instances through dynamicMethod. Both fields are read through
 * plain getters, and every new instance starts with an empty trigger list.
 */
package unnamed;

/**
 * One campaign of a fetch response (CampaignResponse.messages): the conditions that trigger its
 * message, and whether it was sent to test devices only.
 */
public final class DeviceEntry extends GeneratedMessageLite {
    public static final DeviceEntry DEFAULT_INSTANCE = new DeviceEntry();

    static {
        // Registering in the static block makes the default known before any builder or parse asks
        // for it.
        GeneratedMessageLite.registerDefault(DeviceEntry.class, DEFAULT_INSTANCE);
    }

    public ProtoList<ReadingItem> triggers = new ProtoList<>();
    public boolean testDevice;

    public static DeviceEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** The conditions that trigger the campaign's message. */
    public ProtoList<ReadingItem> getSensors() {
        return triggers;
    }

    public boolean isTestDevice() {
        return testDevice;
    }

    /** 1: initialized (always, no required fields), 4: a new mutable instance, 5: a builder, 6: the default instance. */
    @Override
    public final Object dynamicMethod(int method) {
        // Only codes 1, 4, 5 and 6 are answered. Any other code throws, so the runtime must not
        // need more than these.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new DeviceEntry();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
