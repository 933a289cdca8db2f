/*
 * Identity is the backend name, the priority and the extras compared by content. equals uses
 * Arrays.equals and hashCode uses Arrays.hashCode, so two keys with separate but equal byte arrays
 * match in hash maps. toString leaves the extras out.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** Where events go: the backend's name, the priority and the backend's extra bytes. */
public final class ContextKey {
    public final String backendName;
    /** The backend's name under the name some callers read. */
    public final String name;
    public final Priority priority;
    public final byte[] extras;

    public ContextKey(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.name = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextKeyBuilder builder() {
        ContextKeyBuilder builder = new ContextKeyBuilder();
        // Presets the priority, so only the backend name has to be given before build.
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ContextKey)) {
            return false;
        }
        ContextKey other = (ContextKey) obj;
        // Priority is compared by identity, and null extras on both sides count as equal.
        return backendName.equals(other.backendName) && priority == other.priority && Arrays.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, priority) * 31 + Arrays.hashCode(extras);
    }

    @Override
    public String toString() {
        return "ContextKey(" + backendName + ", " + priority + ")";
    }
}
