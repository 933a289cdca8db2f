/*
 * Visitor whose constructor callback rejects every call: visitConstructor checks that the
 * descriptor is non-null, then throws an IllegalStateException that names it.
 */
package unnamed;

public final class ConstructorVisitor extends CompatHolder {
    @Override // unnamed.CompatHolder
    public final Object visitConstructor(ConstructorDescriptor descriptor, Object obj) {
        VisitorData data = (VisitorData) obj;
        Checks.checkNotNull(descriptor, "descriptor");
        throw new IllegalStateException("No constructors should appear here: " + descriptor);
    }

    public ConstructorVisitor(DescriptorContainer container) {
        super(container);
    }
}
