package unnamed;

/**
 * Declaration order fixes each constant's ordinal: FSTorvoDor is 0 and FSLibre2 is 1.
 */
public enum AppVariant {
    FSTorvoDor,
    FSLibre2;

    AppVariant() {
    }
}
