/*
 * An immutable description of one extension field, holding the type it extends, its defaults, its
 * descriptor and its value class as given.
 */
package unnamed;

/**
 * An extension field of a message type: the type it extends, its default value, the default
 * message for message values, its number and encoding, and the class of its values.
 */
public final class ExtensionInfo {
    public final Message2 containingType;
    public final Object defaultValue;
    /**
     * Applies only when the field's values are messages.
     */
    public final Message2 messageDefaultInstance;
    public final PriorityItem descriptor;
    public final Class singularType;

    public ExtensionInfo(Message2 containingType, Object defaultValue, Message2 messageDefaultInstance, PriorityItem descriptor, Class singularType) {
        this.containingType = containingType;
        this.defaultValue = defaultValue;
        this.messageDefaultInstance = messageDefaultInstance;
        this.descriptor = descriptor;
        this.singularType = singularType;
    }
}
