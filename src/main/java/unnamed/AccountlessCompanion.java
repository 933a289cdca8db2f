package unnamed;

/** AccountlessStateManager's companion object. */
public final class AccountlessCompanion {
}
