/*
 * Read-only access to visibility and two raw lists. The lists are untyped, so callers cast their
 * elements.
 */
package unnamed;

/**
 * Visibility, type parameters and value parameters shared by functions and constructors.
 */
public interface FunctionDescriptorBase {
    DescriptorVisibility getVisibility();

    java.util.List getTypeParameters();

    java.util.List getValueParameters();
}
