package unnamed;

/** Companion holder of IPInsulinTypeSelectionFragmentArgs; it has no members. */
public final class IPInsulinTypeSelectionFragmentArgsCompanion {
}
