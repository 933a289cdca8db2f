/*
 * Adds no members to Subscriber; it only gives that contract its own type name.
 */
package unnamed;

public interface ConnectionListener extends Subscriber {
}
