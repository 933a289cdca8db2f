/*
 * Merges the source's stored values into the given metadata, then passes the writer and that same
 * merged metadata on to the next result, which getDelegate exposes.
 */
package unnamed;

public final class DelegatingVisitor extends DelegatingWrapper4 {
    public final AttributeSource target;
    public final ClientCallResult next;

    @Override
    public final void writeTo(OutputWriter writer, Metadata attributes) {
        attributes.merge(target.values);
        next.writeTo(writer, attributes);
    }

    @Override
    public final ClientCallResult getDelegate() {
        return next;
    }

    public DelegatingVisitor(AttributeSource transducer, ClientCallResult visitor) {
        this.target = transducer;
        this.next = visitor;
    }
}
