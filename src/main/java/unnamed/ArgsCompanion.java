package unnamed;

/** Companion holder of IPSettingsAboutFragmentArgs; it has no members. */
public final class ArgsCompanion {
}
