package unnamed;

/**
 * A value kept in an AttributeMapBuilder, under the index of its class.
 */
public interface Attribute {
}
