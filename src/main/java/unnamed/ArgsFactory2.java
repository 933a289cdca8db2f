package unnamed;

/** Companion holder of IpSetupCompleteFragmentArgs; it has no members. */
public final class ArgsFactory2 {
}
