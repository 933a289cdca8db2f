package unnamed;

/**
 * Marks a holder of the fragment host that contributes to its options menu.
 */
public interface HostProvider {
}
