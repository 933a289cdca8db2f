/*
 * Callback that receives each annotation argument as a name and an untyped value.
 */
package unnamed;

/**
 * Is given an annotation's arguments one by one, by name.
 */
public interface ArgumentVisitor {
    void visit(String name, Object value);
}
