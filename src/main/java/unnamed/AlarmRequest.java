package unnamed;

/**
 * Which glucose alarm the Home banner explains when tapped.
 */
public enum AlarmRequest {
    LOW,
    GOING_LOW,
    GOING_HIGH,
    HIGH,
    LO,
    HI
}
