/*
 * Contract for an item whose title and selectability depend on a function descriptor.
 */
package unnamed;

public interface ItemDescriptor {
    String getTitle(FunctionDescriptor function) ;
    boolean isSelectable(FunctionDescriptor function);
    String getDescription();
}
