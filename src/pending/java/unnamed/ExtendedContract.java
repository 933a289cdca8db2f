/*
 * Joins two contracts into one type that also exposes getMetadata.
 */
package unnamed;

public interface ExtendedContract extends PropertyContract, MutableContract {
    PropertyFunction getMetadata();
}
