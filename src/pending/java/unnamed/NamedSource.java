/*
 * Checks subclass that reads the descriptor's name once, at construction, and returns that cached
 * value from getName.
 */
package unnamed;

public final class NamedSource extends Checks {
    public final SourceDescriptor source;
    public final String name;

    public NamedSource(SourceDescriptor descriptor) {
        this.source = descriptor;
        this.name = descriptor.getName();
    }

    @Override // unnamed.Checks
    public final String getName() {
        return this.name;
    }
}
