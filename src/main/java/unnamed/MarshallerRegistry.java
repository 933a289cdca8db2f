package unnamed;

/**
 * The extensions the message marshallers parse with; the fetch messages have none.
 */
public final class MarshallerRegistry {
}
