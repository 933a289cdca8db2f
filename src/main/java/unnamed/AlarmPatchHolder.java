package unnamed;

/**
 * Handed to GlucoseAlarmController by the app's providers; the controller reads the patch from
 * the selected sensor itself.
 */
public final class AlarmPatchHolder {
}
