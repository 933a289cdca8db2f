package unnamed;

public abstract class MessageBuilder3 implements Cloneable {
    /** The default instance of the message being built. */
    public final GeneratedMessageLite defaultInstance;

    /** The instance we are building. */
    public GeneratedMessageLite instance;

    /**
     * @param defaultInstance The default instance of the message being built.
     */
    public MessageBuilder3(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Building always starts from a fresh mutable copy, so the shared default instance itself
        // is never written to.
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    /**
     * Merges the fields of {@code fromObj} into {@code obj} using the schema of {@code obj}.
     */
    public static void mergeFrom(Object obj, Object fromObj) {
        SchemaRegistry.INSTANCE.schemaFor(obj.getClass()).mergeFrom(obj, fromObj);
    }

    @Override
    public final Object clone() {
        // The clone and this builder then share the same immutable instance, so a write on either
        // must go through ensureMutable first.
        MessageBuilder3 cloned = (MessageBuilder3) defaultInstance.dynamicMethod(5);
        cloned.instance = buildPartial();
        return cloned;
    }

    /**
     * Makes the instance immutable without validating that required fields are set.
     */
    public final GeneratedMessageLite buildPartial() {
        // An instance that is already immutable is returned as is, so repeated calls return the
        // same object.
        if (!instance.isMutable()) {
            return instance;
        }
        GeneratedMessageLite messageInstance = instance;
        messageInstance.getClass();
        SchemaRegistry.INSTANCE.schemaFor(messageInstance.getClass()).makeImmutable(messageInstance);
        messageInstance.markImmutable();
        return instance;
    }

    /**
     * Replaces an immutable instance with a new mutable copy of it.
     */
    public final void ensureMutable() {
        // Copy-on-write: after a build the instance may be shared, so it is merged into a new
        // mutable one before any change.
        if (!instance.isMutable()) {
            GeneratedMessageLite message = defaultInstance.newMutableInstance();
            mergeFrom(message, instance);
            instance = message;
        }
    }

    public final GeneratedMessageLite build() {
        GeneratedMessageLite message = buildPartial();
        // The instance is made immutable before this check, so it stays immutable even when the
        // check throws.
        if (!GeneratedMessageLite.isInitialized(message, true)) throw new MissingFieldsException();
        return message;
    }
}
