package unnamed;

/**
 * What a derived preferences node is made from.
 */
public final class ChildSpec {
}
