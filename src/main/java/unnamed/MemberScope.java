package unnamed;

/**
 * The members visible inside a declaration: its classes, functions and variables.
 */
public interface MemberScope {
}
