/*
 * A placeholder Supplier2 whose get ignores kind and returns null on every call, so callers must
 * handle a null value.
 */
package unnamed;

/**
 * A supplier that has nothing to give yet: get answers null. The kind tells the places that use
 * one apart.
 */
public final class SupplierStub implements Supplier2 {
    public final int kind;

    public SupplierStub(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return null;
    }
}
