/*
 * An immutable triple of a default instance, an info string and an objects array, all stored as
 * passed, with the array shared by reference.
 */
package unnamed;

/**
 * The field layout of a generated message: its default instance, the encoded field info and the
 * names of the fields that hold the values.
 */
public final class MessageInfo2 {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo2(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
