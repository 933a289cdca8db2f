package unnamed;

/**
 * A module of AppComponent; the providers built on it hold it and it keeps no state.
 */
public final class OwnerHolder {
}
