package unnamed;

/**
 * Marks a helper that tells whether two declarations stand for the same one.
 */
public interface EquivalenceChecker {
}
