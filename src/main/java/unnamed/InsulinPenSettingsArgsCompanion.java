package unnamed;

/** Companion holder of InsulinPenSettingsArgs; it has no members. */
public final class InsulinPenSettingsArgsCompanion {
}
