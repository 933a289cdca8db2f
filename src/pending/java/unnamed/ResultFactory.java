/*
 * Builds a callable descriptor from a handle, a name and two types.
 */
package unnamed;

public interface ResultFactory {
  AbstractCallableDescriptor create(
      ContextHandle handle,
      String name,
      AbstractSimpleType runtimeType,
      AbstractSimpleType errorType
  );
}
