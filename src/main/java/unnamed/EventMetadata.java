/*
 * A value object for one metadata pair; its equality and hash both come from name and value.
 */
package unnamed;

import java.util.Objects;

/** One name/value metadata pair stored with an event. */
public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, and because the class is final no subclass can break
        // symmetry.
        if (!(obj instanceof EventMetadata)) {
            return false;
        }
        EventMetadata other = (EventMetadata) obj;
        // Objects.equals treats two null names, or two null values, as equal.
        return Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
