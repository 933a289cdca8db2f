/*
 * A single-method interface through which implementations give their name.
 */
package unnamed;

/**
 * A member known by its name.
 */
public interface NamedMember {
    String getName();
}
