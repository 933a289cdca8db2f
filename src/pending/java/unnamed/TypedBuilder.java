/*
 * TypedItemBase subclass whose constructor forwards reader, data and offset unchanged, adding no
 * behavior.
 */
package unnamed;

public final class TypedBuilder extends TypedItemBase {
    public TypedBuilder(DexHeader reader, DataBuffer data, int offset) {
        super(reader, data, offset);
    }
}
