package unnamed;

/**
 * Sound setting of one alarm kind, as AlarmsState holds it.
 */
public final class AlarmSetting {
}
