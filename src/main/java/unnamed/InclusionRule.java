/*
 * Five inclusion rules, from ALWAYS to DEFAULT_INCLUSION; declaration order fixes their ordinals.
 */
package unnamed;

public enum InclusionRule {
    ALWAYS,
    NON_NULL,
    NON_DEFAULT,
    NON_EMPTY,
    DEFAULT_INCLUSION
}
