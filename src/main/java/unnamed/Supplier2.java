/*
 * A single-method source of an untyped value; SupplierStub is one implementation, and it returns
 * null.
 */
package unnamed;

/**
 * Provides one value on request.
 */
public interface Supplier2 {
    Object get();
}
