package unnamed;

/**
 * Companion of AppViewModelFactory; it holds no state.
 */
public final class AppViewModelFactoryCompanion {
}
