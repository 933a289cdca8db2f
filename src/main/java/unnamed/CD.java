package unnamed;

/** The kind NotificationUtils2.mapType maps from; it is read only by its ordinal. */
public enum CD {
}
