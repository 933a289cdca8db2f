/*
 * Collects values through public fields or setters and checks them only in build; setName is the
 * same setter under another name.
 */
package unnamed;

/** Builds a ContextKey; the backend name is required. */
public final class ContextKeyBuilder {
    public String backendName;
    public Priority priority;
    public byte[] extras;

    public ContextKeyBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public ContextKeyBuilder setName(String name) {
        return setBackendName(name);
    }

    public ContextKey build() {
        if (backendName == null || priority == null) {
            // priority is checked too, because a builder made with new rather than
            // ContextKey.builder starts without one; extras may stay null.
            throw new IllegalStateException("Missing required properties:" + (backendName == null ? " backendName" : "") + (priority == null ? " priority" : ""));
        }
        return new ContextKey(backendName, priority, extras);
    }
}
