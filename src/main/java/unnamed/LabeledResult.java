/*
 * Pairs a name with a ResultPayload; both are fixed at construction.
 */
package unnamed;

/**
 * A result payload under a name.
 */
public final class LabeledResult {
    public final String name;
    public final ResultPayload payload;

    public LabeledResult(String name, ResultPayload payload) {
        this.name = name;
        this.payload = payload;
    }
}
