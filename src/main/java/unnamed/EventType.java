package unnamed;

/**
 * Event types, each with a numeric code.
 */
public enum EventType
{
    GLUCOSE(0),
    RAPID_ACTING_INSULIN(1),
    LONG_ACTING_INSULIN(3),
    FOOD(4),
    EXERCISE(5),
    ALARM(7),
    SMART_TAG(16),
    SENSOR_START(32),
    ERROR(33),
    IS_F_GLUCOSE_ALARM(11),
    ALARM_SETTING(12),
    CURRENT_GLUCOSE(13);

    public final int code;

    EventType(int code)
    {
        this.code = code;
    }

    /** Places the unsigned value above the low byte, which holds the type code. */
    public final long encode(int value)
    {
        // For example, FOOD.encode(2) = 4 + (2 << 8) = 516. The mask keeps negative values
        // unsigned.
        return code + ((0xFFFFFFFFL & value) << 8);
    }
}
