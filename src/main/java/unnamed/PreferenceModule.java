package unnamed;

/**
 * The module that the preference providers belong to; it holds no state.
 */
public final class PreferenceModule {
}
