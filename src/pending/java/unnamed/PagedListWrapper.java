/*
 * Passes a list and a transform to the parent, with the transform wrapped in a DispatchFunction,
 * and keeps the unwrapped transform in a field.
 */
package unnamed;

import java.util.List;

public final class PagedListWrapper extends ClassTypeResolver {
    public final AbstractCallableDescriptor transform;

    public PagedListWrapper(List list, AbstractCallableDescriptor function) {
        super(list, new DispatchFunction(3, function));
        this.transform = function;
    }
}
