/*
 * Wraps a payload format name and compares instances by that name alone.
 */
package unnamed;

/** The name of the format an event's payload bytes are in, e.g. "proto" or "json". */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode use name without null checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Encoding && name.equals(((Encoding) obj).name);
    }

    @Override
    public int hashCode() {
        // Equal names always give equal hashes, as equals requires.
        return name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
