/*
 * The order of these constants matters, because PriorityMapper stores each priority as its
 * ordinal.
 */
package unnamed;

/** How urgently a transport event is sent; events are stored and loaded per priority. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
