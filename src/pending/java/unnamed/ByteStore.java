/*
 * Declares an untyped contract, with every value passed as Object, for creating, filling,
 * comparing, sizing and locating targets and for moving them through message inputs, outputs and
 * byte ranges.
 */
package unnamed;

public interface ByteStore {

    void put(Object target, Object source);

    void remove(Object target);

    boolean contains(Object target);

    boolean matches(Object first, Object second);

    int size(Object target);

    Object create();

    int indexOf(Object target);

    void encode(Object target, MessageInput input, MessageOptions options);

    void write(Object target, MessageOutput output);

    void writeBytes(Object target, byte[] bytes, int offset, int limit, ByteContext context);

}
