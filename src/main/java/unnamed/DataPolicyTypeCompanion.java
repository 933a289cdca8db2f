package unnamed;

/**
 * DataPolicyType's companion object.
 */
public final class DataPolicyTypeCompanion {
}
