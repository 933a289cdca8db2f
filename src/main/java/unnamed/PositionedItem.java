/*
 * Implementers report their index in the list that holds them.
 */
package unnamed;

/**
 * An item that knows its position in its list.
 */
public interface PositionedItem {
    int getPosition();
}
